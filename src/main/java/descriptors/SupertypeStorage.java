package descriptors;

/**
 * Holds the supertypes of a class, keyed by T.
 */
public interface SupertypeStorage<T> {
}
