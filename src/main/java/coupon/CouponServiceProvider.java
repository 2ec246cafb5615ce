/*
 * On each get() call, builds either a CouponRepository or a CouponOfflineUseViewModel from the
 * same five providers. The type chosen at construction decides which one, and create() always
 * picks the repository. For the view model, each provider's result is cast through Object to a
 * type other than its declared one, so the providers passed in must actually yield those types.
 */
package coupon;

import android.content.Context;

import com.torlanix.module.coupon.service.CouponCache;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponInfoDataWrapper;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineDisplayData;

import app.event.IdManager;
import promotion.PromotionSpHelper;
import app.coupon.offlineuse.CouponOfflineUseRepo;
import offlineuse.CouponOfflineUseService;
import app.coupon.offlineuse.CouponOfflineUseViewModel;
import provider.InstanceProvider;

public final class CouponServiceProvider implements InstanceProvider {
    public final int providerType; // 0 builds a CouponRepository, otherwise a CouponOfflineUseViewModel
    public final InstanceProvider<CouponService> couponService;
    public final InstanceProvider<PromotionSpHelper> couponDisplay;
    public final InstanceProvider<CouponCache> couponCache;
    public final InstanceProvider<Integer> count;
    public final InstanceProvider<IdManager> appContext;

    /**
     * Provider order matters, because each slot feeds a different constructor argument in each
     * branch. For example, the fourth slot is the repository's count and the view model's offline
     * service.
     */
    public CouponServiceProvider(InstanceProvider couponService, InstanceProvider couponDisplay, InstanceProvider couponCache, InstanceProvider count, InstanceProvider appContext, int creation_type) {
        providerType = creation_type;
        this.couponService = couponService;
        this.couponDisplay = couponDisplay;
        this.couponCache = couponCache;
        this.count = count;
        this.appContext = appContext;
    }

    public static CouponServiceProvider create(InstanceProvider<CouponService> couponService, InstanceProvider<PromotionSpHelper> couponDisplay, InstanceProvider<CouponCache> couponCache, InstanceProvider<Integer> count, InstanceProvider<IdManager> appContext) {
        // Type 0 selects the repository branch.
        return new CouponServiceProvider(couponService, couponDisplay, couponCache, count, appContext, 0);
    }

    @Override
    public Object get() {
        switch (providerType) {
            case 0:
                CouponService service = couponService.get();
                PromotionSpHelper spHelper = couponDisplay.get();
                CouponCache cache = couponCache.get();
                // Unboxing requires the count provider to return a non-null Integer.
                int countValue = count.get().intValue();
                IdManager idManager = appContext.get();
                return new CouponRepository(service, spHelper, cache, countValue, idManager);
            default:
                // The (Object) casts step around the declared generic types, so each value must
                // really be of the cast type or the cast throws ClassCastException.
                CouponInfoDataWrapper couponData = (CouponInfoDataWrapper) (Object) couponService.get();
                CouponOfflineDisplayData couponDisplayData = (CouponOfflineDisplayData) (Object) couponDisplay.get();
                CouponOfflineUseRepo couponRepo = (CouponOfflineUseRepo) (Object) couponCache.get();
                CouponOfflineUseService couponOfflineService = (CouponOfflineUseService) (Object) count.get();
                Context couponAppContext = (Context) (Object) appContext.get();
                return new CouponOfflineUseViewModel(couponData, couponDisplayData, couponRepo, couponOfflineService, couponAppContext);
        }
    }
}
