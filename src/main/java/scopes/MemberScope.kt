package scopes

import app.reflect.lookup.LookupLocation
import descriptors.ClassifierDescriptor
import naming.Name

/**
 * Members of a class or package, looked up by name.
 */
interface MemberScope {
    /** The class, type alias or type parameter with this name, or null if the scope has none. */
    fun getClassifier(name: Name, location: LookupLocation): ClassifierDescriptor?
}
