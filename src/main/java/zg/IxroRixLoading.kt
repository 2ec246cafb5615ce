package zg

import android.content.Intent
import app.event.AppContextHolder
import com.torlanix.ixrorix.TraceListAdapter
import dynamiclink.DynamicLinkParameters
import dynamiclink.ShortLinkService

/** Loads the first page of the staff board list. */
suspend fun loadInitial(viewModel: IxroRixViewModel) {
    viewModel.loadPage(TraceListAdapter.NORMAL)
}

/**
 * Makes the short link for [parameters] and opens the share chooser with it; a failure is
 * reported through the view model's error message.
 */
suspend fun createDynamicLink(viewModel: IxroRixViewModel, parameters: DynamicLinkParameters) {
    try {
        val link = ShortLinkService.createShortLink(parameters)
        val context = AppContextHolder.getContext()
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, link)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        viewModel.errorMessage.value = e.message
    }
}
