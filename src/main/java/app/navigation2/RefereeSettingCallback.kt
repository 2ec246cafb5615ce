/*
 * Takes the referee setting delivered by the sidebar repository and pushes it into
 * SidebarViewModel. Two flags are copied into its live values, then referee info is loaded, or an
 * error event is raised when login is required but the identity feature flag is off.
 */
package app.navigation2

import api.ReturnCode
import com.torlanix.data.model.referee.LocationRefereeSetting
import config.FeatureFlags
import event.ResultEvent
import sidebar.SidebarRepositoryImpl

internal class RefereeSettingCallback(private val viewModel: SidebarViewModel) :
    SidebarRepositoryImpl.RefereeSettingListener {
    override fun onRefereeSettingResult(locationRefereeSetting: LocationRefereeSetting) {
        // Results with any other return code are ignored and leave the view model untouched.
        if (ReturnCode.API0001.toString() == locationRefereeSetting.returnCode) {
            viewModel.switchFlag.value = locationRefereeSetting.isRequireLogin
            viewModel.loadingFlag.value = locationRefereeSetting.isEmployeeColumnVisible
            if (locationRefereeSetting.isRequireLogin) {
                if (FeatureFlags.isEnabledRefereePageByIdentity()) {
                    viewModel.loadRefereeInfo(locationRefereeSetting.isRequireLogin)
                } else {
                    viewModel.errorEvent.value = ResultEvent(true)
                }
            } else {
                viewModel.loadRefereeInfo(locationRefereeSetting.isRequireLogin)
            }
        }
    }
}
