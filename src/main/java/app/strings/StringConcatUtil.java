/*
 * Joins five strings in order into a new StringBuilder and returns the builder so callers can keep
 * appending; a null argument appends "null".
 */
package app.strings;

public final class StringConcatUtil {
    public static StringBuilder concatenate(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }
}
