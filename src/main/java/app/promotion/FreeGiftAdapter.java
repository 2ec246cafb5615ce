/*
 * Grid adapter for free gifts. The constructor sorts the supplied list by ascending TotalPrice
 * with FreeGiftPriceComparator and keeps it. getView then fills each cell through a cached holder
 * with the gift picture, a themed total-price label and sold-out masks. Positions, items and ids
 * all read from that one sorted list.
 */
package app.promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.fragment.ImageLoader;
import app.event.StringRes2;
import app.resources.ColorRes;
import app.ixdebex.IdRes;
import app.ixdebex.LayoutRes;

import com.torlanix.data.model.promotion.FreeGift;

import price.FormattedPrice;
import price.PriceFormatHelper;

import java.util.ArrayList;
import java.util.Collections;

import theme.ThemeManager;

public class FreeGiftAdapter extends BaseAdapter {

	public Context context;
	public ArrayList<FreeGift> gifts;

	public FreeGiftAdapter(Context context, ArrayList<FreeGift> freeGifts) {
		this.context = context;

        // 贈品按贈品總金額從低排到高
        Collections.sort(freeGifts, new FreeGiftPriceComparator(this));
        // Collections.sort works in place and the adapter keeps the same list object, so the
        // caller's list is reordered too and later changes to it show up here.
        this.gifts = freeGifts;
	}

	@Override
	public int getCount() {
		return this.gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return this.gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from each gift's own Id, not from its position in the sorted list.
		return this.gifts.get(position).Id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder itemHolder;
		FreeGift freeGift;
		View view;

		// A new cell is inflated and its child views are looked up only once. The holder is stored
		// as the view's tag, so recycled cells skip findViewById.
		if (convertView == null) {
			itemHolder = new GridItemHolder();
			view = LayoutInflater.from(this.context).inflate(
					LayoutRes.promotion_detail_freegift_header_grid_item, null);
			itemHolder.title = (TextView)view
                    .findViewById(IdRes.promotion_detail_freegift_header_grid_title);
			itemHolder.picture = (ImageView)view
                    .findViewById(IdRes.promotion_detail_freegift_header_grid_img);
			itemHolder.mask = (TextView)view
                    .findViewById(IdRes.promotion_detail_freegift_header_grid_mask);
            itemHolder.soldOutMask = view.findViewById(IdRes.promote_detail_sold_out_mask_view);

			// The view id is taken from the SalePageId of the gift at this position, and it is set
			// only when the cell is first inflated.
			view.setId(this.gifts.get(position).SalePageId);
			view.setTag(itemHolder);
		} else {
			itemHolder = (GridItemHolder) convertView.getTag();
			view = convertView;
		}

		freeGift = this.gifts.get(position);

		// The title colour is resolved through ThemeManager's getPriceColor, which is given the
		// regular-red colour resource value.
		itemHolder.title.setTextColor(ThemeManager.getInstance().getPriceColor(
                this.context.getResources().getColor(ColorRes.cms_color_regularRed)));
		ImageLoader.with(this.context)
				.load("https:" + freeGift.PicUrl, itemHolder.picture);
		// The currency display is switched on before toString, so the formatted total passed into
		// gift_total_price carries the currency.
		FormattedPrice totalPrice = PriceFormatHelper.format(freeGift.TotalPrice);
		totalPrice.showCurrency = true;
		itemHolder.title.setText(this.context.getString(StringRes2.gift_total_price,
                totalPrice.toString()));

		// Both masks are set on every bind, either shown or hidden, so a recycled cell never keeps
		// the sold-out state of the gift it showed before.
		if (freeGift.IsSoldOut) {
			itemHolder.mask.setVisibility(View.VISIBLE);
			itemHolder.soldOutMask.setVisibility(View.VISIBLE);
		} else {
			itemHolder.mask.setVisibility(View.GONE);
			itemHolder.soldOutMask.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Caches one cell's child views and is kept in that cell's tag.
	 */
	public class GridItemHolder {
		public ImageView picture;
		public TextView title;
		public TextView mask;
        public View soldOutMask;
	}

}
