/*
 * Fetches one CMS page on a background thread and turns its raw modules into typed wrappers. It
 * then pushes the title, description, top message and modules to the CmsPageView on the main
 * thread. Every load goes through load, which stores its coroutine in loadJob; onStart and
 * onRefresh skip while that job is active. Modules of unknown type or with unparsable data are
 * dropped rather than failing the whole page.
 */
package app.cms.view

import app.config.CmsConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.torlanix.cms.CmsPageType
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.CmsPageRoot
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsBuyAgainProductA
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.data.model.cms.model.data.CmsIxroRix
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsProductB
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import com.torlanix.data.model.cms.model.data.CmsSearchModule
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger

/**
 * Loads one CMS page from the CMS API (the home page, or a custom or hidden page by [pageKey]) for
 * the view's store location, and hands the view its title, description, top message and modules.
 * onStart and onRefresh load unless a load is running; onStop drops a running load and loads
 * again; cleanUp drops it.
 */
class CmsPresenterImpl(
    private val cmsType: CmsPageType,
    private val pageKey: String?,
    private val locationConfig: CmsLocationConfig,
    private val view: CmsPageView,
    /** The CMS switches of the shop the page belongs to. */
    val cmsConfig: CmsConfig?,
) : CmsViewCallback {

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, and Dispatchers.Main runs the
     * view calls on the UI thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds only the latest load; its isActive state is the guard that onStart and onRefresh
     * check.
     */
    private var loadJob: Job? = null

    override fun onStart() {
        // This is also true when no load has run yet (null) or when the last one finished or was
        // cancelled.
        if (loadJob?.isActive != true) load()
    }

    override fun onStop() {
        loadJob?.cancel()
        load()
    }

    override fun onRefresh() {
        if (loadJob?.isActive != true) load()
    }

    override fun cleanUp() {
        // Only the current job is cancelled; the scope itself is left open.
        loadJob?.cancel()
    }

    private fun load() {
        loadJob = scope.launch {
            try {
                // execute blocks, so the request runs on the IO dispatcher. An unsuccessful
                // response has no body, which gives a null page.
                val page = withContext(Dispatchers.IO) {
                    TorlaNixApiClient.instance.cmsService
                        .getCmsPage(locationConfig.configId, cmsType.name, pageKey, view.getCurrentLocationId())
                        .execute()
                        .body()
                        ?.Data
                }
                // A null page or module list gives an empty list, which leads to showEmpty below.
                val modules = page?.Modules.orEmpty().mapNotNull { toWrapper(it) }
                val title = page?.Title.orEmpty()
                withContext(Dispatchers.IO) { view.setLocationName(title) }
                view.setTitle(title)
                view.setPageDesc(page?.Description.orEmpty())
                view.setTopMsgView(page?.TopMessage ?: TopMessageData())
                view.showLoading()
                if (modules.isEmpty()) {
                    view.showEmpty()
                } else {
                    view.setModules(modules)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled job ends as cancelled. Any other error
                // is only logged, and the view calls after the failing step are skipped.
                if (e is kotlinx.coroutines.CancellationException) throw e
                ErrorLogger.log(e)
            } finally {
                // The finally block runs after success, error and cancellation alike.
                view.showProgress()
                view.hideProgress()
            }
        }
    }

    /** A module of a known type, its data read into that type's class; null for other types. */
    private fun toWrapper(module: CmsPageRoot.Module): CmsModuleWrapper<*>? {
        // Matching uses the exact enum constant name. A type string with no constant gives null,
        // and that module is skipped.
        val type = CmsModuleEnum.values().firstOrNull { it.name == module.ModuleType } ?: return null
        // This when is an expression over the enum, so adding a CmsModuleEnum constant fails to
        // compile until it gets a data class here.
        val dataClass: Class<*> = when (type) {
            CmsModuleEnum.HeaderA, CmsModuleEnum.HeaderPX -> CmsHeaderA::class.java
            CmsModuleEnum.HeaderB -> CmsHeaderB::class.java
            CmsModuleEnum.BannerA, CmsModuleEnum.BannerB, CmsModuleEnum.BannerC,
            CmsModuleEnum.BannerD, CmsModuleEnum.BannerE -> CmsBanner::class.java
            CmsModuleEnum.ProductA -> CmsProductA::class.java
            CmsModuleEnum.ProductB -> CmsProductB::class.java
            CmsModuleEnum.BlogA -> CmsBlogList::class.java
            CmsModuleEnum.BlogB -> CmsBlogB::class.java
            CmsModuleEnum.ActivityA -> CmsActivityA::class.java
            CmsModuleEnum.ActivityB -> CmsActivityB::class.java
            CmsModuleEnum.BoardA -> CmsIxroRix::class.java
            CmsModuleEnum.QuickEntryA -> CmsQuickEntryModule::class.java
            CmsModuleEnum.SearchA -> CmsSearchModule::class.java
            CmsModuleEnum.BuyAgainProductA -> CmsBuyAgainProductA::class.java
        }
        // Malformed JSON is logged and the module is dropped. A null result from Gson also reaches
        // the elvis and skips the module.
        val data = try {
            gson.fromJson(module.Data, dataClass)
        } catch (e: JsonParseException) {
            ErrorLogger.log(e)
            null
        } ?: return null
        return CmsModuleWrapper(type, data)
    }

    private companion object {
        /**
         * One Gson instance is shared by every presenter of this class.
         */
        val gson = Gson()
    }
}
