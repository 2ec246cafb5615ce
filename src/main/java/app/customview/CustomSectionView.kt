package app.customview

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/**
 * A view drawn for one custom UI section (search bar, shop logo): it shows the section it is set
 * up with and ignores sections of other types.
 */
interface CustomSectionView {
    fun setup(sectionWrapper: CustomUISectionWrapper)
}
