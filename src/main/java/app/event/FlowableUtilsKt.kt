/*
 * Wraps a Flowable in ApiTransformer through compose, keeping its element type.
 */
package app.event

import io.reactivex.Flowable
import vh.ApiTransformer

fun <T> Flowable<T>.apiTransform(description: String): Flowable<T> {
    return this.compose(ApiTransformer<T>())
}
