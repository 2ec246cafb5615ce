/*
 * A no-argument function object that returns ThemeKeys.create() on each call.
 */
package app.coupon2

import theme.ThemeKeys

object DefaultGalleFenLambda : Function0<Any> {
    override fun invoke(): Any {
        return ThemeKeys.create()
    }
}
