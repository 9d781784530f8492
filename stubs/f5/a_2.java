// Stands in for the minified library's kotlin.text.Charsets: b is US-ASCII (MIDI chunk ids), c is UTF-8 (MIDI chunk ids and texts).
package f5;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset b = StandardCharsets.US_ASCII;
    public static final Charset c = StandardCharsets.UTF_8;
}
