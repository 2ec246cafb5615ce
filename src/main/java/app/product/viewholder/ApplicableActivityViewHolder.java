/*
 * Binds one applicable-activity row on a product page: the model's price, formatted, goes in the
 * title and its tag text goes in the tag view. Gift-type activities also get either a sold-out
 * label or a loaded gift image. The constructor looks up the four child views once; bind casts the
 * item to ApplicableActivityItem and reads its model, so any other item type throws. Last, the row
 * background is set from the item's availability.
 */
package app.product.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import adapter.BaseViewHolder;
import applicableactivity.ApplicableActivityItem;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.ui.ProductSmallTagView;
import price.PriceFormatHelper;
import app.fragment.ImageLoader;
import app.event.ColorResources;
import app.resources.DrawableIds;
import app.event.ViewIds;

public class ApplicableActivityViewHolder extends BaseViewHolder {
	public TextView titleView;
	public ProductSmallTagView tagView;
	public ImageView giftImageView;
	public TextView giftSoldOutView;

	public ApplicableActivityViewHolder(View itemView) {
		super(itemView);

		ViewCompat.setElevation(itemView, 1.0f);

		//TagView
		this.tagView = itemView.findViewById(ViewIds.viewholder_product_applicable_activity_tag_textview);

		//TitleView
		this.titleView = itemView.findViewById(ViewIds.viewholder_product_applicable_activity_title_textview);

		//GiftImageView
		this.giftImageView = itemView.findViewById(ViewIds.viewholder_product_applicable_activity_gift_imageview);

		//GiftSoldOutView
		this.giftSoldOutView = itemView.findViewById(ViewIds.viewholder_product_applicable_activity_gift_soldout_text);
	}


	@Override
	public void bind(Object item, int position) {
		ApplicableActivityItem target = (ApplicableActivityItem) item;
		ProductApplicableActivityDetailModel model = target.model;

		//TitleView
		this.titleView.setText(PriceFormatHelper.format(model.price));

		//TagView
		this.tagView.setText(model.tagText);

		//GiftImageView, GiftSoldOutView
		if (model.type == ProductApplicableActivityDetailModel.ActivityType.Gift) {
			// An empty or null URL counts as no image.
			boolean isImageUrlExist = model.imageUrl != null && model.imageUrl.length() > 0;
			// Only a stock of exactly zero counts as sold out; any other value, negative included,
			// takes the in-stock path.
			boolean isSoldOut = model.stock == 0;

			if (isSoldOut) {
				this.giftSoldOutView.setVisibility(View.VISIBLE);
				// INVISIBLE keeps the image's layout space while the sold-out label shows.
				this.giftImageView.setVisibility(View.INVISIBLE);
			} else {
				this.giftSoldOutView.setVisibility(View.GONE);
				// With stock but no URL, the image view keeps the visibility left from the
				// previous bind.
				if (isImageUrlExist) {
					String imageUrl = model.imageUrl;
					this.giftImageView.setVisibility(View.VISIBLE);

					ImageLoader.with(this.itemView.getContext()).load(imageUrl, this.giftImageView);
				}
			}
		} else {
			// Non-gift activities hide both gift views with GONE, so they take no space.
			this.giftSoldOutView.setVisibility(View.GONE);
			this.giftImageView.setVisibility(View.GONE);
		}

		// Both branches set the background on every bind, so a recycled row never keeps the other
		// state's look.
		if (target.isAvailable) {
			this.itemView.setBackgroundColor(this.itemView.getContext().getResources().getColor(ColorResources.white));
		} else {
			this.itemView.setBackground(this.itemView.getContext().getResources().getDrawable(DrawableIds.bg_salepage_gift_item));
		}
	}
}
