/*
 * The type parameter contract: position index, variance, annotations, upper bounds, and the
 * captured-from-outer and reified flags. getOriginal3 returns the original as a
 * TypeParameterDescriptor, and getContainer is restated.
 */
package descriptors;

import annotation.Annotations;
import markers.TypeParameterMarker;
import types.DeclarationContainer;
import types.KotlinType;
import types.Variance;

import java.util.List;

public interface TypeParameterDescriptor extends ContainerDescriptor, TypeParameterMarker {
    int getIndex();

    Variance getVariance();

    Annotations getAnnotations();

    List<KotlinType> getUpperBounds();

    boolean isCapturedFromOuter();

    boolean isReified();

    TypeParameterDescriptor getOriginal3();

    @Override
    DeclarationContainer getContainer();
}
