/*
 * Keeps the reward point exchange page's thirteen views in final fields, set once by the
 * constructor from views the caller has already found. getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The reward point exchange page: the gift's picture and name, the notice, the member's code and
 * cellphone, the barcode with its text, and the exchange button.
 */
public final class LocationWizardRewardPointBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final View divideLine;

    @NonNull
    public final LinearLayout barcodeLayout;

    @NonNull
    public final ImageView barcodeImage;

    @NonNull
    public final TextView exchangeButton;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final TextView memberCellPhone;

    @NonNull
    public final TextView memberCode;

    @NonNull
    public final TextView barcodeText;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Parameters follow the field order one for one. Several share a type (TextView, ImageView,
     * LinearLayout), so swapping two arguments such as memberCode and memberCellPhone still
     * compiles but binds the wrong views.
     */
    public LocationWizardRewardPointBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout bottomLayout,
            @NonNull View divideLine,
            @NonNull LinearLayout barcodeLayout,
            @NonNull ImageView barcodeImage,
            @NonNull TextView exchangeButton,
            @NonNull TextView giftName,
            @NonNull TextView noticeText,
            @NonNull ImageView giftImage,
            @NonNull TextView memberCellPhone,
            @NonNull TextView memberCode,
            @NonNull TextView barcodeText,
            @NonNull LinearLayout topLayout
    ) {
        this.root = root;
        this.bottomLayout = bottomLayout;
        this.divideLine = divideLine;
        this.barcodeLayout = barcodeLayout;
        this.barcodeImage = barcodeImage;
        this.exchangeButton = exchangeButton;
        this.giftName = giftName;
        this.noticeText = noticeText;
        this.giftImage = giftImage;
        this.memberCellPhone = memberCellPhone;
        this.memberCode = memberCode;
        this.barcodeText = barcodeText;
        this.topLayout = topLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same object as the root field, typed as the View the ViewBinding interface
        // declares.
        return root;
    }
}
