package app.common.text.builder;

/**
 * Starts a StringBuilder with the given text, for building messages and links by appending.
 */
public class TextBuilder {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
