/*
 * Holds a ConstraintLayout root, a separator View and a ServiceDropDownView in final fields, built
 * only through a constructor that takes ten views; getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.base.views.custom.ScrimView;
import com.torlanix.px.service.ServiceDropDownView;

public final class ServiceDropDownBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View separatorView;

    @NonNull
    public final ServiceDropDownView dropDownView;

    /**
     * Only root, separatorView and dropDownView are stored; buttonRow, recyclerView, container,
     * closeIcon, scrimView, serviceTabs and servicePager are accepted but not kept, so they can't
     * be read from the binding later.
     */
    public ServiceDropDownBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout buttonRow,
            @NonNull View separatorView,
            @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout container,
            @NonNull IconTextView closeIcon,
            @NonNull ScrimView scrimView,
            @NonNull ServiceDropDownView dropDownView,
            @NonNull TabLayout serviceTabs,
            @NonNull ViewPager2 servicePager
    ) {
        this.root = root;
        this.separatorView = separatorView;
        this.dropDownView = dropDownView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
