/*
 * Joins the container, visibility and external-callable contracts, and adds type parameters and a
 * sealed flag for class-like declarations.
 */
package descriptors;

import java.util.List;

public interface ClassLikeDescriptor extends ContainerDescriptor,DescriptorWithVisibility, ExternalCallableDescriptor, ClassLikeMarker<ClassLikeDescriptor> {
    List<TypeParameterDescriptor> getTypeParameters();

    boolean isSealed();
}
