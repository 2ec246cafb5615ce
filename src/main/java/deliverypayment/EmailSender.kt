package deliverypayment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

internal class EmailSender(private val context: Context) : (String) -> Unit {

    override fun invoke(email: String) {
        // ACTION_SENDTO with a mailto URI limits handlers to email apps. When none is installed,
        // the ActivityNotFoundException from startActivity is caught and nothing opens.
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", email, null)
        )
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No email app is installed; nothing to open.
        }
    }
}
