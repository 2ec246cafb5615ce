/*
 * Supplies a new CouponOfflineUseRepo on each get(), pairing the shared CouponUseManager with a
 * fresh CouponDataSource built on the context held by AppContext.
 */
package gallefen;

import provider.AppContext;
import coupon.CouponUseManager;
import datasource.CouponDataSource;
import app.coupon.offlineuse.CouponOfflineUseRepo;
import provider.InstanceProvider;

public final class CouponInfoProvider implements InstanceProvider {
    public static final CouponInfoProvider INSTANCE = new CouponInfoProvider();

    @Override
    public Object get() {
        return new CouponOfflineUseRepo(CouponUseManager.INSTANCE, new CouponDataSource(AppContext.getInstance().getContext()));
    }
}
