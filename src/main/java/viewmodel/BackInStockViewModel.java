package viewmodel;

/**
 * A value that takes part in a generated GraphQL type's hashCode and toString. Implementations
 * must give equal values equal hash codes and a toString that can stand in a query string.
 */
public interface BackInStockViewModel {
}
