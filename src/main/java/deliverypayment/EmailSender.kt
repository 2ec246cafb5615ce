package deliverypayment

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class EmailSender(private val context: Context) : (String) -> Unit {

    override fun invoke(email: String) {
        // ACTION_SENDTO with a mailto URI limits handlers to email apps. startActivity throws if
        // none is installed.
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", email, null)
        )
        context.startActivity(intent)
    }
}
