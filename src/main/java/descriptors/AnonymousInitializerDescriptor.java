package descriptors;

/**
 * Anonymous init block of a class, as DescriptorVisitor.visitAnonymousInitializer receives it.
 */
public interface AnonymousInitializerDescriptor {
}
