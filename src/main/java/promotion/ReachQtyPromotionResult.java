/*
 * Finds the first entry in the cart's reach-quantity promotion list whose id equals the given
 * promotion id. It returns itself as the result.
 */
package promotion;

import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

public class ReachQtyPromotionResult implements ResultProvider {
    public ShoppingCartV4 shoppingCart;
    public ReachQtyPromotionList reachQtyPromotion;
    public int promotionId;

    public ReachQtyPromotionResult(int promotionId, ShoppingCartV4 shoppingCart) {
        this.promotionId = promotionId;
        this.shoppingCart = shoppingCart;

        for (ReachQtyPromotionList r : this.shoppingCart.getShoppingCartData().getReachQtyPromotionList()) {
            // The int id widens to long for the comparison. With no match, reachQtyPromotion stays
            // null.
            if (r.getPromotionId().longValue() == this.promotionId) {
                reachQtyPromotion = r;
                break;
            }
        }
    }

    @Override
    public Object getResult() {
        return this;
    }
}
