package descriptors;

/**
 * Declaration that names a type: a class, type alias or type parameter.
 */
public interface ClassifierDescriptor extends DeclarationDescriptor {
}
