package com.torlanix.module.promotion.ui.v3.telremex

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The two-column grid a promotion's sale pages are laid out in. */
class PromoteGridLayoutManager(context: Context?) : GridLayoutManager(context, 2)
