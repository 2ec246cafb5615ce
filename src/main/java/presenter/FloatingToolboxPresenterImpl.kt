/*
 * Loads the toolbox on start in a main-thread coroutine and keeps it in a field that the tap
 * handlers read. Until a load succeeds, or if it returns null, pin and box taps do nothing. clear
 * cancels the scope for good, so a later start never loads again.
 */
package presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.ErrorLogger
import model.ToolboxItem

/**
 * Loads the toolbox through [useCase] when started: a pinned item shows its button, and items
 * show the toolbox button. Taps open the items' links on [view].
 */
class FloatingToolboxPresenterImpl(
    private val useCase: FloatingToolboxUseCase,
    private val view: FloatingToolboxView,
) : FloatingToolboxPresenter {

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var toolbox: FloatingToolboxUseCase.Toolbox? = null

    override fun start() {
        scope.launch {
            try {
                val loaded = useCase.getToolbox() ?: return@launch
                toolbox = loaded
                loaded.pin?.let { view.showPin(it.type, it.iconUrl) }
                if (loaded.items.isNotEmpty()) {
                    view.showBox()
                }
            } catch (e: Exception) {
                // A failed load is only logged and leaves the stored toolbox as it was.
                ErrorLogger.log(e)
            }
        }
    }

    override fun clear() {
        scope.cancel()
    }

    override fun onPinClick() {
        toolbox?.pin?.url?.let { view.openUrl(it) }
    }

    override fun onBoxClick() {
        toolbox?.let { view.showItems(it.items) }
    }

    override fun onItemClick(item: ToolboxItem) {
        item.url?.let { view.openUrl(it) }
    }

    /**
     * Restores only the buttons shown before; the pin comes back only if the loaded toolbox has
     * one.
     */
    override fun onDismiss(showPin: Boolean, showBox: Boolean) {
        val pin = toolbox?.pin
        if (showPin && pin != null) {
            view.showPin(pin.type, pin.iconUrl)
        }
        if (showBox) {
            view.showBox()
        }
    }
}
