/*
 * Holds the views of a row rooted in a ConstraintLayout: two IconTextViews, several TextViews, a
 * divider View, a Group, two ImageViews, a nested RecyclerView, a ProgressBar and an inner
 * ConstraintLayout. They are passed positionally and stored as final fields, and getRoot hands
 * back the row root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class ListItemBinding implements ViewBinding {

    /**
     * Written with the fully qualified name, but this is the same ConstraintLayout class as the
     * imported one used by container.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final IconTextView button;

    @NonNull
    public final TextView tvBuyType;

    @NonNull
    public final View divider;

    /**
     * A ConstraintLayout Group. Setting its visibility changes all the views it references
     * together.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView tvOrderTime;

    /**
     * A list nested inside this row. It shows nothing until it has its own adapter and layout
     * manager, separate from any RecyclerView that hosts the row.
     */
    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Different from rootView even though both are ConstraintLayout. rootView is the first
     * argument and container is the last.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * button and shippingButton are both IconTextView, and image and itemImage are both ImageView.
     * Only argument position decides which view each field receives.
     */
    public ListItemBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                           @NonNull IconTextView button,
                           @NonNull TextView tvBuyType,
                           @NonNull ConstraintLayout item,
                           @NonNull TextView tvOrderId,
                           @NonNull View divider,
                           @NonNull Group group,
                           @NonNull ImageView image,
                           @NonNull TextView tvOrderTime,
                           @NonNull RecyclerView recycleView,
                           @NonNull TextView tvPrice,
                           @NonNull ImageView itemImage,
                           @NonNull TextView tvStatus,
                           @NonNull ProgressBar progressBar,
                           @NonNull IconTextView shippingButton,
                           @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.button = button;
        this.tvBuyType = tvBuyType;
        this.divider = divider;
        this.group = group;
        this.image = image;
        this.tvOrderTime = tvOrderTime;
        this.recycleView = recycleView;
        this.tvPrice = tvPrice;
        this.itemImage = itemImage;
        this.tvStatus = tvStatus;
        this.progressBar = progressBar;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
