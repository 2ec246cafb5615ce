/*
 * Renders one promoted sale page card: the constructor inflates the layout into this view, looks
 * up its child views once and applies theme colours, and setData then fills them from a
 * PromoteSalePageData. setData drives sold-out styling, selection marks, the rank badge, image,
 * title and prices, setting the masks, selection views, rank badge and price colour in both
 * branches, so a second call with other data replaces those parts of the first call's state.
 */
package app.promotion.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.ixdebex.CmsColorRes;
import app.ixdebex.PromoteLayoutIds;
import app.ixdebex.PromoteViewIds;
import app.ixdebex.RankIconRes;

import com.torlanix.data.model.promotion.v2.PromoteTelreMex;

import product.SoldOutActionType;

import display.DisplayUtils;
import theme.ThemeManager;

import promotiondata.PromoteSalePageData;

import app.fragment.ImageLoader;

import app.event.AppContextHolder;
import app.event.ViewIds;

import util.DrawableUtils;
import provider.AppContext;
import app.resources.ColorRes;
import common.PriceDisplay;

public class PromoteSalePageView extends RelativeLayout {

    public PromoteSalePageView(Context context) {
        super(context);
        // With attachToRoot true the inflater returns this view as root, so innerView is this and
        // the lookups below search its inflated children.
        View innerView = LayoutInflater.from(this.getContext()).inflate(PromoteLayoutIds.promote_salepage_layout, this, true);
        ViewCompat.setElevation(this, 1.0f);
        this.setBackgroundColor(Color.WHITE);

        this.image = (ImageView) innerView.findViewById(PromoteViewIds.promote_salepage_img);
        this.title = (TextView) innerView.findViewById(PromoteViewIds.promote_salepage_title);
        this.suggestPrice = (TextView) innerView.findViewById(PromoteViewIds.promote_salepage_suggest_price);
        // The strike flag is OR'd onto the current paint flags so flags already set stay on.
        this.suggestPrice.setPaintFlags(this.suggestPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        this.price = (TextView) innerView.findViewById(PromoteViewIds.promote_salepage_price);
        this.addWording = (TextView) innerView.findViewById(PromoteViewIds.promote_salepage_add_wording);

        this.rankIcon = (ImageView) innerView.findViewById(PromoteViewIds.promote_rank);
        this.selectIcon = (ImageView) innerView.findViewById(PromoteViewIds.promote_select_item);
        this.soldOutMask = innerView.findViewById(PromoteViewIds.promote_sold_out_mask);
        this.soldOutMaskView = innerView.findViewById(PromoteViewIds.promote_sold_out_mask_view);
        this.checkConfirm = innerView.findViewById(PromoteViewIds.promote_check_confirm);

        // Rank icons are read once from the app-wide context and their count cached, so setData
        // can bound-check a rank without touching resources.
        rankIconArray = AppContextHolder.context.getResources().obtainTypedArray(RankIconRes.rank_icons);
        rankCount = rankIconArray.length();
        // The same accent colour, resolved from the regular red, is used for the confirm
        // background and the select icon tint.
        this.checkConfirm.setBackgroundColor(ThemeManager.getInstance().resolveAccentColor(this.getResources().getColor(CmsColorRes.cms_color_regularRed)));

        ColorStateList mColorSateList = ColorStateList.valueOf(ThemeManager.getInstance().resolveAccentColor(this.getResources().getColor(CmsColorRes.cms_color_regularRed)));
        this.selectIcon.setImageTintList(mColorSateList);
    }

    public ImageView image;
    public TextView suggestPrice;
    public TextView title;
    public TextView price;
    public TextView addWording;
    public TypedArray rankIconArray;
    public int rankCount;
    public ImageView rankIcon;
    public ImageView selectIcon;
    public View soldOutMask;
    public View soldOutMaskView;
    public View checkConfirm;

    /**
     * Requires salePageData.salePage to be non-null; when the page is sold out its sold-out action
     * type must also be non-null, since equalsIgnoreCase is called on it.
     */
    public void setData(PromoteSalePageData salePageData) {
        PromoteTelreMex salePage = salePageData.salePage;
        int rank = salePageData.rank;

        if (salePage.isSoldOut()) {
            this.soldOutMask.setVisibility(VISIBLE);
            this.soldOutMaskView.setVisibility(View.VISIBLE);
            // Only the back-in-stock alert action keeps the add button enabled with the themed
            // style; the comparison ignores letter case.
            if (salePage.getSoldOutActionType().equalsIgnoreCase(SoldOutActionType.BACK_IN_STOCK_ALERT.getValue())) {
                this.addWording.setEnabled(true);
                ThemeManager.getInstance().applyButtonStyle(this.addWording);
            } else {
                // Other sold-out actions disable the button and draw it greyed: grey text plus a 1
                // dp border with 5 dp corners, both converted to pixels for the current display
                // density.
                this.addWording.setEnabled(false);
                int color = Color.parseColor("#dddddd");
                this.addWording.setTextColor(color);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setStroke(DisplayUtils.dpToPx(1.0f, this.getResources().getDisplayMetrics()), ThemeManager.getInstance().resolveBorderColor(color));
                gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(5.0f, this.getResources().getDisplayMetrics()));
                this.addWording.setBackground(gradientDrawable);
            }
            // Sold-out price text turns grey in both sub-cases, while the in-stock branch below
            // restores the accent colour.
            price.setTextColor(Color.parseColor("#999999"));
        } else {
            this.soldOutMask.setVisibility(GONE);
            this.soldOutMaskView.setVisibility(View.GONE);
            this.addWording.setEnabled(true);
            ThemeManager.getInstance().applyButtonStyle(this.addWording);
            price.setTextColor(ThemeManager.getInstance().resolveAccentColor(Color.parseColor("#ff5353")));
        }

        if (salePageData.selected) {
            this.checkConfirm.setVisibility(View.VISIBLE);
            this.selectIcon.setVisibility(View.VISIBLE);
        } else {
            this.checkConfirm.setVisibility(View.GONE);
            this.selectIcon.setVisibility(View.GONE);
        }

        // The rank badge needs showRank and an index inside the icon array; with 3 icons, ranks 0
        // to 2 show and a rank of 3 or -1 hides the badge instead of reading outside the array.
        boolean isVisibleRank = salePageData.showRank && (rank >= 0 && rank < rankCount);
        if (isVisibleRank) {
            this.rankIcon.setVisibility(VISIBLE);
            this.rankIcon.setImageDrawable(rankIconArray.getDrawable(rank));
            DrawableUtils.setTintedBackground(this.rankIcon, ViewIds.bg_common_rank, AppContext.getInstance().getContext().getColor(ColorRes.icon_sidebar_all_selected));
        } else {
            this.rankIcon.setVisibility(GONE);
        }

        ImageLoader.with(getContext()).load("https:" + salePage.getSalePageImageUrl(), image);
        title.setText(salePage.getTitle());
        new PriceDisplay(price, suggestPrice).setPrices(salePage.getPrice(), salePage.getSuggestPrice(), null);

    }

}
