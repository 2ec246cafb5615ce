package customerservice

import android.view.View
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import routes.FragmentRoutes

/**
 * The footer row under the contacts, shown when the shop takes questions: a tap opens the
 * ask-a-question page.
 */
class SendMessageViewHolder(view: View) : EmptyViewHolder(view) {
    init {
        view.setOnClickListener {
            FragmentRoutes.routeWithArgs(
                "com.torlanix.base.router.args.QuestionInsert",
                QuestionInsertFragmentArgs().toBundle()
            ).navigate(it.context)
        }
    }
}
