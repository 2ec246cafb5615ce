package handler

import android.content.Context
import fragmentaction.ActionRunner

/** A menu action that opens a page: [runner] opens it from the screen's context. */
class ActionHandlerImpl(private val runner: ActionRunner) {

    fun handle(context: Context?) = runner.run(context)
}
