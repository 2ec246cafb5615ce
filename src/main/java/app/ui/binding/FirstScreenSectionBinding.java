/*
 * Collects the views of a section rooted in a LinearLayout: four ConstraintLayout Groups, many
 * TextViews, a Button, an ImageView, a RelativeLayout and three nested OrderStatusItemBinding
 * objects for repeated rows. Everything is supplied at once through one long positional
 * constructor and stored in final fields. getRoot returns the LinearLayout, so the section can be
 * added to a parent as one unit.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Every field is final and assigned once in the constructor, so a new instance is needed whenever
 * the views are inflated again.
 */
public final class FirstScreenSectionBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is a different object from contentLayout, although both are
     * LinearLayout and come from separate arguments, the first and the eighth.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * A ConstraintLayout Group. Changing its visibility applies to every view it references, so
     * hiding it hides that whole set at once instead of one view at a time.
     */
    @NonNull
    public final Group groupTop;

    /**
     * Same Group behavior as groupTop. It takes the fifth constructor argument, and its field must
     * not be fed from groupBottom or groupExtra, which share the type.
     */
    @NonNull
    public final Group groupDetail;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The third of the four Groups, taken from the eleventh constructor argument.
     */
    @NonNull
    public final Group groupBottom;

    /**
     * The fourth Group, taken from the fourteenth constructor argument, just before priceText.
     */
    @NonNull
    public final Group groupExtra;

    @NonNull
    public final TextView priceText;

    /**
     * The only Button here. Its type is distinct from every other argument, so the compiler
     * catches it if it is put in the wrong slot.
     */
    @NonNull
    public final Button actionButton;

    /**
     * Each OrderStatusItemBinding wraps its own child layout, so its views are reached through that
     * binding rather than directly on this class.
     */
    @NonNull
    public final OrderStatusItemBinding itemOne;

    @NonNull
    public final TextView statusText;

    /**
     * The second status row. itemOne, itemTwo and itemThree share a type, so the only thing that
     * says which row is which is their constructor order: twentieth, twenty-fourth and
     * twenty-fifth.
     */
    @NonNull
    public final OrderStatusItemBinding itemTwo;

    @NonNull
    public final OrderStatusItemBinding itemThree;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout bannerLayout;

    /**
     * footerText, sumTitleText and extraText are the last three arguments, all TextView, so adding
     * or reordering one of them shifts the others without a compile error.
     */
    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView sumTitleText;

    @NonNull
    public final TextView extraText;

    /**
     * Arguments are positional and many share a type (Group, TextView, IconTextView,
     * OrderStatusItemBinding). Passing two of the same type in swapped order still compiles but wires
     * the wrong view to the field.
     */
    public FirstScreenSectionBinding(@NonNull LinearLayout rootView,
                                     @NonNull Group groupTop,
                                     @NonNull IconTextView topIconText,
                                     @NonNull TextView topText,
                                     @NonNull Group groupDetail,
                                     @NonNull IconTextView detailIconText,
                                     @NonNull TextView detailText,
                                     @NonNull LinearLayout contentLayout,
                                     @NonNull TextView titleText,
                                     @NonNull TextView subtitleText,
                                     @NonNull Group groupBottom,
                                     @NonNull IconTextView bottomIconText,
                                     @NonNull TextView bottomText,
                                     @NonNull Group groupExtra,
                                     @NonNull TextView priceText,
                                     @NonNull IconTextView iconTextView4,
                                     @NonNull TextView textView4,
                                     @NonNull RelativeLayout extraRelativeLayout,
                                     @NonNull Button actionButton,
                                     @NonNull OrderStatusItemBinding itemOne,
                                     @NonNull ConstraintLayout orderStatusLayout,
                                     @NonNull LinearLayout innerContainer,
                                     @NonNull TextView statusText,
                                     @NonNull OrderStatusItemBinding itemTwo,
                                     @NonNull OrderStatusItemBinding itemThree,
                                     @NonNull TextView descriptionText,
                                     @NonNull ImageView imageView,
                                     @NonNull RelativeLayout bannerLayout,
                                     @NonNull TextView footerText,
                                     @NonNull TextView sumTitleText,
                                     @NonNull TextView extraText) {
        this.rootView = rootView;
        this.groupTop = groupTop;
        this.groupDetail = groupDetail;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.groupBottom = groupBottom;
        this.groupExtra = groupExtra;
        this.priceText = priceText;
        this.actionButton = actionButton;
        this.itemOne = itemOne;
        this.statusText = statusText;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.bannerLayout = bannerLayout;
        this.footerText = footerText;
        this.sumTitleText = sumTitleText;
        this.extraText = extraText;
    }

    /**
     * Returns the LinearLayout from the first argument, never contentLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
