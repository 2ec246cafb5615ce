/*
 * Appends an integer, then a suffix character, to the caller's builder, which keeps the change,
 * and returns all of its text; a null value appends "null".
 */
package app.builder;

public final class StringAppendUtil {
    public static String appendToString(StringBuilder builder, Integer value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
