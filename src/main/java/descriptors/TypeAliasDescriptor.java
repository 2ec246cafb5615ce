package descriptors;

/**
 * Type alias declaration, as DescriptorVisitor.visitTypeAlias receives it.
 */
public interface TypeAliasDescriptor {
}
