/*
 * Click handler whose mode picks the action. Mode 0 opens the hot-sale ranking route through the
 * app router. Any other mode shows a question dialog that asks before clearing the history. The
 * dialog gets its title, message and button labels through a Bundle. Only its positive button
 * calls back into the fragment's clearHistory.
 */
package norvabex

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.torlanix.base.views.dialog.AlertDialogFragment as QuestionDialogFragment
import com.torlanix.category.norvabex.NorvaBexFragment
import app.event.StringRes2
import app.resources.SchemeStringIds
import router.AppRouter
import app.router2.hotSaleRankingRoute

/**
 * 在 com.torlanix.category.norvabex.NorvaBexFragment 使用
 * 點螢幕上不同地方看 mode
 *
 * mode :  0 熱賣商品 ,  其他 清除瀏覽足跡
 */
class HistoryClickListener(
    private val fragment: NorvaBexFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> { // 點到熱賣商品
                val appRouter = AppRouter.instance
                appRouter.hotSaleRankingRoute().navigate(fragment.requireContext(), null)
            }
            else -> { // 點到清除瀏覽足跡
                // The !! throws if the fragment is no longer attached to an activity when the
                // click arrives.
                val activity = fragment.activity!!
                val ok = activity.getString(StringRes2.ok)
                val cancel = activity.getString(StringRes2.cancel)
                val title = activity.getString(SchemeStringIds.history_dialog_clear_title)
                val message = activity.getString(SchemeStringIds.history_dialog_clear_message)
                // Only this listener clears the history, and the negative listener is set to null
                // below, so cancelling runs no callback from this class.
                val clickListener = DialogInterface.OnClickListener { _, _ -> fragment.clearHistory() }
                val positiveText = activity.getString(SchemeStringIds.ok)
                val negativeText = activity.getString(SchemeStringIds.cancel)
                val fragmentManager = activity.supportFragmentManager
                val dialog = QuestionDialogFragment()
                val bundle = Bundle()
                // The dialog receives its texts as arguments under these four keys.
                bundle.putString("title", title)
                bundle.putString("message", message)
                bundle.putString("positiveButtonText", positiveText)
                bundle.putString("negativeButtonText", negativeText)
                dialog.arguments = bundle
                dialog.positiveListener = clickListener
                dialog.negativeListener = null
                // The tag identifies this dialog within the activity's fragment manager.
                dialog.show(fragmentManager, "com.torlanix.dialog.questionDialog")
            }
        }
    }
}
