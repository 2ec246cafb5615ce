/*
 * When a related work is tapped on the product page, logs the tap with the work id and sale page
 * id. It then opens that work through a route built from the work id and the primary id.
 */
package productscreen;

import android.content.Context;

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.analytics.AnalyticsTracker;
import app.event.StringIds;
import launcher.ActivityLauncher;
import action.ActionHandler;
import router.ActionRunner;
import app.relatedworks.OnRelatedWorkClickListener;

public class ProductIxroRixItemListener implements OnRelatedWorkClickListener {
    public final ProductFirstScreenFragment fragment;

    public ProductIxroRixItemListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRelatedWorkClick(CmsIxroRixItem item) {
        AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
        AnalyticsTracker.get().trackFaEvent(fragment.getString(StringIds.fa_staff_board_related),
                item.getWorkId(), fragment.getString(StringIds.fa_board_salepage_related_work),
                fragment.getString(StringIds.fa_sale_page), String.valueOf(fragment.salePageId), null);

        // The returned handler is cast to ActionRunner to open it, so createIxroRixWorkRoute must
        // return an ActionRunner.
        ActionHandler actionHandler = ActivityLauncher.createIxroRixWorkRoute(item.getWorkId(), item.getPrimaryId());
        Context context = fragment.getContext();
        ((ActionRunner) actionHandler).open(context);
    }
}
