/*
 * Declares thirteen visit methods, one per descriptor kind, for use with
 * DeclarationDescriptor.accept. Each one takes the descriptor plus a caller-chosen value of type D
 * and returns R, so a single visitor can compute results over any descriptor. These interface
 * methods have no default bodies, so adding a kind here forces every implementing visitor to
 * supply the new method.
 */
package descriptors;

public interface DescriptorVisitor<R, D> {
    R visitClassifier(ClassifierDescriptor descriptor, D data);

    R visitTypeAlias(TypeAliasDescriptor descriptor, D data);

    R visitPackageFragment(PackageFragmentDescriptor descriptor, D data);

    R visitTypeParameter(TypeParameterDescriptor descriptor, D data);

    R visitClass(ClassDescriptor descriptor, D data);

    R visitPropertyWithConstant(ConstantPropertyDescriptor descriptor, D data);

    R visitPropertyGetter(PropertyGetterDescriptor descriptor, D data);

    R visitProperty(PropertyDescriptor descriptor, D data);

    R visitValueParameter(ValueParameterDescriptor descriptor, D data);

    R visitPropertySetter(PropertySetterDescriptor descriptor, D data);

    R visitCallable(kotlin.reflect.jvm.internal.impl.descriptors.e_2 descriptor, D data);

    R visitFunction(kotlin.reflect.jvm.internal.impl.descriptors.d_2 descriptor, D data);

    R visitAnonymousInitializer(AnonymousInitializerDescriptor descriptor, D data);
}
