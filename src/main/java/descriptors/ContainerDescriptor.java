/*
 * A member descriptor that also exposes a DeclarationContainer, a TypeConstructor and an original
 * through getOriginal2, which is separate from getOriginal.
 */
package descriptors;

import types.DeclarationContainer;
import types.TypeConstructor;

public interface ContainerDescriptor extends MemberDescriptor {
    ContainerDescriptor getOriginal2();

    DeclarationContainer getContainer();

    TypeConstructor getTypeConstructor();
}
