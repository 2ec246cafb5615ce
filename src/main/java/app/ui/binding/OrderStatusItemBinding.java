/*
 * Binds an already inflated order status row: bind looks up the count and label TextViews by id,
 * in that order. When both exist it builds the binding with the row cast to LinearLayout;
 * otherwise it throws, naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.event.ViewIds;

public final class OrderStatusItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView labelText;

    public OrderStatusItemBinding(
            @NonNull LinearLayout root,
            @NonNull TextView countText,
            @NonNull TextView labelText
    ) {
        this.root = root;
        this.countText = countText;
        this.labelText = labelText;
    }

    @NonNull
    public static OrderStatusItemBinding bind(@NonNull View root) {
        // Updated before each lookup, so at the throw it holds the id that failed; for example, it
        // names the label id when the count was found but the label was not.
        int id;

        id = ViewIds.dashboard_order_status_item_count;
        TextView countText = ViewBindings.findChildViewById(root, id);
        if (countText != null) {
            id = ViewIds.dashboard_order_status_item_text;
            TextView labelText = ViewBindings.findChildViewById(root, id);
            if (labelText != null) {
                return new OrderStatusItemBinding((LinearLayout) root, countText, labelText);
            }
        }

        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
