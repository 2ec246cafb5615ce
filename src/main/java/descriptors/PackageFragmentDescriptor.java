package descriptors;

/**
 * Part of a package, as DescriptorVisitor.visitPackageFragment receives it.
 */
public interface PackageFragmentDescriptor {
}
