package com.torlanix.notify

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.WebApiClient
import app.event.IdManager
import com.torlanix.R
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.NyRouter
import kotlinx.coroutines.launch
import settings.AppSettings

/**
 * The notification tabs screen (route "com.torlanix.base.router.args.NotifyTabFragment", argument
 * "notifyMessageType" = a [NotifyMessageType] name). The navigation bar and the drawer check it to
 * skip a repeated open. It lists the messages the shop sent this install, newest first; a row opens
 * what its message targets, as the push's tap does. Opening it clears the new-message mark.
 */
class NotifyTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notify_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.notify_message_list)
        requireContext().getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE).edit()
            .putBoolean("com.torlanix.notifymessage.has.new.notify.message", false).apply()
        viewLifecycleOwner.lifecycleScope.launch {
            val messages = runCatching {
                WebApiClient.getNotifyMessageList(AppSettings.getShopId(), IdManager().guid).Data
            }.getOrNull().orEmpty()
            for (message in messages) {
                val row = inflater(list).inflate(R.layout.notify_message_item, list, false) as TextView
                row.text = getString(R.string.notify_message_row, message.Title, message.Body)
                row.setOnClickListener { open(message) }
                list.addView(row)
            }
        }
    }

    private fun inflater(parent: View) = LayoutInflater.from(parent.context)

    private fun open(item: NotifyInboxList.Item) {
        val target = NotifyMessage().apply {
            TargetType = item.TargetType
            CustomField1 = item.CustomField1.orEmpty()
        }
        NyRouter.resolve(target, requireContext())?.navigate(requireActivity(), null)
    }
}
