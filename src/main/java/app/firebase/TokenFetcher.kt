/*
 * Turns the callback-based FirebaseMessaging token request into a suspend call that returns the
 * token, or null on failure. fetchToken stays suspended until TokenCompleteListener resumes the
 * continuation. Errors thrown while starting the request, and errors reported by the task, go to
 * ErrorReporter before the call resumes with null.
 */
package app.firebase

import app.fragment.ErrorReporter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TokenFetcher {
    suspend fun fetchToken(): String? =
        suspendCoroutine { continuation ->
            try {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(
                        TokenCompleteListener(continuation, this))
            } catch (e: Throwable) {
                ErrorReporter.getInstance().recordException(e)
                // If the listener was never attached, nothing else would resume the coroutine, so
                // the call resumes with null here.
                continuation.resume(null)
            }
        }

    class TokenCompleteListener (
        private val continuation: Continuation<String?>,
        private val fetcher: TokenFetcher) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (task.isSuccessful) {
                // task.result can itself be null, and callers then get null just as they do on
                // failure.
                continuation.resume(task.result)
            } else {
                val throwable =
                    task.exception ?: Exception("get FCM token failed with unknown reason")
                ErrorReporter.getInstance().recordException(throwable)
                continuation.resume(null)
            }
        }
    }
}
