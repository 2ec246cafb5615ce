package com.torlanix.notify

import androidx.fragment.app.Fragment

/**
 * The notification tabs screen (route "com.torlanix.base.router.args.NotifyTabFragment", argument
 * "notifyMessageType" = a [NotifyMessageType] name). The navigation bar and the drawer check it to
 * skip a repeated open.
 */
class NotifyTabFragment : Fragment()
