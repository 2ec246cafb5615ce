package r3

/** A looping pager's adapter: [getRealCount] is the number of distinct pages behind its virtual ones. */
interface RealCountProvider {
    fun getRealCount(): Int
}
