package noticemodel

/**
 * A notice: its title (may be empty) and its text.
 */
data class NoticeData(
    val title: String,
    val content: String,
)
