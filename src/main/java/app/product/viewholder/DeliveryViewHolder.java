/*
 * Builds the payment-method icon row and the free-shipping line of a product page. bind clears the
 * inner container of ProductDeliveryLayout, then walks the item's payment type strings. It maps
 * each one through PayType.from to a drawable in a switch and adds one ImageView per mapped type
 * until five have been added. Types with no case, and Alipay HK outside the Hong Kong region, add
 * nothing. The free-shipping view is shown with formatted text when the item has some, and hidden
 * otherwise.
 */
package app.product.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import adapter.BaseViewHolder;
import com.torlanix.product.ProductDeliveryLayout;
import settings.AppSettings;
import settings.StoreRegion;
import display.DisplayUtils;
import price.PriceFormatHelper;
import app.enums.PayType;
import productitem.DeliveryItem;
import app.resources.DrawableIds;
import app.event.ViewIds;

import java.util.ArrayList;

public class DeliveryViewHolder extends BaseViewHolder {
	public ProductDeliveryLayout deliveryLayout;
	public TextView freeShippingTextView;

	public DeliveryViewHolder(View itemView) {
		super(itemView);

		ViewCompat.setElevation(itemView, 1.0f);

		this.deliveryLayout = itemView.findViewById(ViewIds.viewholder_product_delivery_deliverylayout);
		this.freeShippingTextView = itemView.findViewById(ViewIds.viewholder_product_delivery_free_shipping_text_textview);
	}

	@Override
	public void bind(Object item, int position) {
		DeliveryItem target = (DeliveryItem) item;

		ArrayList<String> paymentTypes = target.paymentTypes;
		// Holders are reused, so the icons from the previous bind are cleared first; without this
		// each bind would append to the old row.
		this.deliveryLayout.deliveryLayout.removeAllViews();
		// A null list leaves the icon row empty.
		if (paymentTypes != null) {
			ProductDeliveryLayout layout = this.deliveryLayout;
			int size = paymentTypes.size();
			// Counts icons actually added, not list entries, so unmapped types don't use up any of
			// the five slots.
			int iconCount = 0;
			// Example: seven types with two unmapped ones give five icons; eight mapped types give
			// five and skip the rest, though the loop still walks the whole list.
			for (int index = 0; index < size; index++) {
				// at most five icons are shown
				if (iconCount < 5) {
					String paymentType = paymentTypes.get(index);
					ImageView iconView = new ImageView(layout.context);
					// Each icon is a 19dp square with 4dp left and right margins, converted with
					// the layout's display metrics.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							DisplayUtils.dpToPx(19f, layout.getResources().getDisplayMetrics()),
							DisplayUtils.dpToPx(19f, layout.getResources().getDisplayMetrics()));
					params.setMargins(DisplayUtils.dpToPx(4f, layout.getResources().getDisplayMetrics()), 0,
							DisplayUtils.dpToPx(4f, layout.getResources().getDisplayMetrics()), 0);
					iconView.setLayoutParams(params);
					iconView.setForegroundGravity(Gravity.CENTER);

					// Stays false for types with no icon, and then the new view is dropped.
					boolean isAdded = false;
					switch (PayType.from(paymentType)) {
						case Family:
							iconView.setImageResource(DrawableIds.icon_delivery_fami);
							isAdded = true;
							break;
						case GlobalPay:
							iconView.setImageResource(DrawableIds.icon_delivery_ewallet);
							isAdded = true;
							break;
						// These card processors all share the same credit-card icon.
						case CreditCardOnce:
						case CreditCardOnce_Razer:
						case CheckoutDotCom:
						case CathayPay:
						case CreditCardOnceStripe:
							iconView.setImageResource(DrawableIds.icon_delivery_creditcard);
							isAdded = true;
							break;
						case SevenEleven:
							iconView.setImageResource(DrawableIds.icon_delivery_711);
							isAdded = true;
							break;
						case ATM:
							iconView.setImageResource(DrawableIds.icon_delivery_atm);
							isAdded = true;
							break;
						case CashOnDelivery:
							iconView.setImageResource(DrawableIds.icon_delivery_cashondelivery);
							isAdded = true;
							break;
						case LinePay:
							iconView.setImageResource(DrawableIds.icon_pay_type_line);
							isAdded = true;
							break;
						case GaldaTec:
							iconView.setImageResource(DrawableIds.icon_pay_type_galdatec);
							isAdded = true;
							break;
						case JKOPay:
							iconView.setImageResource(DrawableIds.icon_pay_type_jkopay);
							isAdded = true;
							break;
						case ICashPay:
							iconView.setImageResource(DrawableIds.icon_pay_type_icashpay);
							isAdded = true;
							break;
						case EasyWallet:
							iconView.setImageResource(DrawableIds.icon_pay_type_easywallet);
							isAdded = true;
							break;
						case PayMe:
							iconView.setImageResource(DrawableIds.ic_icon_pay_type_payme);
							isAdded = true;
							break;
						case Aftee:
							iconView.setImageResource(DrawableIds.icon_pay_aftee);
							isAdded = true;
							break;
						case Atome:
							iconView.setImageResource(DrawableIds.icon_pay_atome);
							isAdded = true;
							break;
						case CustomOfflinePayment:
							iconView.setImageResource(DrawableIds.ic_custom_offline_payment);
							isAdded = true;
							break;
						case HiLife:
							iconView.setImageResource(DrawableIds.icon_delivery_hilife);
							isAdded = true;
							break;
						case PoyaPay:
							iconView.setImageResource(DrawableIds.icon_pay_type_poya);
							isAdded = true;
							break;
						case AliPayHK:
							// only shown for the Hong Kong region
							if (StoreRegion.Companion.from(AppSettings.Current.getRegionCode()) == StoreRegion.Hk) {
								// Reached only in the Hong Kong region; elsewhere isAdded stays
								// false, the view is dropped and no slot is used.
								iconView.setImageResource(DrawableIds.icon_pay_type_alipayhk);
								isAdded = true;
							}
							break;
						case WeChatPayHK:
							iconView.setImageResource(DrawableIds.icon_pay_type_wechatpayhk);
							isAdded = true;
							break;
						case GooglePay:
							// Google Pay gets a larger 24dp square; these new params carry no
							// margins, unlike the 19dp ones set above.
							iconView.setLayoutParams(new LinearLayout.LayoutParams(
									DisplayUtils.dpToPx(24f, layout.getResources().getDisplayMetrics()),
									DisplayUtils.dpToPx(24f, layout.getResources().getDisplayMetrics())));
							iconView.setImageResource(DrawableIds.icon_pay_type_googlepay);
							isAdded = true;
							break;
						case BoCPay:
							iconView.setImageResource(DrawableIds.icon_pay_type_boc);
							isAdded = true;
							break;
						case UnionPay_EftPay:
							iconView.setImageResource(DrawableIds.icon_pay_type_unionpay);
							isAdded = true;
							break;
						default:
							break;
					}

					if (isAdded) {
						layout.deliveryLayout.addView(iconView);
						iconCount++;
					}
				}
			}
		}

		// The view is shown when text is present; a null text hides it.
		if (target.freeShippingText != null) {
			this.freeShippingTextView.setVisibility(View.VISIBLE);
			// The text is passed through PriceFormatHelper before display.
			this.freeShippingTextView.setText(PriceFormatHelper.format(target.freeShippingText));
		} else {
			this.freeShippingTextView.setVisibility(View.GONE);
		}
	}
}
