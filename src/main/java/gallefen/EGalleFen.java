/*
 * Supplies a new CouponOfflineUseService on each get(), built with the context held by the
 * AppContext singleton.
 */
package gallefen;

import provider.AppContext;
import offlineuse.CouponOfflineUseService;
import provider.InstanceProvider;

public final class EGalleFen implements InstanceProvider {
    public static final EGalleFen INSTANCE = new EGalleFen();

    @Override
    public Object get() {
        return new CouponOfflineUseService(AppContext.getInstance().getContext());
    }
}
