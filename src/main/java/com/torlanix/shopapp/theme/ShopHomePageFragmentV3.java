/*
 * Shows the shop home page as sections in a six-column RecyclerView inside a swipe-to-refresh
 * layout. renderSections hands the section list to HomeAdapter and rebuilds the icon-row
 * decoration from the sections' view types; clearSections and onDestroyView empty that same list.
 * Events from a ReplaySubject of ShopMainEvent slide the icons view up or back. A top button
 * appears when the user scrolls up, and looping banners stop auto-scrolling on pause and restart
 * on resume. onResume loads home data whenever the adapter is empty.
 */
package com.torlanix.shopapp.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ixdebex.LayoutRes;

import com.torlanix.base.views.custom.NySwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;

import display.DisplayUtils;

import shopmain.ShopMainListener;
import shopmain.ShopMainEvent;

import home.HomeItemDecoration;
import app.shop.adapter.HomeAdapter;
import home.HomeSpanSizeLookup;
import home.IconDecoration;

import app.shop.holder.BannerViewHolder;

import scroll.TabBarScrollListener;

import scrolltracking.ScrollTracker;

import sections.HomeSection;

import app.event.ViewIds;
import app.event.LayoutIds;

public class ShopHomePageFragmentV3 extends AbsShopHomeDataDroidFragmentV2 implements ShopMainListener {

