/*
 * Renders a top bar from section data into left, center and right containers and reports section
 * clicks to analytics. The view model comes from the context's ViewModelStoreOwner, so views under
 * the same owner share one HomeTopBarViewModel instance. A page-data collector is launched in that
 * view model's scope when the view is built, and from onCreate the view observes pageData through
 * BottomNavObserver. renderSections turns each section into a view through the render engine and
 * binds a click that navigates when the section has an action and then logs the click.
 */
package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.torlanix.base.mvvm.customview.LifecycleConstraintLayout
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import app.analytics.AnalyticsTracker
import app.badge.CustomUIRepo
import app.badge.CustomUiUseCase
import app.badge.CustomUIRenderEngine
import app.badge.NavigationHandler
import app.badge.ViewModelFactory
import app.customui.viewmodel.ContentApiFactory
import app.customui.viewmodel.HomeTopBarPageDataCollector
import app.customui.viewmodel.HomeTopBarViewModel
import app.customui.viewmodel.NavigationApiFactory
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import app.fragment.ClickBinder
import app.viewmodel.BottomNavObserver
import kotlinx.coroutines.launch

class CustomHomeTopBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs) {

    /**
     * Both objects are built only on first use and reached through the casting getters below.
     */
    private val renderEngineLazy by lazy(ContentApiFactory(context))
    private val navControllerLazy by lazy(NavigationApiFactory(context))

    companion object {
        @JvmStatic
        fun getNavControllerFor(view: CustomHomeTopBarView): NavigationHandler {
            return view.navController
        }
    }

    private val customUIRenderEngine: CustomUIRenderEngine
        get() = renderEngineLazy as CustomUIRenderEngine
    private val navController: NavigationHandler
        get() = navControllerLazy as NavigationHandler

    private var leftContainer: LinearLayout
    private var rightContainer: LinearLayout
    private var centerContainer: LinearLayout

    /**
     * Declared before init, so it already exists when init launches the collector. A context that
     * is not a ViewModelStoreOwner fails construction with ClassCastException.
     */
    val viewModel: HomeTopBarViewModel = run {
        val owner: ViewModelStoreOwner = context as? ViewModelStoreOwner
            ?: throw ClassCastException("${CustomHomeTopBarView::class.java.name}: view context type is not ViewModelStoreOwner")
        val viewModel = ViewModelProvider(
            owner,
            ViewModelFactory(CustomUiUseCase(CustomUIRepo(context)))
        ).get<HomeTopBarViewModel>(HomeTopBarViewModel::class.java)
        viewModel
    }

    init {
        inflate(context, LayoutIds.custom_ui_top_bar_view, this)
        leftContainer = findViewById(ViewIds.left_container)
        rightContainer = findViewById(ViewIds.right_container)
        centerContainer = findViewById(ViewIds.center_container)

        // The collector runs in viewModelScope, so it is cancelled when the view model is cleared,
        // not when this view is detached.
        viewModel.viewModelScope.launch() {
            HomeTopBarPageDataCollector(
                viewModel = viewModel,
                logErrors = true
            ).collect()
        }

    }

    /**
     * A bar icon is labelled with the handler's analytics label for its action, falling back to
     * its custom name text, and carries its action URL. A search bar sends fixed strings. Other
     * section types send nothing.
     */
    fun trackSectionClick(wrapper: CustomUISectionWrapper) {
        when (wrapper) {
            is CustomUIBarIconData -> {
                val analyticsLabel: String? = navController.getAnalyticsLabel(wrapper.action)
                AnalyticsTracker.getInstance().sendEvent(
                    context.getString(StringRes2.fa_top_bar),
                    null,
                    analyticsLabel ?: wrapper.customName?.text,
                    context.getString(StringRes2.fa_home),
                    null,
                    wrapper.actionMeta?.url
                )
            }

            is CustomUISearchBarData -> {
                AnalyticsTracker.getInstance().sendEvent(
                    context.getString(StringRes2.fa_tab_bar),
                    null,
                    context.getString(StringRes2.fa_search_bar),
                    context.getString(StringRes2.fa_home),
                    null,
                    null
                )
            }

            else -> {}
        }
    }

    fun renderSections(container: ViewGroup, sections: List<CustomUISectionWrapper>) {
        // Clearing first makes repeated calls replace rather than append. Sections the engine
        // returns null for are skipped, so the child count can be below sections.size.
        container.removeAllViews()
        sections.forEach { sectionData ->
            val renderedView = customUIRenderEngine.render(sectionData) ?: return@forEach
            ClickBinder.bind(renderedView, 1000) {
                // Navigation runs only when the section has an action, but the click is tracked
                // either way, after any navigation.
                sectionData.sectionBaseInfo.action?.let { navigationAction ->
                    getNavControllerFor(this).navigate(navigationAction, sectionData.sectionBaseInfo.actionMeta?.url)
                }
                trackSectionClick(sectionData)
            }
            // Width 0 with weight 1 splits a horizontal LinearLayout equally. For example, three
            // rendered sections each take a third.
            container.addView(renderedView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModel.pageData.observe(owner, BottomNavObserver(this))
    }

}
