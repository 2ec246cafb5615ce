/*
 * A row holder for a promotion card. The constructor finds the text views and share button and
 * tints the share icon once. bind then fills the rules text, shows or hides the member-tier and
 * excluded-pages labels, and attaches detail and share click listeners. bind stores the current
 * promotion in promotionData before anything else. The listeners are built with this holder, whose
 * promotionData is replaced on each rebind.
 */
package promotion.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torlanix.data.model.promotion.v2.PromotionTargetMemberTierList;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;

import app.fragment.CollectionUtils;

import app.event.AppContextHolder;
import app.event.ColorResources;

import app.ixdebex.R;

import util.DrawableUtils;

import promotionlist.PromotionAdapter;

import promotionitem.PromotionItem;

import promotionrule.PromotionRules;

public class PromotionViewHolder extends PromotionBaseViewHolder {

    public final TextView rulesText;
    public final TextView excludeText;
    public final TextView crmLevelText;
    public final TextView detailText;
    public final ImageButton shareButton;

    public PromotionV2Data promotionData;
    public PromotionAdapter.Callback callback;

    public PromotionViewHolder(View itemView, PromotionAdapter.Callback callback) {
        super(itemView);
        this.rulesText = itemView.findViewById(R.id.promote_rules);
        this.excludeText = itemView.findViewById(R.id.promote_exclude);
        this.crmLevelText = itemView.findViewById(R.id.promote_crm_member_level);
        this.detailText = itemView.findViewById(R.id.promote_detail_info);

        this.callback = callback;
        this.shareButton = itemView.findViewById(R.id.promote_share_imagebutton);
        // drawable stays null if building the tinted icon throws a NullPointerException, so the
        // check below then leaves the icon from the layout in place.
        Drawable drawable = null;
        try {
            // Derives the share icon from the layout's drawable using two color resources, the
            // selected and the normal favorite-button colors.
            drawable = DrawableUtils.createTintedDrawable(shareButton.getDrawable(), AppContextHolder.getAppResources().getColor(ColorResources.btn_item_fav_selected), AppContextHolder.getAppResources().getColor(ColorResources.btn_item_fav));
        } catch (NullPointerException ignore) {

        }

        if(drawable != null) {
            shareButton.setImageDrawable(drawable);
        }

    }

    @Override
    public void bind(Object o, int position) {
        // Casts to PromotionItem, so any other item type throws ClassCastException.
        promotionData = ((PromotionItem)o).holder.getData();

        // Promote rules
        String rules = CollectionUtils.buildRulesText(itemView.getContext(), promotionData);
        rulesText.setText(rules);

        // Show exclude or V.I.P.
        boolean showCrmLevel = PromotionRules.isCrmMemberPromotion(promotionData.getTypeDef(), promotionData.getDiscountTypeDef());
        if (showCrmLevel) {
            crmLevelText.setVisibility(View.VISIBLE);
            // Inserts the member-card name of the first entry in the target tier list into the
            // label's format string.
            String crmLevelText1 = itemView.getContext().getString(R.string.strings_promote_crm_member, ((PromotionTargetMemberTierList) promotionData.getPromotionTargetMemberTierList().get(0)).getCrmShopMemberCardName());
            crmLevelText.setText(crmLevelText1);
        } else {
            // Both branches set visibility, so a recycled row never keeps the label state of a
            // promotion it showed earlier.
            crmLevelText.setVisibility(View.GONE);
        }

        // Shown only when the promotion reports excluded sale pages; it is hidden otherwise for
        // the same recycling reason.
        excludeText.setVisibility(promotionData.isHasExcludedSalePage() ? View.VISIBLE : View.GONE);

        // Detail click
        detailText.setOnClickListener(new DetailClickListener(this));
        // Share click
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

}
