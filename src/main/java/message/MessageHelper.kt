package message

import android.content.Context
import android.widget.Toast

/** Short messages to the user. */
object MessageHelper {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
