/*
 * The read-only contract for a class declaration in the descriptor model: its type constructor and
 * type parameters, four member scopes, constructors, companion object, sealed subclasses, constant
 * property and flags such as data, inline, fun and value. Several inherited getters (type
 * constructor, type parameters, modality, visibility, containing declaration) are restated here
 * with @Override and keep the same return types.
 */
package descriptors;

import scopes.MemberScope;
import types.TypeConstructor;
import types.TypeSubstitutor;

import java.util.Collection;
import java.util.List;

public interface ClassDescriptor extends DeclarationDescriptorNonRoot, ClassLikeDescriptor {
    @Override
    TypeConstructor getTypeConstructor();

    @Override
    List<TypeParameterDescriptor> getTypeParameters();

    @Override
    kotlin.reflect.jvm.internal.impl.descriptors.f_2 getModality();

    SupertypeStorage<TypeConstructor> getSupertypeStorage();

    /**
     * Of the four scope getters, only this one takes a TypeSubstitutor; the inner-classes, static
     * and unsubstituted member scopes take no argument.
     */
    MemberScope getMemberScope(TypeSubstitutor typeSubstitutor);

    MemberScope getUnsubstitutedInnerClassesScope();

    MemberScope getStaticScope();

    MemberScope getUnsubstitutedMemberScope();

    Collection<ClassDescriptor> getSealedSubclasses();

    ClassDescriptor getInlineClassRepresentation();

    kotlin.reflect.jvm.internal.impl.descriptors.c_2 getKind();

    @Override
    Visibility getVisibility();

    boolean isCompanionObject();

    boolean isData();

    boolean isInline();

    boolean isFun();

    boolean isValue();

    ConstructorDescriptor getPrimaryConstructor();

    Collection<ConstructorDescriptor> getConstructors();

    @Override
    DeclarationDescriptor getContainingDeclaration();

    ClassDescriptor getCompanionObject();

    ConstantPropertyDescriptor getConstantProperty();
}
