/*
 * Binds the retail store service type action bar layout. inflate looks up the logo, title and
 * triangle views by id, in that order, and hands them to the constructor with the root cast to
 * ConstraintLayout. The constructor keeps all four in final fields for callers to read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

import app.event.LayoutIds;
import app.event.ViewIds;

public final class ActionBarServiceTypeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final IconTextView triangleDownView;

    public ActionBarServiceTypeBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView logoView,
            @NonNull TextView titleView,
            @NonNull IconTextView triangleDownView
    ) {
        this.root = root;
        this.logoView = logoView;
        this.titleView = titleView;
        this.triangleDownView = triangleDownView;
    }

    @NonNull
    public static ActionBarServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and no attach, so the root gets no layout params from a
        // parent; the caller adds it wherever it belongs.
        View root = inflater.inflate(LayoutIds.actionbar_retail_store_service_type, null, false);
        // Holds the id of the last lookup, so when a check fails the exception names the view that
        // was missing.
        int id;

        id = ViewIds.logo;
        ImageView logoView = ViewBindings.findChildViewById(root, id);
        if (logoView != null) {
            id = ViewIds.title;
            TextView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView != null) {
                id = ViewIds.triangle_down;
                IconTextView triangleDownView = ViewBindings.findChildViewById(root, id);
                if (triangleDownView != null) {
                    // The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return new ActionBarServiceTypeBinding((ConstraintLayout) root, logoView, titleView, triangleDownView);
                }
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
