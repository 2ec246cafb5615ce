package com.torlanix.data.model.customui.type

/**
 * Layout of a custom UI page; BottomBarCenterPop pops the middle bottom bar icon out.
 */
enum class CustomUILayoutType {
    BottomBarCenterPop
}
