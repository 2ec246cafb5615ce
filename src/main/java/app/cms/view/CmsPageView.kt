/*
 * Contract for the CMS page screen: loading, progress, empty state, the module list, location,
 * description, title and top message. Annotations mark the calls that must run on the main thread
 * and mark setLocationName as a worker-thread call.
 */
package app.cms.view

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData

interface CmsPageView {
    fun showLoading()

    @MainThread
    fun showProgress()

    @MainThread
    fun hideProgress()
    fun showEmpty()
    fun setModules(modules: List<CmsModuleWrapper<*>>)

    @WorkerThread
    fun setLocationName(name: String)
    fun getCurrentLocationId(): Int

    @MainThread
    fun setPageDesc(desc: String)

    @MainThread
    fun setTitle(title: String)

    @MainThread
    fun setTopMsgView(topMessageData: TopMessageData)
}
