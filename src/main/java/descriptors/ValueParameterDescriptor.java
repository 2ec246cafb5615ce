package descriptors;

/**
 * Value parameter of a function, as DescriptorVisitor.visitValueParameter receives it.
 */
public interface ValueParameterDescriptor {
}
