package descriptors;

/**
 * Backing or delegate field of a property.
 */
public interface FieldDescriptor {
}
