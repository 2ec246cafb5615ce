package app.shop.adapter;

/**
 * Hears taps on the home page's rows; each row's holder keeps one (see
 * {@link HomeAdapter.HomeViewHolder#listener}).
 */
public interface HomeItemListener {
}
