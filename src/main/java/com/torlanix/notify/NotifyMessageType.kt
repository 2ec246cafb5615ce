package com.torlanix.notify

/**
 * The kind of message list the notification tabs open on; NormalMessage is the shop's
 * announcements.
 */
enum class NotifyMessageType {
    NormalMessage
}
