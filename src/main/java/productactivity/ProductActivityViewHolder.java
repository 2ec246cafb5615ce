/*
 * Binds one applicable activity into a dialog row. Both views are looked up once in the
 * constructor and reused on each bind as RecyclerView recycles the row.
 */
package productactivity;

import android.view.View;
import android.widget.TextView;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.ui.ProductSmallTagView;

import adapter.BaseViewHolder;
import app.event.ViewIds;
import price.PriceFormatHelper;

/**
 * One row of the activity dialog: the activity's tag and its title text.
 */
public class ProductActivityViewHolder extends BaseViewHolder<ProductApplicableActivityDetailModel> {
    public final ProductSmallTagView tagView;
    public final TextView titleView;

    public ProductActivityViewHolder(View itemView) {
        super(itemView);
        // If an id is missing from the row's layout, findViewById returns null and bind then
        // fails.
        tagView = itemView.findViewById(ViewIds.viewholder_product_activity_tag);
        titleView = itemView.findViewById(ViewIds.viewholder_product_activity_title);
    }

    @Override
    public void bind(ProductApplicableActivityDetailModel model, int position) {
        tagView.setText(model.tagText);
        // The title view shows the activity's price as PriceFormatHelper formats it.
        titleView.setText(PriceFormatHelper.format(model.price));
    }
}
