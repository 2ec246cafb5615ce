/*
 * Reduces a VIP display settings response to its IsInfoSecurityEnable flag when the return code
 * string equals API0001, and to false for any other code. It is shared through INSTANCE.
 */
package app.event

import api.ReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import io.reactivex.functions.Function

class VipInfoSecurityMapper : Function<Any, Boolean> {
  override fun apply(response: Any): Boolean {
    val resp = response as VIPMemberDisplaySettings
    return if (ReturnCode.API0001.toString() == resp.getReturnCode()) {
      resp.getData().IsInfoSecurityEnable
    } else false
  }

  companion object {
    @JvmField
    val INSTANCE = VipInfoSecurityMapper()
  }
}
