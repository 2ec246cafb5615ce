/*
 * Holds a ConstraintLayout root with a divider View, a ProgressBar, a material TabLayout and a
 * ViewPager2, each as a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout rewardPointsTab;

    /**
     * The TabLayout and ViewPager2 are independent widgets. Tab selection and page position stay
     * unlinked unless a caller connects them, for example with TabLayoutMediator.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * divider accepts any View, so a wrong widget in that slot still compiles. getRoot returns the
     * first argument.
     */
    public TabPagerBinding2(@NonNull ConstraintLayout rootView,
                            @NonNull View divider,
                            @NonNull ProgressBar progressBar,
                            @NonNull TabLayout rewardPointsTab,
                            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.divider = divider;
        this.progressBar = progressBar;
        this.rewardPointsTab = rewardPointsTab;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
