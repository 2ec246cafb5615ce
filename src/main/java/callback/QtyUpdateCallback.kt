package callback

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The outcome of a cart quantity update: the server's reply, or a failed call.
 */
interface QtyUpdateCallback {
    fun onFailure()

    fun onResponse(returnCode: ReturnCode)
}
