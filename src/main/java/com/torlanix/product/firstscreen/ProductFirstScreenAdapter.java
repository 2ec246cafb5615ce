/*
 * Product list adapter whose pager view holders receive the gallery, SKU and image-click listeners
 * when they are created. An Integer change payload moves the pager to that page.
 */
package com.torlanix.product.firstscreen;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductAdapter;

import java.util.List;

import adapter.BaseViewHolder;

import app.product.viewholder.ProductPagerViewHolder;

public class ProductFirstScreenAdapter extends ProductAdapter {

    public GalleryPagerAdapter.GalleryListener galleryListener;
    public GalleryPagerAdapter.ImageClickListener imageClickListener;
    public ProductPagerViewHolder.ProductImageCallback skuListener;

    /**
     * Listeners are copied only when a holder is created, so they must be set before the
     * RecyclerView first asks for holders. The image-click listener goes into pagerChangeListener.
     */
    @Override public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder<?> holder = viewTypeRegistry.createViewHolder(parent, viewType);
        if (holder instanceof ProductPagerViewHolder) {
            ProductPagerViewHolder pagerViewHolder = (ProductPagerViewHolder) holder;
            pagerViewHolder.imageAdapterListener = galleryListener;
            pagerViewHolder.viewCallback = skuListener;
            pagerViewHolder.favoriteClickListener = null;
            pagerViewHolder.pagerChangeListener = imageClickListener;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        BaseViewHolder<?> baseHolder = (BaseViewHolder<?>) holder;
        // Only the first payload is examined. An Integer moves a pager holder's pager to that
        // page, but only when its image adapter exists. The base bind runs with the payloads in
        // either case.
        if (payloads != null && !payloads.isEmpty()) {
            Object payload = payloads.get(0);
            if (payload instanceof Integer && baseHolder instanceof ProductPagerViewHolder) {
                int pageIndex = (int) payload;
                ProductPagerViewHolder pagerViewHolder = (ProductPagerViewHolder) baseHolder;
                if (pagerViewHolder.imageAdapter != null) {
                    pagerViewHolder.binding.viewholderProductPagerPager.setCurrentItem(pageIndex);
                }
            }
            super.onBindViewHolder(baseHolder, position, payloads);
        } else {
            super.onBindViewHolder(baseHolder, position, payloads);
        }
    }
}
