package app.shop.item;

/** A recommended article of a home section; its content is the article's info module. */
public class RecommendationItem extends HomeItem {
    public Content data = new Content();
}
