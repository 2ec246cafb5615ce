/*
 * Holds a ConstraintLayout root together with a generic View, a ServiceDropDownView, an ImageView
 * and a RecyclerView, and returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.px.service.ServiceDropDownView;

public final class ServiceDropDownBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so without a cast only View methods such as setVisibility are
     * available.
     */
    @NonNull
    public final View dropDownLayout;

    @NonNull
    public final ServiceDropDownView dropDownView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * dropDownLayout accepts any View, so any other view argument would also compile in that slot.
     * Position alone decides what it gets.
     */
    public ServiceDropDownBinding2(@NonNull ConstraintLayout rootView,
                                   @NonNull View dropDownLayout,
                                   @NonNull ServiceDropDownView dropDownView,
                                   @NonNull ImageView imageView,
                                   @NonNull ProgressBar progressBar,
                                   @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.dropDownLayout = dropDownLayout;
        this.dropDownView = dropDownView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
