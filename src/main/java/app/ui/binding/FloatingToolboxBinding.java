/*
 * Holds a ConstraintLayout root with header and footer LinearLayouts, a FloatingToolbox, an
 * ImageView, a ProgressBar and a RetailStoreStatusSection as final fields for callers to read;
 * instances come only from the constructor, as there is no inflate or bind method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.floatingtoolbox.view.FloatingToolbox;
import com.torlanix.px.storestatussection.RetailStoreStatusSection;

public final class FloatingToolboxBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final FloatingToolbox toolbox;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RetailStoreStatusSection statusSection;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Takes eight views but keeps seven: mainLayout is accepted and not stored, so it can't be
     * reached through the binding, and floatingToolbox and retailStoreStatusSection land in the
     * shorter fields toolbox and statusSection.
     */
    public FloatingToolboxBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout headerLayout,
            @NonNull FloatingToolbox floatingToolbox,
            @NonNull RelativeLayout mainLayout,
            @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar,
            @NonNull RetailStoreStatusSection retailStoreStatusSection,
            @NonNull LinearLayout footerLayout
    ) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.toolbox = floatingToolbox;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.statusSection = retailStoreStatusSection;
        this.footerLayout = footerLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
