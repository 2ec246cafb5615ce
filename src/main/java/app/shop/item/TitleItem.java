package app.shop.item;

/** A home section's title row: text, background colour and whether "more" is offered. */
public class TitleItem extends HomeItem {

    public static class Title {
        public String text;
        public int backgroundColor;
        public boolean showMore;
    }

    public Title title = new Title();
}
