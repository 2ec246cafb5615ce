/*
 * Each time the timer fires, posts host.backPressRunnable so it runs on host.handler's thread.
 */
package app.cms.view

import java.util.TimerTask

class CmsRefreshTimerTask(val host: CmsPageView2) : TimerTask() {

    override fun run() {
        host.handler.post(host.backPressRunnable)
    }
}
