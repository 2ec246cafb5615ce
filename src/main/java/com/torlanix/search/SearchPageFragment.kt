/*
 * Builds a search screen made of a themed toolbar and an always-expanded SearchView above a
 * RecyclerView list that a view model drives. In onCreateView the fragment styles the SearchView,
 * wires the adapter to adapterListener and starts loading hot keywords through the view model's
 * repository. The listener turns list clicks into analytics events, edits to the view model's
 * items list, and launches of the result screen through startSearch. Edits change the items list
 * in place and then assign it to itemsData.value to publish the change. The shipping-type argument
 * goes both into the SearchView's app search data and into every result launch.
 */
package com.torlanix.search

import android.annotation.SuppressLint
import android.app.Application
import android.app.SearchManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment

import searchdata.ClearHistoryItem as HistoryFooterItem
import searchdata.CouponOfflineUseViewModel as ListHeaderItem
import searchdata.CouponRepository as ListItem
import searchdata.LiveDataObservable as SearchHistoryItem

import app.analytics.AnalyticsTracker
import app.resources.ColorRes
import app.event.AppBarHelper
import app.event.AppContextHolder
import app.event.ColorResources
import app.resources.DrawableIds
import app.event.LayoutIds
import app.event.StringIds
import app.event.ViewIds
import provider.AppContext
import ixdabex.popup.ClickHandler
import launcher.ActivityLauncher
import rx.RxSubscribers
import rxconsumer.HotKeywordConsumer

import searchlist.TraceListAdapter
import searchpage.SearchViewModel
import searchpage.SearchPageFragmentViewModelFactory
import searchpage.SearchRepository
import searchpage.SearchObserver
import searchpage.SearchQueryTextListener
import searchpage.PageChangeListener

import util.DrawableUtils
import theme.ThemeKey as ThemeColorKey
import theme.ThemeDrawableFactory
import theme.ThemeManager

class SearchPageFragment : RetrofitActionBarFragment() {
    /**
     * Handed to vm.loadSuggest in onResume, and only when currentMode equals expectedMode.
     */
    val suggestStrings = arrayListOf<String>()
    /**
     * Set back to 0 in onCreateView, so a new view reloads suggestions on resume only if something
     * later sets this to 1.
     */
    var currentMode = 0
    val expectedMode = 1
    lateinit var adapter: TraceListAdapter
    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView
    /**
     * Lazy because requireContext throws before attach; the one instance is shared by the
     * view-model factory and startSearch.
     */
    val historyStore by lazy {
        PageChangeListener(requireContext())
    }

    /**
     * The factory runs on the first read of vm, which happens in onAttach after super.onAttach, so
     * context is already set at that point.
     */
    val vm: SearchViewModel by viewModels {
        SearchPageFragmentViewModelFactory(
            context?.applicationContext as Application,
            SearchRepository(), historyStore
        )
    }

