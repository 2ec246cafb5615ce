/*
 * A refreshable page whose pull gesture asks the owning view's presenter to reload loyalty-point
 * data, passing true.
 */
package brivanor.loyaltypoint;

import android.content.Context;

public class LoyaltyPointValidPointPage extends LoyaltyPointPullRefreshPage {
    public final MemberLoyaltyPointView owner;

    public LoyaltyPointValidPointPage(MemberLoyaltyPointView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * The cast requires owner.presenter to be a non-null LoyaltyPointPresenter by the time the
     * user pulls.
     */
    @Override
    public void onRefresh() {
        ((LoyaltyPointPresenter) owner.presenter).loadLoyaltyPointData(true);
    }
}
