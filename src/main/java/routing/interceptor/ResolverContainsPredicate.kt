/*
 * Predicate that reports whether a resolver appears in the given list.
 */
package routing.interceptor

class ResolverContainsPredicate(private val list: List<RouteResolver<String>>) : (RouteResolver<*>) -> Boolean {

    override fun invoke(input: RouteResolver<*>): Boolean {
        return list.contains(input)
    }

}
