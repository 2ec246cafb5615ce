/*
 * Ties a ScrollView root to a title TextView and four nested section bindings: three
 * ShopDetailBinding and one O2oStoreDetailHeaderBinding. Each nested binding carries its own root
 * and child views, so a section's views are reached through the matching field, for example
 * detailSection1.webView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollDetailBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ShopDetailBinding detailSection1;

    @NonNull
    public final O2oStoreDetailHeaderBinding detailSection4;

    @NonNull
    public final ShopDetailBinding detailSection2;

    @NonNull
    public final ShopDetailBinding detailSection3;

    /**
     * The argument order is title, section 1, section 4, section 2, section 3. The three
     * ShopDetailBinding arguments share a type, so a swap among them still compiles.
     */
    public ScrollDetailBinding(@NonNull ScrollView rootView,
                               @NonNull TextView titleText,
                               @NonNull ShopDetailBinding detailSection1,
                               @NonNull O2oStoreDetailHeaderBinding detailSection4,
                               @NonNull ShopDetailBinding detailSection2,
                               @NonNull ShopDetailBinding detailSection3) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.detailSection1 = detailSection1;
        this.detailSection4 = detailSection4;
        this.detailSection2 = detailSection2;
        this.detailSection3 = detailSection3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
