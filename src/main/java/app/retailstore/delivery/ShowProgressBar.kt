/*
 * Event read by ProgressBarObserver; built without arguments, it shows the bar.
 */
package app.retailstore.delivery

data class ShowProgressBar(val shouldShow: Boolean = true)
