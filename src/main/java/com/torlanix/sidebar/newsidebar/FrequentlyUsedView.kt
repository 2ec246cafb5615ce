/*
 * A sidebar layout that starts loading the frequently used items through a FrequentlyUsedViewModel
 * and turns clicks on those items into navigation plus analytics events. The view model comes from
 * ViewModelProvider on the hosting context, so views hosted by the same owner share one instance
 * and its state. Loading is launched from init on the view model's scope. Navigation events are
 * observed only once the lifecycle reaches onCreate. onItemClick is a static entry point that is
 * given the view explicitly and uses that view's navigation handler and context.
 */
package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.badge.CustomUIRepo
import app.badge.CustomUiUseCase
import app.badge.NavigationHandler
import app.badge.ViewModelFactory
import app.event.StringRes2
import app.viewmodel.BottomNavObserver
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import kotlinx.coroutines.launch
import sidebar.FrequentlyUsedLoader
import sidebar.FrequentlyUsedViewModel

class FrequentlyUsedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LifecycleLinearLayout(context, attrs) {

    /**
     * Construction throws ClassCastException when the context is not a ViewModelStoreOwner; the
     * factory is used only when that owner holds no FrequentlyUsedViewModel yet.
     */
    val viewModel: FrequentlyUsedViewModel = ViewModelProvider(
        context as? ViewModelStoreOwner
            ?: throw ClassCastException("${FrequentlyUsedView::class.java.name}: view context type is not ViewModelStoreOwner"),
        ViewModelFactory(CustomUiUseCase(CustomUIRepo(context)))
    )[FrequentlyUsedViewModel::class.java]

    /**
     * Built on the first click, so a view that is never clicked never creates a NavigationHandler.
     */
    private val navController by lazy {
        NavigationHandler(context)
    }

    init {
        viewModel.apply {
            // The loader runs in viewModelScope, so its lifetime follows the view model rather
            // than this view and is cancelled only when the view model is cleared.
            viewModelScope.launch(
                block = FrequentlyUsedLoader(
                    true,
                    null,
                    this
                )
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Observation is tied to owner's lifecycle, and BottomNavObserver receives this view to
        // act on.
        viewModel.navigationEvents.observe(owner, BottomNavObserver(this))
    }

    companion object {
        private const val defaultFlags = 0

        @JvmStatic
        fun onItemClick(view: FrequentlyUsedView, data: CustomUISectionWrapper, textView: View) {

            // Every clicked section navigates with its action and optional URL; only
            // CustomUIBarIconData items are also tracked below.
            view.navController.navigate(
                data.sectionBaseInfo.action,
                data.sectionBaseInfo.actionMeta?.url
            )

            if (data is CustomUIBarIconData) {
                // The handler's analytics label for the action wins, with the item's custom name
                // text as fallback; if both are absent, null is sent as the label.
                val label = view.navController.getAnalyticsLabel(data.action)
                    ?: data.customName?.text
                AnalyticsTracker.e().trackEvent(
                    view.context.getString(StringRes2.fa_side_bar_item),
                    null,
                    label,
                    view.context.getString(StringRes2.fa_sidebar),
                    null,
                    data.actionMeta?.url
                )

                AnalyticsTracker.e().trackCategory(
                    view.context.getString(StringRes2.ga_sidebar_category),
                    label
                )
            }
        }

    }
}
