package tracking

import android.content.Context
import app.modules.Module

/** A module that is handed the app context at start and names its screen's fragment class. */
interface TrackingModule : Module {
    fun setContext(context: Context)
    fun getFragmentClassName(): String
}
