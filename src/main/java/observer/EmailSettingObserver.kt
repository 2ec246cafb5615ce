package observer

import android.widget.Toast
import app.rx.BaseSubscriber
import com.torlanix.data.model.notify.UpdateEmailNotification
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import returncode.ReturnCode2

/**
 * Hears the server's answer to a new e-mail language: a refusal (API0002) shows the server's
 * message on the language screen.
 */
class EmailSettingObserver(private val fragment: SwitchEmailLangFragment) : BaseSubscriber<UpdateEmailNotification>() {

    override fun onNext(reply: UpdateEmailNotification) {
        if (ReturnCode2.API0002.name == reply.returnCode) {
            fragment.context?.let { Toast.makeText(it, reply.messagae, Toast.LENGTH_SHORT).show() }
        }
    }
}
