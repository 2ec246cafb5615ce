/*
 * Binds a LinearLayout section holding three TextViews, an ImageView, a ViewStub, a LinearLayout,
 * a title TextView and a WebView. The static bind method looks up each child by id in a fixed
 * order and, once all eight are found, builds the binding through the constructor. The first id
 * not found stops the search and is named in a NullPointerException. getRoot then returns the same
 * LinearLayout that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.event.ViewIds;

public final class ShopDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView normalTimeText;

    @NonNull
    public final TextView operationTimeText;

    @NonNull
    public final TextView weekendTimeText;

    @NonNull
    public final ImageView blurImage;

    /**
     * A ViewStub is replaced in the tree by its layout once it is inflated, so this reference
     * points to a view that is no longer in the hierarchy from then on.
     */
    @NonNull
    public final ViewStub galleryStub;

    @NonNull
    public final LinearLayout openTimeLayout;

    @NonNull
    public final TextView sectionTitle;

    @NonNull
    public final WebView webView;

    public ShopDetailBinding(@NonNull LinearLayout rootView,
                             @NonNull TextView normalTimeText,
                             @NonNull TextView operationTimeText,
                             @NonNull TextView weekendTimeText,
                             @NonNull ImageView blurImage,
                             @NonNull ViewStub galleryStub,
                             @NonNull LinearLayout openTimeLayout,
                             @NonNull TextView sectionTitle,
                             @NonNull WebView webView) {
        this.rootView = rootView;
        this.normalTimeText = normalTimeText;
        this.operationTimeText = operationTimeText;
        this.weekendTimeText = weekendTimeText;
        this.blurImage = blurImage;
        this.galleryStub = galleryStub;
        this.openTimeLayout = openTimeLayout;
        this.sectionTitle = sectionTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout because the success path casts it. Any other type throws
     * ClassCastException, but only after all eight lookups have succeeded.
     */
    @NonNull
    public static ShopDetailBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup jump past the return straight to the error
        // code with break.
        missingId: {
            id = ViewIds.id_tv_o2o_shop_normal_time;
            // findChildViewById returns null when no child has this id. A child of a different
            // class fails the assignment with ClassCastException instead of taking the null path.
            TextView normalTimeText = ViewBindings.findChildViewById(rootView, id);
            if (normalTimeText == null) {
                break missingId;
            }

            id = ViewIds.id_tv_o2o_shop_operation_time;
            TextView operationTimeText = ViewBindings.findChildViewById(rootView, id);
            if (operationTimeText == null) {
                break missingId;
            }

            id = ViewIds.id_tv_o2o_shop_weekend_time;
            TextView weekendTimeText = ViewBindings.findChildViewById(rootView, id);
            if (weekendTimeText == null) {
                break missingId;
            }

            id = ViewIds.o2o_store_detail_section_blur_iv;
            ImageView blurImage = ViewBindings.findChildViewById(rootView, id);
            if (blurImage == null) {
                break missingId;
            }

            id = ViewIds.o2o_store_detail_section_gallery;
            // Found as a ViewStub only while it is not yet inflated; after inflation this id no
            // longer resolves to a ViewStub.
            ViewStub galleryStub = ViewBindings.findChildViewById(rootView, id);
            if (galleryStub == null) {
                break missingId;
            }

            id = ViewIds.o2o_store_detail_section_open_time;
            LinearLayout openTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (openTimeLayout == null) {
                break missingId;
            }

            id = ViewIds.o2o_store_detail_section_title;
            TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }

            id = ViewIds.o2o_store_detail_section_wv;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view.
            return new ShopDetailBinding((LinearLayout) rootView, normalTimeText, operationTimeText,
                    weekendTimeText, blurImage, galleryStub, openTimeLayout, sectionTitle, webView);
        }
        // For example, if only the WebView is absent, id still holds o2o_store_detail_section_wv
        // and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
