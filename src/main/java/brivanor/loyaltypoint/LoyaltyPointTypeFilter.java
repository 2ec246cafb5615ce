/*
 * A type whose constructor takes an integer type code and keeps no state.
 */
package brivanor.loyaltypoint;

public class LoyaltyPointTypeFilter {
    public LoyaltyPointTypeFilter(int type) {
    }
}
