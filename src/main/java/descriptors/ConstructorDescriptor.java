package descriptors;

/**
 * Constructor of a class, as ClassDescriptor.getConstructors lists them.
 */
public interface ConstructorDescriptor {
}
