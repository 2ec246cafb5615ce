package app.reflect.structure

import naming.FqName
import naming.Name

/**
 * A Java class to resolve: its names, its origin and, for nested classes, its outer class.
 */
interface JavaClass {
    /** Null for local and anonymous classes. */
    val fqName: FqName?
    val name: Name
    val origin: ClassOrigin
    /** Null for top-level classes. */
    val outerClass: JavaClass?
}
