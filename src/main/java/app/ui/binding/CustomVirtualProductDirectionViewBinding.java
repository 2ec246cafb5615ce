/*
 * Holds direct references to the six views of the virtual-product direction layout, so callers
 * reach them without looking them up. The constructor only stores what it is given. getRoot hands
 * back the VirtualProductDescriptionView that hosts them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.product.firstscreen.ui.VirtualProductDescriptionView;

/**
 * Binding for the virtual-product direction layout inflated into a VirtualProductDescriptionView:
 * the divider, the two step icons, the description text and the "more" link.
 */
public final class CustomVirtualProductDirectionViewBinding implements ViewBinding {

    @NonNull
    public final VirtualProductDescriptionView rootView;

    @NonNull
    public final View eVoucherDirectionDivider;

    @NonNull
    public final IconTextView eVoucherDirectionIcon1;

    @NonNull
    public final IconTextView eVoucherDirectionIcon2;

    @NonNull
    public final TextView virtualProductDirectionTextDescription;

    @NonNull
    public final TextView virtualProductDirectionTextMore;

    public CustomVirtualProductDirectionViewBinding(@NonNull VirtualProductDescriptionView rootView,
                                                    @NonNull View eVoucherDirectionDivider,
                                                    @NonNull IconTextView eVoucherDirectionIcon1,
                                                    @NonNull IconTextView eVoucherDirectionIcon2,
                                                    @NonNull TextView virtualProductDirectionTextDescription,
                                                    @NonNull TextView virtualProductDirectionTextMore) {
        this.rootView = rootView;
        this.eVoucherDirectionDivider = eVoucherDirectionDivider;
        this.eVoucherDirectionIcon1 = eVoucherDirectionIcon1;
        this.eVoucherDirectionIcon2 = eVoucherDirectionIcon2;
        this.virtualProductDirectionTextDescription = virtualProductDirectionTextDescription;
        this.virtualProductDirectionTextMore = virtualProductDirectionTextMore;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returned as the plain View that the ViewBinding interface declares; it is the same
        // object as rootView.
        return rootView;
    }
}
