package app.retailstore.delivery

/** A one-off event carrying [content]. */
class Event<out T>(val content: T)
