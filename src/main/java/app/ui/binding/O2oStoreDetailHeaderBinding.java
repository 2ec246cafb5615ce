/*
 * Gathers the store detail header's five child views and its root into final fields, so the header
 * can be filled without repeated lookups. The constructor stores each argument unchanged, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.ui.StackLayout;

/**
 * Binding for the store detail header (o2o_store_detail_header): the store's feature tags, mobile
 * number, picture, telephone and name, with the RelativeLayout as root.
 */
public final class O2oStoreDetailHeaderBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final StackLayout o2oDetailTag;

    @NonNull
    public final TextView o2oStoreDetailHeaderMobile;

    @NonNull
    public final ImageView o2oStoreDetailHeaderPic;

    @NonNull
    public final TextView o2oStoreDetailHeaderTel;

    @NonNull
    public final TextView o2oStoreDetailHeaderTitle;

    /**
     * The three TextViews share a type, so mixing up the mobile, tel and title arguments still
     * compiles but puts each text in the wrong place; the order here is alphabetical by name, not
     * screen order.
     */
    public O2oStoreDetailHeaderBinding(@NonNull RelativeLayout rootView,
                                       @NonNull StackLayout o2oDetailTag,
                                       @NonNull TextView o2oStoreDetailHeaderMobile,
                                       @NonNull ImageView o2oStoreDetailHeaderPic,
                                       @NonNull TextView o2oStoreDetailHeaderTel,
                                       @NonNull TextView o2oStoreDetailHeaderTitle) {
        this.rootView = rootView;
        this.o2oDetailTag = o2oDetailTag;
        this.o2oStoreDetailHeaderMobile = o2oStoreDetailHeaderMobile;
        this.o2oStoreDetailHeaderPic = o2oStoreDetailHeaderPic;
        this.o2oStoreDetailHeaderTel = o2oStoreDetailHeaderTel;
        this.o2oStoreDetailHeaderTitle = o2oStoreDetailHeaderTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The RelativeLayout, returned typed as View.
        return rootView;
    }
}
