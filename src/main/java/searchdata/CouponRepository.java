package searchdata;

/**
 * One row of the search page list (history entry, suggestion, header, ...): its view type and the
 * data it shows. Each row's view holder casts it to its own type.
 * View types: 0 hot keywords, 1 history entry, 2 section header, 3 more/less history,
 * 4 suggestion, 5 clear history.
 */
public interface CouponRepository<T> {

    int getViewType();

    T getData();
}
