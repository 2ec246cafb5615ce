/*
 * A declaration with a source element; it restates getContainingDeclaration without changing its
 * return type.
 */
package descriptors;

public interface MemberDescriptor extends DescriptorWithSource {
    @Override
    DeclarationDescriptor getContainingDeclaration();
}
