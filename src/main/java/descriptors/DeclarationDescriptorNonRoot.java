package descriptors;

/**
 * Declaration that always has a containing declaration (anything but a module).
 */
public interface DeclarationDescriptorNonRoot extends DeclarationDescriptor {
}
