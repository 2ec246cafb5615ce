package searchdata;

/**
 * A search history row: a keyword searched before.
 */
public class LiveDataObservable implements CouponRepository<String> {

    public String title;

    public LiveDataObservable(String title) {
        this.title = title;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public String getData() {
        return title;
    }
}
