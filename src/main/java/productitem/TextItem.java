package productitem;

/**
 * A plain text row of the product page (the promotion ad text).
 */
public class TextItem {
    public final String text;

    public TextItem(String text) {
        this.text = text;
    }
}
