/*
 * Receives the shop information response and builds the shop information tabs into the given
 * fragment. When the return code signals success and data is present, it creates three pages in a
 * fixed order: shop introduction, shopping notice and customer service. Each page gets its own
 * argument Bundle. It then attaches a pager adapter, links the tab layout, applies the theme's
 * indicator color and hides the progress bar. Last, it selects the tab whose tag matches the
 * fragment's "shop_information_default_tab" argument.
 */
package app.shopinfo;

import android.os.Bundle;
import android.view.View;

import com.torlanix.data.model.shopintroduction.ShopInformation;
import com.torlanix.data.model.shopintroduction.ShopInformationData;
import com.torlanix.shopinformation.ShopInformationTabFragment;
import com.torlanix.shopinformation.ShopInformationWebFragment;
import com.torlanix.shopinformation.ShopShoppingInfoWebFragment;
import com.torlanix.shopinformation.customerservice.CustomerServiceFragment;

import java.util.ArrayList;

import app.event.StringRes2;

import returncode.ReturnCode2;

import app.rx.BaseSubscriber;

import theme.ThemeManager;
import theme.ThemeKeys;

public class ShopInformationObserver extends BaseSubscriber
{
    public final ShopInformationTabFragment fragment;

    public ShopInformationObserver(ShopInformationTabFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o)
    {
        // The emitted object is assumed to be ShopInformation, and any other type throws
        // ClassCastException.
        ShopInformation shopInformation = (ShopInformation) o;

        // Comparing from the constant side means a null return code just fails the check. With any
        // code other than API0001 nothing is built and the progress bar stays visible.
        if (ReturnCode2.API0001.toString().equals(shopInformation.getReturnCode()))
        {
            final ShopInformationData data = shopInformation.getData();

            // Null data also skips the whole setup.
            if (data != null)
            {
                ArrayList<ShopInfoPage> pages = new ArrayList<>();
                Bundle args;

                // A fresh Bundle for each page means each fragment receives only its own keys.
                args = new Bundle();
                args.putParcelable("com.torlanix.shopintroduction.shop.introduction", data.getShopIntroduceData());
                ShopInfoPage shopInfoPagePage = new ShopInfoPage(ShopInformationWebFragment.class.getName(),
                        args,
                        fragment.getString(StringRes2.shop_information),
                        "shop_information_type_shop_intro");
                pages.add(shopInfoPagePage);

                args = new Bundle();
                // The shopping notice data must be non-null here, because its HTML is read without
                // a check.
                args.putString("com.torlanix.shopintroduction.shopping.info.notice.html",
                        data.getShopShoppingNoticeData().getShoppingNoticeHtml());
                ShopInfoPage shopInfoPage = new ShopInfoPage(ShopShoppingInfoWebFragment.class.getName(),
                        args,
                        fragment.getString(StringRes2.shop_information_shopping),
                        "shop_information_type_shopping_intro");
                pages.add(shopInfoPage);

                args = new Bundle();
                args.putParcelableArrayList("com.torlanix.shopintroduction.customer", data.getCustomerServiceList());
                // The customer service page receives two values: the customer service list and the
                // shop function object.
                args.putParcelable("com.torlanix.shopintroduction.shopfunction", data.getShopFunction());
                ShopInfoPage page2 = new ShopInfoPage(
                        CustomerServiceFragment.class.getName(),
                        args,
                        fragment.getString(StringRes2.shop_information_customer_services),
                        "shop_information_type_customer_service"
                );
                pages.add(page2);

                // The order pages were added sets the tab indices: shop intro is 0, shopping is 1
                // and customer service is 2.
                ShopInfoPagerAdapter shopInfoAdapter = new ShopInfoPagerAdapter(fragment.getActivity(),
                        fragment.getChildFragmentManager(), pages);
                fragment.viewPager.setAdapter(shopInfoAdapter);
                // The tab layout is linked after the adapter is set, so its tabs are built from
                // the adapter's page titles.
                fragment.tabLayout.setupWithViewPager(fragment.viewPager);
                fragment.tabLayout.setSelectedTabIndicatorColor(ThemeManager.getInstance().getColor(ThemeKeys.tabIndicatorColor()));
                fragment.progressBar.setVisibility(View.GONE);

                // The initially selected tab can be passed in the fragment arguments
                String pageTag = "shop_information_type_shop_intro";
                Bundle arguments = fragment.getArguments();
                if (arguments != null)
                {
                    // A missing key falls back to the shop intro tag, just like missing arguments
                    // do.
                    pageTag = arguments.getString("shop_information_default_tab", "shop_information_type_shop_intro");
                }
                int targetPageIndex = 0;
                // The loop keeps the last match, and an unknown tag leaves index 0. For example,
                // "shop_information_type_customer_service" selects index 2.
                for (int i = 0; i < pages.size(); i++)
                {
                    if (pages.get(i).tag.equals(pageTag))
                    {
                        targetPageIndex = i;
                    }
                }
                fragment.viewPager.setCurrentItem(targetPageIndex);
            }
        }
    }
}
