package event

/**
 * A one-off event carried by LiveData: [content] is handed out once through
 * [getContentIfNotHandled]; [peekContent] reads it without using it up.
 */
class ResultEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The content the first time; null once it has been handled. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
