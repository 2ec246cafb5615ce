package api

import app.api.WebApiClient
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import settings.AppSettings

/**
 * Asks the web API for the signed-in member's CRM code and cellphone in this shop. The reply is
 * returned as it came, a failed HTTP call as a reply with no return code.
 */
suspend fun MemberInfoRequest(): LocationWizardMemberInfoRoot =
    WebApiClient.webApiService.getCrmMemberInfo(AppSettings.instance.getShopId()).body()
        ?: LocationWizardMemberInfoRoot()
