/*
 * A declaration descriptor that also exposes a SourceElement through getSource.
 */
package descriptors;

public interface DescriptorWithSource extends DeclarationDescriptor {
    SourceElement getSource();
}
