/*
 * Single-method callback signalling that a product load has finished.
 */
package com.torlanix.product;

public interface ProductLoadCallback {
    void onLoadComplete();
}
