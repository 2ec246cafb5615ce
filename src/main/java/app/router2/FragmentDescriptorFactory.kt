package app.router2

import routing.FragmentRouteRegistry

/** The name a registrar registers a screen class under: the class's own name. */
object FragmentDescriptorFactory {
    fun create(registry: FragmentRouteRegistry, tag: String, screen: Class<*>, description: String): String = screen.name
}
