/*
 * Fills a flow layout with one small tag TextView for each store feature the location data
 * reports. The features are checked in a fixed order: location pickup, credit card, wifi, parking
 * and travel card. The three numeric features count only when they are exactly 1. The pickup tag
 * gets the highlight style and every other tag the normal tag style.
 */
package app.storemap;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import app.event.StringRes2;

import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.ui.StackLayout;

import java.util.ArrayList;

import display.DisplayUtils;
import theme.ThemeManager;

import display.DensityUtils;

public class StoreFeatureTags {


        public void showFeatures(Context context, StackLayout flowLayout, LocationListDataList locationData) {
            // Holds string resource ids, added in display order. For example, pickup and wifi
            // alone give two tags, pickup first.
            ArrayList<Integer> listInt = new ArrayList<>();
            if (locationData.getIsAvailableLocationPickup()) {
                listInt.add(StringRes2.storedetail_locationpickup);
            }
            if (locationData.getCreditCard() == 1) {
                listInt.add(StringRes2.storedetail_creditcard);
            }
            if (locationData.getWifi() == 1) {
                listInt.add(StringRes2.storedetail_wifi);
            }
            if (locationData.getParking() == 1) {
                listInt.add(StringRes2.storedetail_parking);
            }
            if (locationData.isAcceptTravelCard()) {
                listInt.add(StringRes2.storedetail_travelcard);
            }

            // A single params object is shared by every tag view created below.
            StackLayout.ChildLayoutParams params = new StackLayout.ChildLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Tags are appended to flowLayout, and any children it already has are left in place.
            for (Integer i : listInt) {
                TextView tv = new TextView(context);
                tv.setText(i);
                // setTextSize with one argument uses sp, so each tag is 12 sp.
                tv.setTextSize(12);
                tv.setLayoutParams(params);
                // Each tag gets 4 dp of padding on every side, converted to pixels for the current
                // display.
                tv.setPadding(DisplayUtils.dpToPx(4, context.getResources().getDisplayMetrics()),
                        DensityUtils.dpToPx(context, 4),
                        DensityUtils.dpToPx(context, 4),
                        DisplayUtils.dpToPx(4, context.getResources().getDisplayMetrics()));
                flowLayout.addView(tv);
                // The Integer is unboxed for this comparison, so the pickup resource id selects
                // the highlight style.
                if (i == StringRes2.storedetail_locationpickup) {
                    ThemeManager.getInstance().applyHighlightTagStyle(tv);
                } else {
                    ThemeManager.getInstance().applyTagStyle(tv);
                }
            }
        }
    }
