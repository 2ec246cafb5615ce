package brivanor.loyaltypoint

import io.reactivex.functions.Function

/** Maps a call's result with [mapper]; lets a mapping object stand in a map() step. */
class ResultMapper<T : Any, R : Any>(private val mapper: Function<in T, out R>) : Function<T, R> {

    override fun apply(t: T): R = mapper.apply(t)
}
