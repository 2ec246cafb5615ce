/*
 * Orders free gifts by ascending TotalPrice using that value's own compareTo. A null TotalPrice on
 * the first gift throws NullPointerException.
 */
package app.promotion;

import com.torlanix.data.model.promotion.FreeGift;

import java.util.Comparator;

public class FreeGiftPriceComparator implements Comparator<FreeGift> {
    public FreeGiftPriceComparator(FreeGiftAdapter adapter) {
    }

    @Override
    public int compare(FreeGift freeGift0, FreeGift freeGift1) {
        return freeGift0.TotalPrice.compareTo(freeGift1.TotalPrice);
    }
}