    /**
     * Assigned to the adapter in onCreateView, so each click on the list arrives here with the
     * clicked wrapper and its adapter position.
     */
    var adapterListener: TraceListAdapter.AdapterListener = object : TraceListAdapter.AdapterListener {
        override fun onHotKeywordClick(keyword: String) {
            vm.trackEvent(
                getString(StringIds.ga_data_category_search),
                getString(StringIds.ga_data_action_search_hot_suggest), keyword
            )
            // Passes false, so a hot keyword is searched without being saved to the history store.
            startSearch(keyword, false, StringIds.fa_search_type_topSearches)
        }

        override fun onItemClick(wrapper: ListItem<*>, position: Int) {
            when (wrapper.viewType) {
                // search history item: move it to the top of the history, then search
                1 -> {
                    val viewModel = vm
                    // Rows at positions 0 and 1 stay where they are; a row clicked at position 4,
                    // for example, is removed and reinserted at index 1, and the rows between
                    // shift down by one.
                    if (position != 0 && position != 1) {
                        viewModel.items.remove(wrapper)
                        viewModel.items.add(1, wrapper)
                        viewModel.itemsData.value = viewModel.items
                    }
                    vm.trackEvent(
                        getString(StringIds.ga_data_category_search),
                        getString(StringIds.ga_data_action_search_history),
                        wrapper.data.toString()
                    )
                    // Passes true, so startSearch saves this keyword to the history store before
                    // launching.
                    startSearch(wrapper.data.toString(), true, StringIds.fa_search_type_searchLog)
                }
                // expand or collapse the search history
                3 -> {
                    val viewModel = vm
                    // Ends up as the new isHistoryExpanded value, which makes each click toggle
                    // between the two branches.
                    var expanded = true
                    if (!viewModel.isHistoryExpanded) {
                        val historyItems = viewModel.getAllHistoryItems()
                        // All stored history items are inserted directly before the first
                        // ListHeaderItem in the list.
                        val index = viewModel.items.indexOfFirst { it is ListHeaderItem }
                        viewModel.items.addAll(index, historyItems)
                        viewModel.itemsData.value = viewModel.items
                    } else {
                        // keep the first three history items only
                        val removeItems = ArrayList<ListItem<*>>()
                        // Counts history items in list order: the first three are kept and every
                        // later one is collected, so five history items lose two. Every
                        // HistoryFooterItem is also collected.
                        var keptCount = 0
                        for (item in viewModel.items) {
                            if (item is SearchHistoryItem) {
                                if (keptCount >= 3) {
                                    removeItems.add(item)
                                } else {
                                    keptCount++
                                }
                            }
                            if (item is HistoryFooterItem) {
                                removeItems.add(item)
                            }
                        }
                        // The items are collected first and removed here, because removing them
                        // during the loop over the same list would throw
                        // ConcurrentModificationException.
                        viewModel.items.removeAll(removeItems)
                        viewModel.itemsData.value = viewModel.items
                        expanded = false
                    }
                    viewModel.isHistoryExpanded = expanded
                }
                // search suggestion item
                4 -> {
                    vm.trackEvent(
                        getString(StringIds.ga_data_category_search),
                        getString(StringIds.ga_data_action_search_suggest), wrapper.data.toString()
                    )
                    startSearch(wrapper.data.toString(), true, StringIds.fa_search_type_autoComplete)
                }
                // clear the search history
                5 -> {
                    val viewModel = vm
                    // Clears the items in the view model, marks history as collapsed, then wipes
                    // the preferences behind historyManager with a synchronous commit.
                    viewModel.clearHistoryItems()
                    viewModel.isHistoryExpanded = false
                    viewModel.historyManager.prefs.edit().clear().commit()
                }
            }
        }
    }

    /**
     * Saves the keyword only when isSearchLog is true, then opens results with the shipping-type
     * argument (null when absent) and the resolved text of faStringId as the search type.
     */
    private fun startSearch(searchKeyword: String, isSearchLog: Boolean, @StringRes faStringId: Int) {
        if (isSearchLog) {
            historyStore.saveKeyword(searchKeyword)
        }
        ActivityLauncher.openSearchResult(context, searchKeyword, arguments?.getString("com.torlanix.search.SHIPPING_TYPE"), getString(faStringId))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered against the fragment itself rather than its view, so this observer lives as
        // long as the fragment and is added once per attach.
        vm.loadingLiveData.observe(this, SearchObserver(this, 0))
    }

    @SuppressLint("RestrictedApi")
    @SuppressWarnings("PrivateResource")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(LayoutIds.search_layout, container, false)
        // The safe cast yields null for any other host activity, and the this?. chain then skips
        // the layout change.
        with(activity as? SearchPageActivity) {
            this?.actionBarContainer?.layoutParams = ConstraintLayout.LayoutParams(0, 0)
        }
        v.findViewById<Toolbar>(ViewIds.activity_main_toolbar).apply {
            navigationIcon = ThemeDrawableFactory.createIconDrawable(
                context, iconRes = StringIds.icon_hamburger, color = ThemeManager.getInstance().getThemeColor(
                    ThemeColorKey.getNavigationIconColor(), ColorResources.default_sub_theme_color
                )
            )
            // The navigation click handler receives both the fragment and this toolbar.
            this.setNavigationOnClickListener(ClickHandler(this@SearchPageFragment, this))
            setupToolbar(this)
            setActionBarTitle(StringIds.search_page_title)
        }
        val mSearchView: SearchView = v.findViewById(ViewIds.searchView)
        mSearchView.apply {
            // Keeping the view un-iconified, both now and by default, shows the text field without
            // a tap on the icon.
            isIconified = false
            setIconifiedByDefault(false)
            DrawableUtils.hideChildView(this, ViewIds.search_voice_btn)
            DrawableUtils.hideChildView(this, ViewIds.search_close_btn)
            DrawableUtils.hideChildView(this, ViewIds.search_mag_icon)
            DrawableUtils.hideChildView(this, ViewIds.search_button)

            val searchPlate = findViewById<View>(ViewIds.search_plate)
            // wrap returns a tintable drawable, and the same search tint goes on the plate
            // background and the submit-area background.
            val searchPlateDrawable = DrawableCompat.wrap(searchPlate.background)
            DrawableCompat.setTint(searchPlateDrawable, DrawableUtils.getSearchTintColor())

            val searchArea = findViewById<View>(ViewIds.submit_area)
            val searchAreaDrawable = DrawableCompat.wrap(searchArea.background)
            DrawableCompat.setTint(searchAreaDrawable, DrawableUtils.getSearchTintColor())
        }

