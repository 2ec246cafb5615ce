package customerservice

import android.content.Intent
import android.net.Uri
import android.view.View
import launcher.ActivityLauncher

/**
 * A tap on a customer service contact; [action] says what [value] is: 0 a WhatsApp link, 1 an
 * e-mail address, 2 a web address, 3 a LINE link (links open through the system), 4 a phone
 * number to dial.
 */
class ContactClickListener(
    private val holder: CustomerServiceViewHolder,
    private val value: String,
    private val action: Int
) : View.OnClickListener {

    constructor(value: String, holder: CustomerServiceViewHolder, action: Int) : this(holder, value, action)

    override fun onClick(view: View) {
        val context = holder.context
        when (action) {
            1 -> context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", value, null)))
            4 -> context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value")))
            else -> ActivityLauncher.openUrl(context, value, false)
        }
    }
}
