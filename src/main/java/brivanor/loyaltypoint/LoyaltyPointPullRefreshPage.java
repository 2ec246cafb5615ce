/*
 * Base page that wraps a pull-to-refresh RecyclerView and an empty state made of a view, an image
 * and a text, all inflated from one layout. The constructor inflates the layout, finds the child
 * views, colours the refresh spinner from the theme and registers itself as the refresh listener,
 * so a subclass only supplies onRefresh. setEmpty then switches between the list and the empty
 * state.
 */
package brivanor.loyaltypoint;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event.LayoutIds;
import app.event.ViewIds;
import app.resources.ColorRes;
import theme.ThemeManager;

import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointEmptyView;

public abstract class LoyaltyPointPullRefreshPage extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {
    public ImageView emptyImage;
    public TextView emptyText;
    public NySwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MemberLoyaltyPointEmptyView emptyView;

    public LoyaltyPointPullRefreshPage(Context context) {
        super(context);

        // Inflated with a null parent so nothing is attached yet; the result becomes this page's
        // only child at the end of the constructor.
        View rootView = inflate(getContext(), LayoutIds.view_pull_to_refresh_recycler_view, null);

        // Sets match-parent in both directions on this page itself, using LinearLayout parameters.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        refreshLayout = rootView.findViewById(ViewIds.srl_pull_to_refresh);
        recyclerView = rootView.findViewById(ViewIds.rv_pull_to_refresh);
        emptyView = rootView.findViewById(ViewIds.mlpev_pull_to_refresh_empty_view);
        emptyImage = rootView.findViewById(ViewIds.member_loyalty_point_empty_image);
        emptyText = rootView.findViewById(ViewIds.member_loyalty_point_empty_text);

        // The theme manager receives the pull-refresh colour resource as its input and returns the
        // colour actually used for the spinner.
        refreshLayout.setColorSchemeColors(ThemeManager.getInstance()
                .getRefreshColor(getContext().getResources().getColor(ColorRes.bg_common_pullrefresh)));
        // Registered in the constructor, so every swipe on any page reaches the subclass's
        // onRefresh.
        refreshLayout.setOnRefreshListener(this);

        addView(rootView);
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public MemberLoyaltyPointEmptyView getEmptyView() {
        return this.emptyView;
    }

    /**
     * The list and the three empty-state views always get opposite visibilities, so only one side
     * shows at a time.
     */
    public void setEmpty(boolean isEmpty) {
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyImage.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
