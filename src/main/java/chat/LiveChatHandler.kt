package chat

import androidx.fragment.app.FragmentActivity

/**
 * The object the question screen hands the shop's live-chat page as `omnichatLiveChatHandler`,
 * tied to the screen's activity. The app's code calls nothing on it.
 */
class LiveChatHandler(val activity: FragmentActivity)
