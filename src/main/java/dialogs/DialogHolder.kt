package dialogs

import androidx.fragment.app.DialogFragment

/** Holds a popup dialog whose close button hides its view and dismisses it. */
class DialogHolder(val popup: DialogFragment)
