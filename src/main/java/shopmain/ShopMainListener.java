package shopmain;

import io.reactivex.subjects.ReplaySubject;

/**
 * A page of the shop main screen that follows the screen's events (see {@link ShopMainEvent}).
 */
public interface ShopMainListener {
    void observeShopMainEvents(ReplaySubject<ShopMainEvent> replaySubject);
}
