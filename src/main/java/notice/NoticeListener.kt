package notice

import noticemodel.NoticeData

/**
 * What the notice list's rows report: a tapped text to show in full, or the "all" button of a
 * notice.
 */
interface NoticeListener {
    fun onContentClick(content: String)

    fun onNoticeClick(notice: NoticeData)
}
