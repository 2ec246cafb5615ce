/*
 * Rx mapping function that turns a location detail response into its data list. It returns a new
 * empty list when the response is null or carries no entries.
 */
package coupon;

import com.torlanix.data.model.ecoupon.ECouponStatusList;
import com.torlanix.data.model.newo2o.LocationDetailListResponse;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public final class LocationDataMapper implements Function {
    /**
     * The mapper holds no state, so one shared instance serves all streams.
     */
    public static final LocationDataMapper INSTANCE = new LocationDataMapper();

    @Override
    public final Object apply(Object o) {
        LocationDetailListResponse response = (LocationDetailListResponse) o;
        ECouponStatusList statusList = CouponRepository.statusList;
        return ((response != null) && (!response.getData().isEmpty())) ? (response.getData()) : (new ArrayList<>());
    }
}
