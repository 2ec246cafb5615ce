/*
 * A declaration descriptor that also exposes a Visibility through getVisibility.
 */
package descriptors;

public interface DescriptorWithVisibility extends DeclarationDescriptor {
    Visibility getVisibility();
}
