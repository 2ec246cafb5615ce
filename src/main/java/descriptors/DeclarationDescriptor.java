/*
 * The root contract of the descriptor model: every declaration is annotated and has a name, a
 * containing declaration, an original and visitor dispatch through accept.
 */
package descriptors;

import annotated.Annotated;
import naming.Name;

public interface DeclarationDescriptor extends Annotated {
    Name getName();

    DeclarationDescriptor getContainingDeclaration();

    <R, D> R accept(DescriptorVisitor<R, D> visitor, D data);

    DeclarationDescriptor getOriginal();
}
