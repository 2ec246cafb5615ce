package com.torlanix.base.menu

/**
 * Kinds of action-bar menu item a screen can add; Share is the share button.
 */
enum class MenuType {
    Share
}
