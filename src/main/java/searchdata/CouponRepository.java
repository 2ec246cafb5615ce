package searchdata;

/**
 * One row of the search page list (history entry, suggestion, header, ...). Each row's view holder
 * casts it to its own type.
 */
public interface CouponRepository {
}
