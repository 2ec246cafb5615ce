/*
 * Holds only a RelativeLayout root: the constructor also takes a RecyclerView but does not keep
 * it, so the binding gives no access to the list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;


    public RelativeListBinding(@NonNull RelativeLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
