/*
 * Keeps only the application context of whatever context it is given.
 */
package app.firebase

import android.content.Context

class FirebaseServiceTokenUpdater (context: Context) {
    val context = context.applicationContext
}
