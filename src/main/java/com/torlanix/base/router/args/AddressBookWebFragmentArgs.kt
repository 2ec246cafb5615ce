package com.torlanix.base.router.args

import android.os.Bundle
import bundles.getArg
import bundles.putArg
import routeargs.RouteArgs
import java.util.Objects

/**
 * Route arguments for the address book web page: the edit type value and the address id, if any.
 */
class AddressBookWebFragmentArgs(
    val type: String,
    val id: Long?
) : RouteArgs {
    override fun toBundle() = Bundle().also {
        String::class.java.putArg(it, this.type, "type")
        Long::class.java.putArg(it, this.id, "id")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressBookWebFragmentArgs {
            val type = bundle.getArg(String::class.java, "type")
            val id = bundle.getArg(Long::class.java, "id")

            return AddressBookWebFragmentArgs(
                type = Objects.requireNonNull<String>(type, "type"),
                id = id
            )
        }
    }
}
