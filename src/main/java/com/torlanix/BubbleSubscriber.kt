package com.torlanix

import app.rx.BaseSubscriber

/**
 * The main screen's VIP display-setting check: when the member info is to be kept safe from
 * screenshots, the screenshot-detection request is queued until it has been asked once. Either way
 * the check is then done.
 */
class BubbleSubscriber(private val activity: MainActivity) : BaseSubscriber<Any>() {

    override fun onNext(value: Any) {
        val infoSecurity = value as Boolean
        val vm = activity.viewState!!
        val asked = activity.preferences?.getBoolean(KEY_REQUESTED, false) ?: false
        if (infoSecurity && !asked) {
            vm.enqueue(MainViewModel.AppState.VipMember)
        }
        vm.vipSettingLoaded = true
        vm.refresh()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        val vm = activity.viewState ?: return
        vm.vipSettingLoaded = true
        vm.refresh()
    }

    companion object {
        const val KEY_REQUESTED = "com.torlanix.reuqest.screenshot.detect.permission"
    }
}
