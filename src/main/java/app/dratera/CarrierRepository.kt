package app.dratera

import app.api.InsertCarrierCodeCoroutine
import app.member.store.MemberPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The member's e-invoice carrier code: read from the stored member data, saved through the
 * member API (and then stored locally too).
 */
class CarrierRepository(
    private val shopId: Int,
    private val memberPreferences: MemberPreferences,
) {

    /** The stored carrier code; empty when the member has none. */
    suspend fun getCarrierCode(): String = withContext(Dispatchers.IO) {
        memberPreferences.drateRa.orEmpty()
    }

    suspend fun updateCarrierCode(carrierCode: String): UpdateResponse {
        val reply = InsertCarrierCodeCoroutine(shopId, carrierCode)
        val success = reply.ReturnCode == "API0001"
        if (success) {
            memberPreferences.saveDrateRa(carrierCode)
        }
        return UpdateResponse(success, reply.Message)
    }

    /** The server's answer to a save. */
    class UpdateResponse(val success: Boolean, val message: String?)
}
