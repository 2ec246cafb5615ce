package com.torlanix.nineyirouter.airport

import android.content.Context
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a navigation resource: each <activity> or <fragment> element names its screen class in
 * android:name and its route key in android:label, and is handed to the callback.
 */
class NavInflater {
    interface Callback {
        fun onDestination(key: String, className: String, isActivity: Boolean)
    }

    fun inflate(context: Context, resId: Int, callback: Callback) {
        val parser = context.resources.getXml(resId)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name != "activity" && parser.name != "fragment") continue
            val className = parser.getAttributeValue(ANDROID, "name") ?: continue
            val key = parser.getAttributeValue(ANDROID, "label") ?: className
            callback.onDestination(key, className, parser.name == "activity")
        }
        parser.close()
    }

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
