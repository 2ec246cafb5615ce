package action

/** Something a screen runs when its action (e.g. a toolbar share button) is tapped. */
fun interface ActionCallback {
    fun onAction()
}
