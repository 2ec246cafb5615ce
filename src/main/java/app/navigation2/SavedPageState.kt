/*
 * Holds a page tag, an extras bundle and a selected index that starts at -1.
 */
package app.navigation2

import android.os.Bundle

internal class SavedPageState {
    var pageTag: String = ""
    var extras: Bundle = Bundle()
    var selectedIndex: Int = -1
}
