/*
 * Builds a new coupon object on every get() call, and the id given at construction decides what it
 * builds: 0 a CouponService, 1 and 2 a CouponDialog, 3 a CouponListView, any other value a
 * CouponPointPresenter. Each choice reuses the same two providers and casts their results to the
 * types it needs, so the caller must pair each id with providers that return matching types.
 */
package coupon;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.point.CouponPointPresenter;

import app.event.MigrationPreferences;
import couponlist.CouponListView;
import couponui.CouponDialog;
import helper.PromotionSpHelper;
import provider.InstanceProvider;
import rx.DisposableHolder;

public final class CouponPresenterProvider implements InstanceProvider {
    public final InstanceProvider<MigrationPreferences> contextProvider;
    public final InstanceProvider<PromotionSpHelper> analyticsProvider;
    public final int id;

    public CouponPresenterProvider(InstanceProvider contextProvider, InstanceProvider analyticsProvider, int id) {
        this.id = id;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public CouponDialog createDialog() {
        // Id 1 expects an Activity from contextProvider. Id 2, and any other id that reaches here,
        // expects a Fragment and uses that fragment's context.
        switch (id) {
            case 1: {
                Activity activity = (Activity) contextProvider.get();
                ToastHelper msgManager = (ToastHelper) analyticsProvider.get();
                CouponDialog dialog = new CouponDialog(activity);
                dialog.setMsgManager(msgManager);
                return dialog;
            }
            default: {
                Fragment fragment = (Fragment) contextProvider.get();
                ToastHelper toastHelper = (ToastHelper) analyticsProvider.get();
                CouponDialog dialog = new CouponDialog(fragment.getContext());
                dialog.setMsgManager(toastHelper);
                return dialog;
            }
        }
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                // Passes both provided values to the service constructor without casting them.
                CouponService couponService = new CouponService(contextProvider.get(), analyticsProvider.get());
                return couponService;
            case 1:
                return this.createDialog();

            case 2:
                return this.createDialog();

            case 3:
                Fragment fragment = (Fragment) this.contextProvider.get();
                CouponAnalytics couponAnalytics = (CouponAnalytics) this.analyticsProvider.get();
                // The list view is built from the fragment's context, so the fragment must be
                // attached when get() runs.
                CouponListView listView = new CouponListView(fragment.getContext());
                listView.setCouponAnalytics(couponAnalytics);
                return listView;

            default:
                // Ids 4 and up, and negative ids, land here.
                CouponRepository repository = (CouponRepository) this.contextProvider.get();
                DisposableHolder disposableHolder = (DisposableHolder) this.analyticsProvider.get();
                return new CouponPointPresenter(repository, disposableHolder);
        }
    }
}
