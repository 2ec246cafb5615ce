package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.shop.item.HotSaleRankItem;
import app.shop.model.HotSaleItemViewModel;
import display.DisplayUtils;
import price.PriceFormatHelper;

/**
 * The title and price under a product card's picture. The analytics labels of the screen it sits
 * on (from, viewType) are kept with it.
 */
public class ProductInfoTitleAndPriceLayout extends LinearLayout {

    private final TextView titleView;
    private final TextView priceView;

    public String from;
    public String viewType;

    public ProductInfoTitleAndPriceLayout(Context context) {
        this(context, null);
    }

    public ProductInfoTitleAndPriceLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setMaxLines(2);
        priceView = new TextView(context);
        addView(titleView);
        addView(priceView);
    }

    /** The same padding, in dp, on every side. */
    public void setLayoutPaddingByDp(int paddingDp) {
        int padding = DisplayUtils.dpToPx(paddingDp, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
    }

    /** Shows the ranked product's title and price. */
    public void setData(HotSaleRankItem item) {
        HotSaleItemViewModel product = (HotSaleItemViewModel) item.data.content;
        titleView.setText(product.title);
        priceView.setText(PriceFormatHelper.formatPrice(product.price).toString());
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
