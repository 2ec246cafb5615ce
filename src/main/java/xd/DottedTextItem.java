package xd;

/**
 * A bulleted text row (one product feature line).
 */
public class DottedTextItem {
    public final String text;

    public DottedTextItem(String text) {
        this.text = text;
    }
}
