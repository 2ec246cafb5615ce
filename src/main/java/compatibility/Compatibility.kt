/*
 * A two-valued marker for whether something is compatible or not.
 */
package compatibility

enum class Compatibility {
    Compatible, Incompatible;

}
