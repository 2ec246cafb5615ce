/*
 * Wraps a promotion detail, possibly null, and returns it unchanged as the result.
 */
package promotion;

import com.torlanix.data.model.promotion.PromotionDetail;

public class PromotionDetailResult implements ResultProvider {
    public PromotionDetail promotionDetail;

    public PromotionDetailResult(PromotionDetail promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    @Override
    public Object getResult() {
        return this.promotionDetail;
    }
}
