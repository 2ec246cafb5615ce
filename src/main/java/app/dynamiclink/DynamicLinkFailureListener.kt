package app.dynamiclink

import com.google.android.gms.tasks.OnFailureListener
import logging.ErrorLogger

/** A dynamic link that could not be resolved: the failure is only logged. */
object DynamicLinkFailureListener : OnFailureListener {

    override fun onFailure(e: Exception) {
        ErrorLogger.log(e)
    }
}
