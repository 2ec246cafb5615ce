/*
 * Feeds a ViewPager from a list of prebuilt page views. A page is added to the container when
 * requested and removed when destroyed. The page object is the view itself, which is why
 * isViewFromObject compares identity. Pages 0 and 1 get recording and valid-point titles.
 */
package brivanor.loyaltypoint;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.event.AppContextHolder;
import app.event.StringRes2;

import java.util.ArrayList;

public class LoyaltyPointPagerAdapter extends PagerAdapter {
    public ArrayList<View> pages = new ArrayList<>();

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return AppContextHolder.getResources().getString(StringRes2.member_loyalty_point_recording);
        } else if (position == 1) {
            return AppContextHolder.getResources().getString(StringRes2.member_loyalty_point_valid_point);
        } else {
            // A third or later page falls back to PagerAdapter's default title, which is null.
            return super.getPageTitle(position);
        }
    }
}
