/*
 * Shows a two-column grid of sale pages passed in through the fragment arguments, and opens a
 * product page when one is tapped. onCreate reads the list, and onCreateView builds the spaced
 * grid and loads a new adapter with that list. Clicks arrive as TelreMexClickEvent through the
 * default EventBus. The fragment is registered there only between onStart and onStop, so taps are
 * routed only while it is started. Each start also records a screen view, and onActivityCreated
 * sets the action bar title.
 */
package com.torlanix.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.DimenRes2;
import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;
import router.AppRouter;
import app.router.ProductPageRoutes;
import app.salepage.SalePageAdapter;
import display.DisplayUtils;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.TelreMexClickEvent;
import com.torlanix.ui.TripleLayoutRecyclerView;

import de.greenrobot.event.EventBus;

import ui.decoration.SpacingItemDecoration;

import java.util.ArrayList;

public class FreeGiftTelreMexFragment extends RetrofitActionBarFragment {

    public ArrayList<SalePageShort> telreMex;
    public SalePageAdapter salePageAdapter;
    public TripleLayoutRecyclerView tripleLayoutRecyclerView;
    public RecyclerView.ItemDecoration itemDecoration;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int title = StringRes2.freegift_mustbuy_title;
        setActionBarTitle(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The category id is read but not used
        getArguments().getInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid");
        // Read once per fragment instance; each call to onCreateView copies this list into a newly
        // created adapter.
        this.telreMex = getArguments().getParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data");
        this.itemDecoration = new SpacingItemDecoration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.freegift_salepage_list_main, container, false);
        tripleLayoutRecyclerView = v.findViewById(ViewIds.recyclerview);

        // A fresh decoration is configured for every new view. The header offset is 8 dp converted
        // with the current display density, e.g. 16 px at density 2.0.
        this.itemDecoration = new SpacingItemDecoration();
        ((SpacingItemDecoration) this.itemDecoration).setMode(CategoryViewType.GRID);
        ((SpacingItemDecoration) this.itemDecoration).setSpacingRes(DimenRes2.xsmall_space);
        ((SpacingItemDecoration) this.itemDecoration).setHeaderOffset(DisplayUtils.dpToPx(8.0f, requireContext().getResources().getDisplayMetrics()));

        tripleLayoutRecyclerView.addItemDecoration(this.itemDecoration);
        // Span 2 matches the two columns of the GridLayoutManager set below.
        tripleLayoutRecyclerView.setViewSpan(2);

        this.salePageAdapter = new SalePageAdapter();
        // Items are filled before the adapter is attached, so the first layout already shows the
        // whole list.
        this.salePageAdapter.items.addAll(this.telreMex);
        this.salePageAdapter.notifyDataSetChanged();

        tripleLayoutRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        tripleLayoutRecyclerView.setAdapter(this.salePageAdapter);

        return v;
    }

    /**
     * EventBus calls this on the main thread, and only while the fragment is registered. It routes
     * by the clicked item's SalePageId.
     */
    public void onEventMainThread(TelreMexClickEvent clickEvent) {
        SalePageShort item = clickEvent.getSalePageShort();
        ProductPageRoutes.routeProductPage(AppRouter.router, item.SalePageId).navigate(this.getActivity(), null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds every row each time the fragment returns to the foreground.
        salePageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();

        trackScreenView(getString(StringRes2.ga_free_gift_salepage_list));
        // Registration is paired with unregistration in onStop, which keeps each register matched
        // by one unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }
}
