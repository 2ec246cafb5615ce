package app.brivanor.state

import com.torlanix.data.model.brivanor.RegistrationSettingMember

/**
 * The registration setting the member data screen runs under, shared between the screen that
 * loads it and the member data screen: whether it is loaded, whether the member already ticked it
 * (checked), and the member it was loaded for.
 */
object RegistrationSettingCache {

    @JvmField
    var isRegistrationSettingLoaded = false

    @JvmField
    var isRegistrationSettingChecked = false

    @JvmField
    var registrationSettingMember: RegistrationSettingMember? = null
}
