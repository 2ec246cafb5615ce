/*
 * Reports vertical scroll direction to host.onScrollListener: 1 for positive dy, 2 for negative
 * dy, and nothing for zero dy or a null listener.
 */
package app.cms.view

import androidx.recyclerview.widget.RecyclerView

class CmsScrollListener(val host: CmsPageView2) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            host.onScrollListener?.onDirectionChanged(1)
        } else if (dy < 0) {
            host.onScrollListener?.onDirectionChanged(2)
        }
    }
}