    @Override
    public void observeShopMainEvents(ReplaySubject<ShopMainEvent> replaySubject) {
        // A null subject is ignored, and any earlier subscription is disposed so only one observer
        // moves the icons view.
        if(replaySubject == null) return;
        if(shopMainObserver != null) shopMainObserver.dispose();
        // Results are delivered on the main thread because onNext animates a view; a ReplaySubject
        // also re-delivers its buffered events to this new subscriber.
        shopMainObserver = replaySubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<ShopMainEvent>() {
                    @Override
                    public void onNext(ShopMainEvent shopMainEvent) {
                        // When visible, the icons rise by the height of the event fragment's view;
                        // otherwise they return to -16 pixels, both over 300 ms with deceleration.
                        if(shopMainEvent.isVisible) {
                            iconsView.animate()
                                    .translationY(-shopMainEvent.fragment.getView().getHeight())
                                    .setDuration(300)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .start();
                        } else {
                            iconsView.animate()
                                    .translationY(-16)
                                    .setDuration(300)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public RecyclerView recyclerView;
    public HomeAdapter adapter;
    public HomeItemDecoration itemDecoration;
    public IconDecoration iconDecoration;
    public View iconsView;
    public int pageVersion;
    private DisposableObserver<ShopMainEvent> shopMainObserver;

    @Override
    public void renderSections(ArrayList<HomeSection> sections) {
        // Headers, footers and icons are cleared first so positions from an earlier section list
        // do not remain.
        itemDecoration.headers.items.clear();
        itemDecoration.footers.items.clear();
        iconDecoration.icons.clear();
        IconDecoration.IconRow firstRow = iconDecoration.new IconRow();
        IconDecoration.IconRow secondRow = iconDecoration.new IconRow();
        for(int i = 0; i < sections.size(); i++) {
            int v = sections.get(i).getViewType();
            switch (v) {
                // Types 1005 and 1006 form the first icon row and 1007 and 1008 the second. The
                // first slot takes the first matching index while it still holds -1, and the
                // second slot is overwritten each time, so matches at 3, 4 and 5 give 3 and 5.
                case 1005:
                case 1006:
                    if(firstRow.first.type == -1 || firstRow.first.index == -1) {
                        firstRow.first.index = i;
                        firstRow.first.type = v;
                    }
                    firstRow.second.index = i;
                    firstRow.second.type = v;
                    break;
                case 1007:
                case 1008:
                    if(secondRow.first.type == -1 || secondRow.first.index == -1) {
                        secondRow.first.index = i;
                        secondRow.first.type = v;
                    }
                    secondRow.second.index = i;
                    secondRow.second.type = v;
                    break;

            }
        }
        // Both rows are added even when no section matched them.
        iconDecoration.addRow(firstRow);
        iconDecoration.addRow(secondRow);
        FragmentActivity activity = getActivity();
        // The activity and the activity's main ViewPager are given to the adapter before it
        // redraws.
        ViewPager viewPager = (ViewPager) getActivity().findViewById(ViewIds.shop_main_pager);
        adapter.activity = activity;
        adapter.viewPager = viewPager;
        adapter.sections = sections;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearSections() {
        // adapter.sections is the list passed to renderSections, so the caller's list is emptied
        // too.
        adapter.sections.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifySectionsChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Used as an extra bottom margin in pixels for the icons view; it stays 0 without
            // arguments.
            pageVersion = getArguments().getInt("com.shop.main.fragment.v3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The home layout is inflated into the swipe widget with attach set, so rootView is the
        // swipe widget itself, which is why it can be cast to NySwipeRefreshLayout below.
        View rootView = inflater.inflate(LayoutIds.shop_homepage_v2, swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(LayoutRes.swipe_refresh_widget, container, false), true);

        setupSwipeRefreshLayout();

        iconsView = rootView.findViewById(ViewIds.shop_home_icons_viewgroup);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin is pageVersion plus 16 dp in pixels; with pageVersion 0 on a 2x
        // density screen that is 32.
        layoutParams.setMargins(0,0,0, pageVersion + DisplayUtils.dpToPx(16.0F, getContext().getResources().getDisplayMetrics()));
        iconsView.setLayoutParams(layoutParams);

        recyclerView = rootView.findViewById(ViewIds.recycler_view);
        recyclerView.setHasFixedSize(true);
        ((NySwipeRefreshLayout) rootView).setScrollableChild(recyclerView);

        // Six spans; HomeSpanSizeLookup reads the adapter to size each item and caches span
        // indices.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
        recyclerView.setLayoutManager(layoutManager);

        itemDecoration = new HomeItemDecoration();
        iconDecoration = new IconDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(iconDecoration);

        adapter = new HomeAdapter(recyclerView);
        recyclerView.setAdapter(adapter);

        HomeSpanSizeLookup HomeSpanSizeLookup = new HomeSpanSizeLookup();
        HomeSpanSizeLookup.adapter = adapter;
        HomeSpanSizeLookup.setSpanIndexCacheEnabled(true);
        layoutManager.setSpanSizeLookup(HomeSpanSizeLookup);

        final ImageView topButton = rootView.findViewById(ViewIds.top_btn);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        ScrollTracker onScrollListener = new ScrollTracker(this, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down hides the top button and scrolling up shows it; the visibility
                // check avoids setting the same value again.
                if (dy > 0) {
                    if (topButton.getVisibility() != View.INVISIBLE) {
                        topButton.setVisibility(View.INVISIBLE);
                    }
                } else if (dy < 0) {
                    if (topButton.getVisibility() != View.VISIBLE) {
                        topButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new TabBarScrollListener(onScrollListener));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Sections are cleared along with the view, so the adapter holds none once the view is
        // gone.
        adapter.sections.clear();
        adapter.notifyDataSetChanged();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The observer reads the iconsView field, so it serves a view made again; it goes with the
        // fragment.
        if(shopMainObserver != null) {
            shopMainObserver.dispose();
            shopMainObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        RecyclerView recyclerView = this.recyclerView;
        // Only attached children are checked, so banners already scrolled off screen are not
        // touched.
        for (int i = 0, n = recyclerView.getChildCount(); i < n; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (viewHolder instanceof BannerViewHolder && ((BannerViewHolder) viewHolder).viewPager != null && ((BannerViewHolder) viewHolder).viewPager.isLooping()) {
                ((BannerViewHolder) viewHolder).viewPager.stopAutoScroll();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RecyclerView recyclerView = this.recyclerView;
        for (int i = 0, n = recyclerView.getChildCount(); i < n; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (viewHolder instanceof BannerViewHolder && ((BannerViewHolder) viewHolder).viewPager != null && ((BannerViewHolder) viewHolder).viewPager.isLooping()) {
                ((BannerViewHolder) viewHolder).viewPager.startAutoScroll();
            }
        }
        // Loads only when there is nothing to show, so returning to a filled page does not
        // refetch.
        if(adapter.getItemCount() == 0) {
            loadHomeData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is null until onCreateView runs, and this hint can arrive before that.
        if(isVisibleToUser && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws every item each time the fragment starts.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

}
