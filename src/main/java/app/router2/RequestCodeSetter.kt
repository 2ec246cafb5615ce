/*
 * Writes its fixed request code into whatever FragmentInfo it is invoked with.
 */
package app.router2

import fragmentinfo.FragmentInfo

class RequestCodeSetter(
    val value: Int
) : (FragmentInfo) -> Unit {

    override fun invoke(builder: FragmentInfo) {
        builder.requestCode = value
    }
}
