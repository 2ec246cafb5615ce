package screenshot

/** Hears that the user took a screenshot. */
interface ScreenshotCallback {
    fun onScreenshotTaken()
}
