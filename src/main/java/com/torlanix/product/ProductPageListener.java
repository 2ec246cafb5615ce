package com.torlanix.product;

/**
 * Callbacks for page selection and for the end of scrolling.
 */
public interface ProductPageListener {
    void onPageSelected(int position);

    void onScrollEnd();
}
