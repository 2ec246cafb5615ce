package descriptors;

/**
 * Marks a class-like declaration; T is the declaration type itself.
 */
public interface ClassLikeMarker<T> {
}
