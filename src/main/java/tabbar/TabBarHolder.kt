package tabbar

import android.widget.LinearLayout

/** The tab bar a list slides with its scrolling; none until the list is given one. */
class TabBarHolder {

    @JvmField
    var tabBar: LinearLayout? = null
}
