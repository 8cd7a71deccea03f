package app.gallery;

/**
 * Mutable holder for a single string. value starts as null.
 */
public class LabelHolder {
    public String value;

}