        // Reads the private mSearchHintIcon field by reflection; any failure, such as a missing
        // field or a null value failing the cast, is swallowed and the hint icon keeps its tint.
        try {
            val searchHintIconField = mSearchView.javaClass.getDeclaredField("mSearchHintIcon")
            searchHintIconField.isAccessible = true
            val drawable = searchHintIconField[mSearchView] as Drawable
            DrawableCompat.setTint(DrawableCompat.wrap(drawable), DrawableUtils.getSearchTintColor())
        } catch (e: Exception) {
        }

        try {
            val cursorDrawable = ResourcesCompat.getDrawable(
                    mSearchView.resources,
                    DrawableIds.cursor, mSearchView.context.theme
            )
            val color = ThemeManager.getInstance().getThemeColor(
                    AppContextHolder.getContext().getColor(ColorResources.color_cursor),
                    ColorResources.default_sub_theme_color
            )
            DrawableCompat.setTint(cursorDrawable!!, color)
            // Above API 28 the public textCursorDrawable setter takes the tinted drawable; older
            // versions instead get the resource id written into TextView's hidden
            // mCursorDrawableRes field.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // The id is resolved by name at runtime within the app's own package.
                mSearchView.findViewById<AutoCompleteTextView>(
                        mSearchView.resources.getIdentifier("search_src_text", "id", mSearchView.context.packageName)
                ).textCursorDrawable = cursorDrawable
            } else {
                val searchText = mSearchView.findViewById<AutoCompleteTextView>(ViewIds.search_src_text)
                val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                f.isAccessible = true
                f.set(searchText, DrawableIds.cursor)
            }
        } catch (e: Exception) {
            // ignore if any problem by re-flection.
        }

        // Used only to fetch the SearchableInfo for the host activity's component.
        val searchManager: SearchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val autoComplete = mSearchView.findViewById<EditText>(ViewIds.search_src_text)
        autoComplete?.apply {
            setTextColor(
                    ThemeManager.getInstance().getThemeColor(
                            AppContext.getInstance().getResources().getColor(ColorRes.font_navi_search), ColorResources.default_sub_theme_color
                    )
            )
            setHintTextColor(
                    ThemeManager.getInstance().getThemeColor(
                            AppContext.getInstance().getResources().getColor(ColorRes.font_navi_search), ColorResources.default_sub_theme_color
                    )
            )
        }
        // Links the SearchView to the SearchableInfo declared for the host activity's component.
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        // Query text events go to a listener that holds this fragment.
        mSearchView.setOnQueryTextListener(SearchQueryTextListener(this))

        // Bundle given to setAppSearchData, which adds it to search intents under
        // SearchManager.APP_DATA, so the shipping type travels with a submitted query.
        val appData = Bundle().apply {
            putString("com.torlanix.search.SHIPPING_TYPE", arguments?.getString("com.torlanix.search.SHIPPING_TYPE"))
        }
        mSearchView.setAppSearchData(appData)

        progressBar = v.findViewById(ViewIds.search_progressbar)
        recyclerView = v.findViewById(ViewIds.search_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(container?.context)
        adapter = TraceListAdapter().apply {
            listener = adapterListener
        }
        recyclerView.adapter = adapter

        currentMode = 0

        // Observed with viewLifecycleOwner, so this observer stops when the view is destroyed,
        // unlike the loading observer added in onAttach.
        vm.listLiveData.observe(viewLifecycleOwner, SearchObserver(this, 1))
        // load the hot keywords
        val viewModel = vm
        // Each emission goes to HotKeywordConsumer before it reaches the subscriber, and the
        // subscription is held in the view model's compositeDisposable rather than in the
        // fragment.
        val subscriber = viewModel.repository.getHotKeywords()
                .doOnNext(HotKeywordConsumer(viewModel))
                .subscribeWith(RxSubscribers.create())
        viewModel.compositeDisposable.add(subscriber)
        return v
    }

    override fun onResume() {
        super.onResume()
        val screenName = getString(StringIds.fa_search)
        // Reports the search screen to analytics on every resume, not only on the first one.
        AnalyticsTracker.getInstance().trackScreen(screenName, null, null, false)
        AppBarHelper.onResume(activity)

        // Suggestions are reloaded only when currentMode is 1, the value of expectedMode.
        if (currentMode == expectedMode) {
            vm.loadSuggest(suggestStrings)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
