/*
 * Supplies shop information tabs to a ViewPager from a list of ShopInfoPage entries. Each fragment
 * is created from its page's class name and arguments, and each tab title comes from the page's
 * title.
 */
package app.shopinfo;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ShopInfoPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<ShopInfoPage> pages = new ArrayList<>();
    public Context context;

    public ShopInfoPagerAdapter(FragmentActivity activity, FragmentManager fm, ArrayList<ShopInfoPage> pages) {
        super(fm);
        // The activity is kept as the Context used when creating fragments.
        context = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment class is created by reflection from its name, so it needs a public
        // no-argument constructor. The page's Bundle becomes the fragment's arguments.
        return Fragment.instantiate(context, pages.get(position).className, pages.get(position).args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    // Pages are always recreated when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
