package infomodule.detail

import adapter.BaseViewHolder
import android.view.View
import infomodel.InfoModuleItem

/** Base of the info module detail rows that bind an [InfoModuleItem] (post and placeholder rows). */
abstract class BaseInfoModuleViewHolder(view: View) : BaseViewHolder<InfoModuleItem>(view)
