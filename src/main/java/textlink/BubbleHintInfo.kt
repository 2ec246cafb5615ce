package textlink

import android.view.View

/**
 * The tap on a web link found in a text: hands the link to [opener].
 */
class BubbleHintInfo(
    private val opener: (String) -> Unit,
    private val link: String,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        opener(link)
    }
}
