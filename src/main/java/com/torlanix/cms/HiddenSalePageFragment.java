/*
 * Shows a hidden CMS sale page, picked by a hash code from the arguments, inside a pull-to-refresh
 * container. onCreateView builds a CmsPageView2 and keeps it as the presenter. Pull-to-refresh,
 * onResume and onStop are forwarded to it, so they rely on onCreateView having run. The page view
 * reports back through the listener methods here: ending the refresh, setting the title, asking
 * the user to go back and hiding the floating toolbox.
 */
package com.torlanix.cms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;
import app.cms.view.CmsPageCallbacks;
import app.cms.view.CmsPageView2;
import app.cms.view.CmsRefreshListener;
import app.cms.view.CustomPageListener;
import dialog.DialogUtils;
import app.permission.PermissionRequester;
import ixrorix.IxroRixDetailContract;
import app.widget.WidgetLayouts;

import com.torlanix.base.helper.PermissionHelper;
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import com.torlanix.floatingtoolbox.view.FloatingToolbox;

import unnamed.ViewClickHandler;

public class HiddenSalePageFragment extends PullToRefreshFragmentV3 implements CmsRefreshListener, CustomPageListener, IxroRixDetailContract {

	public String pageHashCode;
	public CmsPageCallbacks presenter;
	public FloatingToolbox floatingToolbox;

    @Override
    public void onRefreshRequested() {
        // Callback from the CMS view, which is registered as its refresh listener; it ends the
        // pull-to-refresh state.
        finishRefreshing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		// Without the argument, pageHashCode stays null and is passed to the CMS view as is.
		if (data != null && data.containsKey("HiddenSalePageHashCode")) {
			this.pageHashCode = data.getString("HiddenSalePageHashCode");
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(WidgetLayouts.swipe_refresh_widget, container, false);
		// With attachToRoot true, inflate returns the root, so view is the swipe layout itself.
		// The lookups below search the page layout attached inside it.
		View view = inflater.inflate(LayoutIds.invisible_sale_page, swipeRefreshLayout, true);
		LinearLayout container_cms = view.findViewById(ViewIds.container);
		setupSwipeRefreshLayout();

		ImageView top_btn = view.findViewById(ViewIds.invisible_sale_page_top_btn);
		top_btn.setOnClickListener(new ViewClickHandler(this));

		floatingToolbox = view.findViewById(ViewIds.floating_toolbox);

        // The hidden page type plus the hash code select the content. requireContext throws if the
        // fragment has no context.
        CmsPageView2 cmsPageView = new CmsPageView2(this.requireContext(), CmsPageType.HiddenPage, pageHashCode, new PermissionHelper(new PermissionRequester(this)));
        cmsPageView.setOnCmsViewRefreshedListener(this);
        cmsPageView.setCustomPageListener(this);
		LinearLayout.LayoutParams not_show_sale_page_lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container_cms.addView(cmsPageView, not_show_sale_page_lp);
        // The view itself is the presenter, so later lifecycle calls go straight to it.
        presenter = cmsPageView;
		return view;
	}

    @Override
    public void onRefresh() {
        // A pull gesture asks the CMS view to reload.
        presenter.onRefresh();
    }

	@Override
	public void onResume() {
		super.onResume();
		presenter.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		presenter.onStop();
	}

	@Override
	public void setTitle(String title) {
		// The callback can arrive after the fragment is detached; the title is set only while it
		// is added.
		if (isAdded()) {
			setActionBarTitle(title);
		}
    }

    @Override
    public void onPageTitleChanged(@NonNull String s) {
        // no-op
    }

    @Override
    public void showTurnBackDialog(String alertText) {
        // The dialog's single button leaves the page through the activity's back handling. The
        // false argument passes along the dialog's cancelable flag.
        DialogUtils.showAlertDialog(getContext(), null, alertText, getString(StringRes2.hiddenpage_turn_back_dialog_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HiddenSalePageFragment.this.getActivity().onBackPressed();
            }
        }, null, null, false, null);
    }

    @Override
    public void hideFloatingToolbox() {
        // GONE also removes the toolbox's space from the layout.
        floatingToolbox.setVisibility(View.GONE);
    }
}
