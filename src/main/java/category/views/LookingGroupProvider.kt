package category.views

import androidx.constraintlayout.widget.Group
import app.event.ViewIds
import com.torlanix.category.ui.AwooTagView

class LookingGroupProvider(val tagView: AwooTagView) : () -> Group {
    /**
     * Searched on every call; contentView must hold this id.
     */
    override fun invoke(): Group {
        return tagView.contentView.findViewById(ViewIds.awoo_u_r_looking)
    }
}
