package ie;

import android.view.View;

import androidx.core.view.ViewCompat;

import adapter.BaseViewHolder;
import com.torlanix.product.ui.ProductDottedTextView;
import xd.DottedTextItem;

/**
 * Bulleted text row of the product page (one feature line); the row's root view is a
 * ProductDottedTextView.
 */
public class DottedTextViewHolder extends BaseViewHolder<DottedTextItem> {
    public final ProductDottedTextView textView;

    public DottedTextViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0f);
        this.textView = (ProductDottedTextView) itemView;
    }

    @Override
    public void bind(DottedTextItem item, int position) {
        textView.setText(item.text);
    }
}
