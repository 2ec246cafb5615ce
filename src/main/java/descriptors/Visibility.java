package descriptors;

/**
 * Visibility of a declaration (public, internal, protected, private).
 */
public interface Visibility {
}
