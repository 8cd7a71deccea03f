// Stand-in for the support library's LogWriter (obfuscated as b.f.g.a_2): a Writer that logs each line with Log.d under a tag.
package b.f.g;

import android.util.Log;

import java.io.Writer;

public class a_2 extends Writer {
    private final String tag;
    private final StringBuilder line = new StringBuilder(128);

    public a_2(String tag) {
        this.tag = tag;
    }

    @Override
    public void write(char[] buf, int offset, int count) {
        for (int index = offset; index < offset + count; index++) {
            char c = buf[index];
            if (c == '\n') {
                logLine();
            } else {
                line.append(c);
            }
        }
    }

    @Override
    public void flush() {
        logLine();
    }

    @Override
    public void close() {
        logLine();
    }

    private void logLine() {
        if (line.length() > 0) {
            Log.d(tag, line.toString());
            line.setLength(0);
        }
    }
}
