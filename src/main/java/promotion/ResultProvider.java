/*
 * Generic source of a single result value, typed by T.
 */
package promotion;

public interface ResultProvider<T> {
    T getResult();
}
