package jg

import settings.AppSettings

/**
 * Something a screen shares: gives the web link it is shared by.
 */
sealed class Shareable {

    abstract fun createLink(): String

    /** A page with no web page of its own, shared by its [title] with the shop's web site link. */
    class Title(val title: String) : Shareable() {
        override fun createLink(): String = "https://" + AppSettings.instance.getWebDomain() + "/"
    }
}
