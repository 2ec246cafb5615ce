package app.shop.item;

/** A hot-sale ranking entry of a home section: its place in the section and its ranked product. */
public class HotSaleRankItem extends HomeItem {
    public int index;
    public Content data = new Content();
}
