package com.torlanix.notify

/** The inbox's reply (`webapi/Notify/GetNotifyMessageList`, ours): the messages sent to the install. */
class NotifyInboxList {
    var ReturnCode: String? = null
    var Data: List<Item>? = null

    /** One message: its title and text, and what it targets as a push's [com.torlanix.data.model.NotifyMessage]. */
    class Item {
        var Title: String? = null
        var Body: String? = null
        var TargetType: String? = null
        var CustomField1: String? = null
    }
}
