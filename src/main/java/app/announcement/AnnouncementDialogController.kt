package app.announcement

import android.content.Context
import android.preference.PreferenceManager
import app.event.AnnouncementEvent
import com.torlanix.MainViewModel
import com.torlanix.data.model.appmain.AnnouncementAction

/**
 * Queues the app announcements on the main screen. An announcement whose frequency is "Once" is
 * shown only the first time; the ids already shown are kept in the default preferences under
 * "com.announcementsharepreferences.actions" (the main screen drops them when the server has no
 * announcements). The callback hears whether anything was queued.
 */
class AnnouncementDialogController(
    val context: Context,
    val viewModel: MainViewModel?,
    val callback: ForceLogoutHelper.ForceLogoutCallback?
) {

    fun show(announcements: List<AnnouncementAction>, from: Int) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val shown = HashSet(prefs.getStringSet(KEY_ACTIONS, emptySet()) ?: emptySet())
        var queued = false
        for (action in announcements.drop(from)) {
            val id = action.announcementId
            if (id != null && FREQUENCY_ONCE.equals(action.frequency, ignoreCase = true) && id in shown) {
                continue
            }
            if (id != null) shown.add(id)
            viewModel?.enqueue(MainViewModel.AppState.Announcement, AnnouncementEvent(action.message, action.code))
            queued = true
        }
        prefs.edit().putStringSet(KEY_ACTIONS, shown).apply()
        callback?.onResult(queued)
    }

    companion object {
        const val KEY_ACTIONS = "com.announcementsharepreferences.actions"
        const val FREQUENCY_ONCE = "Once"
    }
}
