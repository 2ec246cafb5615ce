/*
 * Turns three kinds of responses into screen data, each mode exposed as a shared instance for
 * RxJava map. Mode 0 builds a popup ad from a CMS header. Mode 1 checks the result code of a VIP
 * settings response and unwraps its data. Any other mode splits an Apollo response into its data
 * and a list of errors.
 */
package app.event

import app.attributes.AttributesHolder
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import com.torlanix.popupad.PopupAdWrapper
import com.apollographql.apollo.api.Response as o_2
import io.reactivex.functions.Function
import kotlin.Pair
import popupdata.RootJson
import returncode.ReturnCode2

class ResponseMapper(private val mode: Int) : Function<Any, Any?> {

    override fun apply(response: Any): Any? {
        return when (mode) {
            0 -> {
                response as GetCmsHeaderQuery.Data
                val imageRoutePath = response.cmsTheme?.imageRoutePath
                val data = response.cmsTheme?.header?.data?.firstOrNull()
                return data?.attributes?.let { attributes ->
                    val gson = AttributesHolder.gson
                    // The raw attributes are serialized and parsed again, so their JSON can be
                    // read as RootJson.
                    val rootJson: RootJson = gson.fromJson(gson.toJson(attributes.raw), RootJson::class.java)
                    rootJson
                }?.data?.items?.firstOrNull()?.let {
                    PopupAdWrapper(
                        it.lightThemeImageSrc.orEmpty(),
                        it.lightThemeImageAlt.orEmpty(),
                        it.linkRoute?.let { path -> imageRoutePath + path } ?: "",
                        it.hrefType.orEmpty(),
                        it.hrefTarget.orEmpty(),
                        it.styleTab ?: 0,
                        it.style?.styleMb ?: 0,
                        it.style?.stylePc ?: 0,
                        it.disableLink ?: "",
                        it.darkThemeImageAlt ?: 1
                    )
                } ?: PopupAdWrapper()
            }

            1 -> {
                response as VIPMemberDisplaySettings
                // Any return code other than API0001 becomes an ApiErrorException carrying the
                // response message, which an Rx stream reports as an error.
                if (ReturnCode2.API0001.toString() != response.returnCode) {
                    throw ApiErrorException(response.message)
                }
                response.data
            }

            else -> {
                (response as o_2<*>).run {
                    // Errors default to an empty list, so callers always get a non-null second
                    // value; the data itself may still be null.
                    return Pair(data, errors ?: emptyList())
                }
            }
        }
    }

    companion object {
        @JvmField
        val popupAdMapper = ResponseMapper(0)

        @JvmField
        val vipSettingsMapper = ResponseMapper(1)

        @JvmField
        val dataMapper = ResponseMapper(2)

        /** [vipSettingsMapper] typed for a VIP display settings stream (the loyalty point screen). */
        @JvmField
        val INSTANCE: Function<VIPMemberDisplaySettings, VIPMemberDisplaySettingsData> =
            Function { vipSettingsMapper.apply(it) as VIPMemberDisplaySettingsData }
    }
}
