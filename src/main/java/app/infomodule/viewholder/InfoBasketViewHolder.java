/*
 * Binds one basket entry in the info module list: a picture, a title, and the current price next
 * to a struck-through suggested price. The constructor finds the four views once and styles the
 * two price views. bind then fills them from the item's data each time the holder is reused.
 */
package app.infomodule.viewholder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

import common.PriceDisplay;
import infomodel.BasketItem;
import infomodule.InfoModuleColors;
import infomodule.InfoModuleIds;
import adapter.BaseViewHolder;
import theme.ThemeManager;
import app.fragment.ImageLoader;

public class InfoBasketViewHolder extends BaseViewHolder {
    public ImageView pic;
    public TextView text;
    public TextView suggestPrice;
    public TextView price;

    public InfoBasketViewHolder(View view) {
        super(view);
        pic = view.findViewById(InfoModuleIds.info_basket_list_item_pic);
        text = view.findViewById(InfoModuleIds.info_basket_list_item_text);
        suggestPrice = view.findViewById(InfoModuleIds.info_basket_list_item_suggest_price);
        price = view.findViewById(InfoModuleIds.info_basket_list_item_price);

        // The red color resource is passed through ThemeManager.resolveColor rather than used
        // directly.
        price.setTextColor(ThemeManager.getInstance().resolveColor(view.getResources().getColor(InfoModuleColors.cms_color_regularRed)));

        // setFlags replaces every paint flag with strike-through alone, which also clears
        // anti-aliasing, so the next line turns anti-aliasing back on.
        suggestPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        suggestPrice.getPaint().setAntiAlias(true);
    }

    @Override
    public void bind(Object object, int position) {
        // Throws ClassCastException unless the adapter passes a BasketItem.
        BasketItem item = (BasketItem) object;
        InfoModuleCommonDetailDataItemList data = item.data;

        ImageLoader.with(itemView.getContext()).load("https:" + data.getPicUrl(), pic);

        new PriceDisplay(price, suggestPrice).show(data.getPrice(), data.getSuggestPrice(), null);

        text.setText(data.getTitle());
    }
}
