package textlink

import android.view.View

/**
 * The tap on an e-mail address found in a text: hands the address to [mailer].
 */
class ReviewLinkClickListener(
    private val mailer: (String) -> Unit,
    private val address: String,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        mailer(address)
    }
}
