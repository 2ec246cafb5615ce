package event

import android.view.View
import androidx.lifecycle.Observer
import app.fragment.ImageLoader
import com.torlanix.popupad.PopupAd

/**
 * Shows the popup ad's image once its URL arrives.
 */
class AdapterObserver(private val fragment: PopupAd, private val view: View) : Observer<String> {
    override fun onChanged(value: String) {
        ImageLoader.getInstance(view.context).load(value, fragment.binding.firstIcon)
    }
}
