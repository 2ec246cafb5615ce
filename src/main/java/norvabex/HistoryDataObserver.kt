/*
 * Observer used for two LiveData streams of the fragment. In mode 0 each value is the history
 * list, which refills the adapter and toggles the empty view. In any other mode each value is the
 * loading flag, which shows or hides the progress bar.
 */
package norvabex

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.category.norvabex.NorvaBexFragment

/**
 * 在 com.torlanix.category.norvabex.NorvaBexFragment 使用
 * 不同mode 有不同反應
 *
 * mode :  0 更新瀏覽的商品  ,  其他 更新讀取狀態
 */
class HistoryDataObserver (
    private val fragment: NorvaBexFragment,
    private val mode: Int
): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> { // 更新瀏覽的商品
                // A null list returns early and leaves the adapter untouched, while an empty list
                // clears the adapter and shows the empty view.
                val list = value as List<*>? ?: return
                fragment.adapter.clearItems()
                fragment.adapter.addItems(list)
                if (list.isEmpty()) {
                    fragment.showEmptyView()
                } else {
                    fragment.emptyView.visibility = View.GONE
                }
            }
            else -> { // 更新讀取狀態
                // This cast is non-null, so a null value in this mode throws.
                val loading = value as Boolean
                if (loading) {
                    fragment.progressBar.visibility = View.VISIBLE
                } else {
                    fragment.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
