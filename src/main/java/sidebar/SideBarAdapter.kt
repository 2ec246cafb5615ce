/*
 * Turns a list of SideBarItem objects into sidebar rows: each item's class is mapped to a numeric
 * view type, onCreateViewHolder picks a layout and holder class for that number, and each holder's
 * bind fills its views from the item at its position. Every holder gets the same items list
 * reference at creation and reads it by adapter position, so the list must be set before rows are
 * created. Category holders also share the adapter's expandedPositions list and its two listeners.
 * Selection is one static value, selectedPosition, which onBindViewHolder applies on every bind.
 * Colors come from ThemeManager, with resource colors as fallbacks.
 */
package sidebar

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import infomodule.ArticleType
import app.cms.viewholder.CmsActionClickListener
import locale.CurrencySetting
import app.currency.ParamBuilder
import app.event.AppContextHolder
import app.event.ColorResources
import app.resources.DrawableIds
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import app.resources.ColorRes
import app.shoppingcart.salepage.MultiTargetClickListener
import app.sidebar.BadgeType
import app.sidebar.CurrencyItem
import app.sidebar.CustomSideBarItem
import app.sidebar.CustomSideBarLinkItem
import app.sidebar.CustomSideBarPageItem
import app.sidebar.SideBarCategoryItem
import app.sidebar.SideBarCategorySection
import app.sidebar.SideBarDataItem
import app.sidebar.SideBarDrateRaItem
import app.sidebar.SideBarFanPageItem
import app.sidebar.SideBarFrequentlyUsedItem
import app.sidebar.SideBarInfoModuleItem
import app.sidebar.SideBarItem
import app.sidebar.SideBarItemWrapper
import app.sidebar.SideBarLanguageItem
import app.sidebar.SideBarMemberBarcodeItem
import app.sidebar.SideBarRefereeItem
import app.sidebar.SideBarShareAppItem
import app.sidebar.SideBarStringResItem
import app.sidebar.SideBarTextItem
import app.sidebar.SideBarAddLineItem
import theme.ThemeKey
import theme.ThemeKeys
import theme.ThemeManager
import display.DisplayUtils
import util.DrawableUtils
import com.torlanix.badge.SidebarIconBadgeView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import ixdabex.popup.ClickHandler
import java.util.Objects

/**
 * The nested holder classes are created only by onCreateViewHolder below, so each view type number
 * returned by getItemViewType decides which holder, and therefore which bind logic, a row gets.
 */
class SideBarAdapter : BaseSideBarAdapter() {

    /**
     * Holders copy this reference when they are constructed, so assigning a new listener later
     * only reaches holders created after the assignment.
     */
    var navigationListener: NavigationListener? = null
    /**
     * Handed to the category holders at creation and kept in
     * ExpandableCategoryViewHolder.categoryListener; as with navigationListener, later
     * reassignment does not reach holders that already exist.
     */
    var categoryListener: CategoryListener? = null
    /**
     * Null means an empty sidebar. Each holder keeps the list it was constructed with, so
     * replacing this property with a new list leaves existing holders indexing the old one.
     */
    var items: List<SideBarItem>? = null

    /**
     * One mutable list instance is passed to every expandable holder, so a change made through any
     * of them is visible to all; assigning a new list here would not reach existing holders.
     */
    var expandedPositions: MutableList<Int> = ArrayList()

    /**
     * Returning 0 for a null list keeps RecyclerView from calling getItemViewType or
     * onCreateViewHolder, both of which dereference items with !!.
     */
    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    /**
     * The numbers returned here are only meaningful as keys for the branches in
     * onCreateViewHolder; a new item class needs both a code here and a matching branch there, or
     * it falls into the default layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items!![position]
        // The is checks run from top to bottom, so an item matching more than one branch gets the
        // first code; anything unmatched gets 8, which onCreateViewHolder handles in its final
        // else branch.
        return when (item) {
            is SideBarTextItem -> {
                // Text items split into two view types by title: a title of "Shop" gives 2, the
                // titled header layout, while a null or "" title gives 20, the no-content layout.
                val title = item.sideBarTitle
                if (title != null && !title.isEmpty()) {
                    2
                } else 20
            }
            is SideBarDataItem -> 1
            is SideBarInfoModuleItem -> 13
            is SideBarAddLineItem -> 3
            is SideBarItemWrapper -> 9
            is SideBarCategoryItem -> 10
            is SideBarActivity -> 11
            is SideBarRefereeItem -> 12
            is SideBarMemberBarcodeItem -> 14
            is SideBarDrateRaItem -> 26
            is SideBarCategorySection -> 16
            is SideBarStringResItem -> 24
            is SideBarShareAppItem -> 17
            is CustomSideBarItem -> 18
            is CustomSideBarPageItem -> 19
            is CustomSideBarLinkItem -> 25
            is SideBarFanPageItem -> 21

            is SideBarFrequentlyUsedItem -> 6430
            is SideBarLanguageItem -> 22
            is CurrencyItem -> 23
            else -> 8
        }
    }

    /**
     * Selection state is applied after bind so the holder's content is in place before its
     * selected and underline state are set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseSideBarAdapter.BaseViewHolder
        viewHolder.bind(position)

        // Both branches must run because views are recycled: without the else, a row scrolled into
        // a position that was selected earlier would keep the old highlight and underline.
        if (selectedPosition == position) {
            viewHolder.itemView.isSelected = true
            viewHolder.setUnderlined(true)
        } else {
            viewHolder.itemView.isSelected = false
            viewHolder.setUnderlined(false)
        }

        // A fresh touch listener is attached on every bind so the position it carries matches the
        // position just bound rather than the position the recycled view held before.
        viewHolder.itemView.setOnTouchListener(SideBarTouchListener(this, position, holder))
    }


    /**
     * Every branch inflates with the parent but attachToRoot false, so the row gets layout params
     * from the RecyclerView while RecyclerView itself attaches the view.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == 2) {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(LayoutIds.sidebar_section_header, viewGroup, false)
            // Type 2 (titled text item) gets the header layout with showTitle true, so bind writes
            // the title.
            return SectionHeaderViewHolder(view, items!!, true)
        } else if (i == 20) {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(LayoutIds.sidebar_section_no_content, viewGroup, false)
            // Type 20 (text item without a title) uses the no-content layout with showTitle false,
            // so bind never touches the title view.
            return SectionHeaderViewHolder(view, items!!, false)
        } else if (i == 3) {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(LayoutIds.sidebar_normal_item, viewGroup, false)
            return OnlineCrmViewHolder(view, items!!, navigationListener)
        } else if (i == 9 || i == 19) {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(LayoutIds.sidebar_categorylist_child_item, viewGroup, false)
            return ChildCategoryViewHolder(view, items!!, expandedPositions, categoryListener, navigationListener, 2, i == 9)
        } else if (i == 10 || i == 18) {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(LayoutIds.sidebar_normal_item, viewGroup, false)
            return ChildCategoryViewHolder(view, items!!, expandedPositions, categoryListener, navigationListener, 1, i == 10)
        } else if (i == 25) {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(LayoutIds.sidebar_categorylist_grandchild_item, viewGroup, false)
            return ChildCategoryViewHolder(view, items!!, expandedPositions, categoryListener, navigationListener, 3, false)
        } else if (i == 11) {
            val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.sidebar_normal_item, viewGroup, false)
            return CategoryViewHolder(view, items!!, expandedPositions, categoryListener, navigationListener)
        } else if (i == 12) {
            val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.sidebar_normal_item, viewGroup, false)
            return BaseItemViewHolder(view, items!!, navigationListener)
        } else if (i == 13) {
            val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.sidebar_normal_item, viewGroup, false)
            return ArticleViewHolder(view, items!!, navigationListener)
        } else if (i == 14) {
            val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.sidebar_normal_item, viewGroup, false)
            return SimpleItemViewHolder(view, items!!, navigationListener)
        } else if (i == 26) {
            val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.sidebar_normal_item, viewGroup, false)
            return PlainItemViewHolder(view, items!!, navigationListener)
        } else if (i == 16) {
            val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.sidebar_section_header, viewGroup, false)
            return CategoryHeaderViewHolder(view, items!!)
        } else if (i == 24) {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(LayoutIds.sidebar_category_empty, viewGroup, false)
            return EmptyViewHolder(view, items!!)
        } else if (i == 17) {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(LayoutIds.sidebar_normal_item, viewGroup, false)
            return BadgeItemViewHolder(view, items!!, navigationListener)
        } else if (i == 21) {
            val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.sidebar_normal_item, viewGroup, false)
            view.contentDescription = AppContextHolder.context.getString(StringRes2.content_des_sidebar_fan_page)
            return BaseItemViewHolder(view, items!!, navigationListener)
        } else if (i == 6430) {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(LayoutIds.custom_ui_side_bar_frequently_used, viewGroup, false)
            return FrequentlyUsedViewHolder(view, items!!)
        } else if (i == 22) {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(LayoutIds.sidebar_switch_lang_item, viewGroup, false)
            return LanguageViewHolder(view, items!!, navigationListener)
        } else if (i == 23) {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(LayoutIds.sidebar_switch_currency_item, viewGroup, false)
            return CurrencyViewHolder(view, items!!, navigationListener)
        } else {
            val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.sidebar_normal_item, viewGroup, false)
            return BaseItemViewHolder(view, items!!, navigationListener)
        }
    }

    /**
     * Kept by the expandable holders in ExpandableCategoryViewHolder.categoryListener; none of its
     * methods is called directly from the code in this adapter.
     */
    interface CategoryListener {
        /**
         * categoryStart shares its name with ChildCategoryViewHolder.categoryStart, the list index
         * of the first SideBarCategoryItem.
         */
        fun onItemClick(index: Int, item: SideBarItem?, sideBarItems: List<SideBarItem>?, categoryStart: Int)

        fun onGroupClick(groupPosition: Int)

        fun onChildClick(childPosition: Int, groupPosition: Int, type: Int)
    }

    /**
     * CategoryViewHolder's click listener calls both methods in order: onAction first, then
     * onNavigate.
     */
    interface NavigationListener {
        /**
         * CategoryViewHolder passes a category string resource here, null for action and value,
         * and the row title as label.
         */
        fun onAction(category: String, action: String?, label: String?, value: String?)

        /**
         * CategoryViewHolder calls this with the name "NonNavigation", an empty Bundle and its
         * bound index.
         */
        fun onNavigate(navigationName: String, bundle: Bundle?, position: Int)
    }

    /**
     * Default row holder and base class of most item holders: init finds the row's views once and
     * themes them, and bind writes the item's title, icon, arrow and badge for a position.
     * Subclasses override bind and updatePosition, and several of them replace the click listener
     * set here.
     */
    open class BaseItemViewHolder(
            view: View,
            var items: List<SideBarItem>,
            navigationListener: NavigationListener?) : BaseSideBarAdapter.BaseViewHolder(view) {
        companion object {

            /**
             * Used by setUnderline as the value that clears a TextView's paint flags.
             */
            const val DEFAULT_FLAG = 0
        }

        /**
         * These views are found once in init, so every layout inflated for this class or a
         * subclass must contain all five ids.
         */
        var icon: SidebarIconBadgeView
        var title: TextView
        val selectedBar: TextView
        var arrow: ImageView
        var badge: TextView
        /**
         * Written only through updatePosition, which subclasses override to record the position in
         * their own fields instead.
         */
        private var position: Int = 0


        init {
            // The ids are looked up in the inflated row, so the normal, child and grandchild
            // layouts all need the same set.
            icon = view.findViewById(ViewIds.sidebar_item_icon)
            title = view.findViewById(ViewIds.sidebar_item_title)
            arrow = view.findViewById(ViewIds.sidebar_item_arrow)
            selectedBar = view.findViewById(ViewIds.sidebar_item_selected_bar)
            badge = view.findViewById(ViewIds.sidebar_item_badge)

            // Two theme-adjusted text colors are registered once per created view: one derived
            // from the font_side_menu resource and one from a fixed literal.
            DrawableUtils.setTextColors(title,
                    ThemeManager.getInstance().getTextColor(view.context.resources.getColor(ColorResources.font_side_menu
                            , view.context.theme)),
                    ThemeManager.getInstance().getTextColor(Color.parseColor("#333333")))

            DrawableUtils.applyBadgeStyle(badge)

            // Badge text color comes from the theme's generalTagTextColor key under the sub key,
            // with the ColorRes value as the fallback.
            badge.setTextColor(
                ThemeManager.getInstance().let {
                    it.getColorByKey(ThemeKey.generalTagTextColor.name,
                    ThemeKeys.getSubKey(),
                    ColorRes.cms_color_regularRed_alpha_60)
                })

            // The row background pair is set once here; ChildCategoryViewHolder replaces it in its
            // own init and, for style 1, again on each bind.
            DrawableUtils.setBackgroundColors(view,
                    view.context.resources.getColor(ColorResources.sidebar_item_selected_background,
                        view.context.theme),
                    ThemeManager.getInstance().getBackgroundColor(
                        view.context.resources.getColor(
                            ColorResources.sidebar_item_background,
                            view.context.theme)))

            title.isSingleLine = true

            // Kotlin runs this init before any subclass init, so a subclass that calls
            // setOnClickListener again replaces this listener, since a View holds a single
            // OnClickListener.
            view.setOnClickListener(CmsActionClickListener(this,
                    navigationListener, view))
        }

        /**
         * Every visible property is written on each call, and each field is set in both branches,
         * so a recycled view does not keep values from the item it showed before.
         */
        override fun bind(position: Int) {
            title.text = items[position].sideBarTitle

            //設定Icon
            if (items[position].drawable != 0) {
                // An icon id of 0 means no icon; GONE rather than INVISIBLE lets the title take
                // the freed space.
                icon.setImageResource(items[position].drawable)
                DrawableUtils.setIconColors(
                        icon.iconView,
                        ThemeManager.getInstance().getSubThemeColor(ThemeKeys.getMainKey(),
                                ColorResources.default_sub_theme_color),
                        ThemeManager.getInstance().getIconTintColor(Color.parseColor("#BBBBBB")))
                icon.visibility = View.VISIBLE

            } else {
                icon.visibility = View.GONE
            }

            //設定收合時指示箭頭&目前是否選取的狀態
            val nextList = items[position].nextList
            // A null or empty nextList marks a leaf row: the arrow is hidden and the selected bar
            // gets a black and transparent pair. Rows with children get transparent for both
            // colors, so the bar has no visible color in either state.
            if (Objects.isNull(nextList) || nextList!!.size <= 0) {
                arrow.visibility = View.GONE
                DrawableUtils.setBackgroundColors(selectedBar,
                        itemView.context.resources.getColor(ColorResources.cms_color_black
                                , itemView.context.theme),
                        itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme))
            } else {
                arrow.visibility = View.VISIBLE
                DrawableUtils.setBackgroundColors(selectedBar,
                        itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme),
                        itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme))
            }

            // 右側 badge
            if (items[position].badge != null) {
                // The badge string is parsed only to decide between count and text handling; a
                // NumberFormatException leaves result null, which marks the badge as text.
                var result: Int? = null
                try {
                    result = Integer.parseInt(items[position].badge)

                } catch (nfe: NumberFormatException) {
                    nfe.toString()
                }

                // Numeric badges show only when positive: "3" is shown as 3, while "0" or "-2"
                // hide the badge.
                if (result != null) {
                    if (Integer.parseInt(items[position].badge) > 0) {
                        badge.text = items[position].badge
                        badge.visibility = View.VISIBLE
                        if (items[position].badge == "N") {
                            DrawableUtils.applyNewBadgeStyle(badge)
                            DrawableUtils.setTextColors(badge, ThemeManager.getInstance().
                                    getMainThemeColor(ThemeKeys.getSubKey(),
                                    ColorResources.default_main_theme_color),
                                        ThemeManager.getInstance().getSecondaryColor(ThemeKeys.getSubKey()))
                        }
                    } else {
                        badge.visibility = View.GONE
                    }
                } else {
                    // Non-numeric badges are shown as they are, so "HOT" appears as written.
                    badge.text = (items[position].badge)
                    badge.visibility = View.VISIBLE
                    // A badge of exactly "N" also gets the new-badge style and a sub-key
                    // background color for both text color states; other text keeps the style
                    // applied in init.
                    if (items[position].badge == "N") {
                        DrawableUtils.applyNewBadgeStyle(badge)
                        DrawableUtils.setTextColors(badge, ThemeManager.getInstance().
                            getBackgroundColor(ThemeKeys.getSubKey()),
                                ThemeManager.getInstance().
                                        getBackgroundColor(ThemeKeys.getSubKey()))
                    }
                }
            } else {
                // A null badge hides the view, which also clears a badge left over from a previous
                // binding.
                badge.visibility = View.GONE
            }
            // Dispatches to the subclass override, so subclasses that call super.bind, such as
            // ArticleViewHolder, record the position without assigning it themselves.
            updatePosition(position)
        }

        override fun setUnderlined(underlined: Boolean) {
            setUnderline(title, underlined)
        }

        /**
         * Open so subclasses can keep the bound position in their own fields.
         */
        open fun updatePosition(position: Int) {
            this.position = position
        }
    }

    /**
     * Header for a category section: init builds a layered background once and bind only writes
     * the title.
     */
    class CategoryHeaderViewHolder(
        view: View, items: List<SideBarItem>) : BaseSideBarAdapter.BaseViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.sidebar_section_header_title)
        val sideBarItems: List<SideBarItem>

        /**
         * Empty on purpose: headers never show an underline, even at selectedPosition.
         */
        override fun setUnderlined(underlined: Boolean) {
        }

        init {

            sideBarItems = items

            // Layer 0 fills with the themed item background. Layer 1 is a 1dp stroked rectangle
            // pushed 3dp outside the left, right and bottom edges, so only its top edge stays
            // inside the view and draws a thin divider line there.
            val displayMetrics = AppContextHolder.getAppResources().displayMetrics
            val drawable1 = GradientDrawable()
            drawable1.setColor(ThemeManager.getInstance().getBackgroundColor(
                    view.context.resources.getColor(ColorResources.sidebar_item_background,
                            view.context.theme)))
            drawable1.gradientType = GradientDrawable.RECTANGLE

            val drawable2 = GradientDrawable()
            drawable2.setStroke(DisplayUtils.dpToPx(1f, displayMetrics), Color.parseColor("#e5e5e5"))

            val layerDrawable = LayerDrawable(arrayOf(drawable1, drawable2))
            layerDrawable.setLayerInset(1,
                    DisplayUtils.dpToPx(-3f, displayMetrics),
                    0,
                    DisplayUtils.dpToPx(-3f, displayMetrics),
                    DisplayUtils.dpToPx(-3f, displayMetrics))


            view.background = layerDrawable
        }

        override fun bind(position: Int) {

            // Always true for rows created through onCreateViewHolder, since view type 16 comes
            // only from SideBarCategorySection.
            if (sideBarItems[position] is SideBarCategorySection) {

                val item = sideBarItems[position] as SideBarCategorySection

                title.text = item.sideBarTitle
            }

        }
    }

    /**
     * Like BaseItemViewHolder but bind writes only the title, icon and arrow; the badge and
     * selected bar keep whatever state init and the layout gave them.
     */
    open class SimpleItemViewHolder(
        view: View,
        items: List<SideBarItem>,
        navigationListener: SideBarAdapter.NavigationListener?) : SideBarAdapter.BaseItemViewHolder(view, items, navigationListener) {

        /**
         * Separate from the base class's private position; updatePosition and bind both write this
         * one.
         */
        private var position: Int = 0
        val sideBarItems: List<SideBarItem>

        init {

            sideBarItems = items
            title.isSingleLine = true
            // Replaces the listener registered by the base init with a new one bound to this
            // subclass instance.
            view.setOnClickListener(CmsActionClickListener(this, navigationListener, view))
        }

        /**
         * Does not call super.bind, so badge and selected bar handling from the base class is
         * skipped.
         */
        override fun bind(position: Int) {
            title.text = sideBarItems[position].sideBarTitle

            //設定Icon
            if (sideBarItems[position].drawable != 0) {
                icon.setImageResource(sideBarItems[position].drawable)
                DrawableUtils.setIconColors(
                        icon.iconView,
                        ThemeManager.getInstance().getSubThemeColor(ThemeKeys.getMainKey(),
                                ColorResources.default_sub_theme_color),
                        ThemeManager.getInstance().getIconTintColor(Color.parseColor("#BBBBBB")))
                icon.visibility = View.VISIBLE

            } else {
                icon.visibility = View.GONE
            }

            //設定收合時指示箭頭
            val nextList = sideBarItems[position].nextList
            if (Objects.isNull(nextList) || nextList!!.size <= 0) {
                arrow.visibility = View.GONE
            } else {
                arrow.visibility = View.VISIBLE
            }
            this.position = position
        }

        override fun updatePosition(position: Int) {
            this.position = position
        }

        companion object {

            const val DEFAULT_FLAG = 0
        }
    }

    /**
     * Expandable row for SideBarActivity items. bind reads title and icon through sideBarItems and
     * nextList and expend through categoryItems; both are the same list passed to the constructor.
     * The clicks themselves go through the ClickHandler set by ExpandableCategoryViewHolder.
     */
    open class CategoryViewHolder(view: View,
                                  val categoryItems: List<SideBarItem>,
                                  expandedPositions: MutableList<Int>,
                                  categoryListener: SideBarAdapter.CategoryListener?,
                                  navigationListener: SideBarAdapter.NavigationListener?) :
            ExpandableCategoryViewHolder(view, categoryItems, expandedPositions, categoryListener, navigationListener) {

        override fun bind(position: Int) {

            // Does not call super.bind, so the badge and selected bar are not updated for these
            // rows.
            title.text = sideBarItems[position].sideBarTitle

            //設定Icon
            if (sideBarItems[position].drawable != 0) {
                icon.setImageResource(sideBarItems[position].drawable)
                DrawableUtils.setIconColors(
                        icon.iconView,
                        ThemeManager.getInstance().getSubThemeColor(ThemeKeys.getMainKey(),
                                ColorResources.default_sub_theme_color),
                        ThemeManager.getInstance().getIconTintColor(Color.parseColor("#BBBBBB")))
                icon.visibility = View.VISIBLE

            } else {
                icon.visibility = View.GONE
            }

            //設定收合時指示箭頭
            val nextList = categoryItems[position].nextList
            if (Objects.isNull(nextList) || nextList!!.size <= 0) {
                arrow.visibility = View.GONE
            } else {
                arrow.visibility = View.VISIBLE
            }

            // The arrow image follows the expend flag even when the arrow is hidden, so it is
            // already correct if the item later gains children.
            if (categoryItems[position].expend) {
                arrow.setImageDrawable(getUpArrow())
            } else {
                arrow.setImageDrawable(getDownArrow())
            }
            // index is what the click listener reads; setting it here keeps a recycled holder from
            // reporting the position it showed before.
            index = position
        }

        init {
            selfHolder = this
            title.isSingleLine = true
            // Stored in the inherited clickListener field; it is not registered on a view in this
            // class, where the row's listener stays the ClickHandler set by the superclass.
            clickListener = View.OnClickListener {
                // The !! requires navigationListener to be non-null by the time the row is
                // clicked; the title reported is the one at the index recorded by the last bind.
                this@CategoryViewHolder.navigationListener!!.onAction(view.context.getString(StringRes2.fa_side_bar_category),
                        null, categoryItems[index].sideBarTitle, null)
                // Sent after onAction, with an empty Bundle rather than null and with the list
                // position, not a category-relative index.
                this@CategoryViewHolder.navigationListener!!.onNavigate("NonNavigation", Bundle(), index)
            }
        }
    }

    /**
     * Category rows at three levels: style 1 for view types 10 and 18, style 2 for 9 and 19, style
     * 3 for 25. Style sets fixed backgrounds in init, and style 1 also changes the background on
     * every bind according to the expend flag.
     */
    class ChildCategoryViewHolder(
        view: View,
        val categoryItems: List<SideBarItem>,
        expandedPositions: MutableList<Int>,
        categoryListener: CategoryListener?,
        navigationListener: NavigationListener?,
        val style: Int,
        isNCategory: Boolean) : ExpandableCategoryViewHolder(
            view,
            categoryItems,
            expandedPositions,
            categoryListener,
            navigationListener,
    ) {
        /**
         * The list index of the first SideBarCategoryItem, found once in init; it stays 0 when the
         * list has none.
         */
        var categoryStart: Int = 0
        /**
         * Kept equal to index by both bind and updatePosition.
         */
        var boundPosition: Int = 0

        init {
            boundPosition = 0
            categoryStart = 0
            selfHolder = this

            // Style 1 gets a selected and white background pair; styles 2 and 3 use the same color
            // for both states. Any other style value keeps the base background from
            // BaseItemViewHolder.
            if (style == 1) {
                DrawableUtils.setBackgroundColors(view,
                        view.context.resources.getColor(ColorResources.sidebar_item_selected_background,
                                view.context.theme),
                        view.context.resources.getColor(ColorResources.cms_color_white, view.context.theme))
            } else if (style == 2) {
                DrawableUtils.setBackgroundColors(view,
                        view.context.resources.getColor(ColorResources.cms_color_black_350, view.context.theme),
                        view.context.resources.getColor(ColorResources.cms_color_black_350, view.context.theme))
            } else if (style == 3) {
                DrawableUtils.setBackgroundColors(view,
                        view.context.resources.getColor(ColorResources.cms_color_black_865, view.context.theme),
                        view.context.resources.getColor(ColorResources.cms_color_black_865, view.context.theme))

            }

            // ChildCategoryClickListener is created with this holder, the style and the
            // isNCategory flag from onCreateViewHolder.
            clickListener = ChildCategoryClickListener(this, style, isNCategory, view)

            // find category start
            for (i in categoryItems.indices) {
                // For a list [header, data, data, category, …] the loop stops at index 3, so
                // categoryStart is 3.
                if (categoryItems[i] is SideBarCategoryItem) {
                    categoryStart = i
                    break
                }
            }
        }

        override fun bind(position: Int) {

            // Content descriptions count from the first category: with categoryStart 3, position 5
            // gets suffix 2. Rows before the first category get negative suffixes, such as -2 at
            // position 1.
            val index = position - categoryStart
            itemView.contentDescription = (AppContextHolder.context.getString(StringRes2.content_des_sidebar_category)
                    + index)

            // Only CustomSideBarItem rows (type 18) may wrap to two lines. The line mode is reset
            // on every bind even though one holder always serves a single view type.
            if (itemViewType == 18) {
                title.maxLines = 2
            } else {
                title.isSingleLine = true
            }
            title.text = categoryItems[position].sideBarTitle

            //設定Icon
            if (categoryItems[position].drawable != 0) {
                icon.setImageResource(categoryItems[position].drawable)
                DrawableUtils.setIconColors(
                        icon.iconView,
                        ThemeManager.getInstance().getSubThemeColor(ThemeKeys.getMainKey(),
                                ColorResources.default_sub_theme_color),
                        ThemeManager.getInstance().getIconTintColor(Color.parseColor("#BBBBBB")))
                icon.visibility = View.VISIBLE

            } else {
                icon.visibility = View.GONE
            }

            //設定收合時指示箭頭
            val nextList = categoryItems[position].nextList
            // Same leaf and parent handling as BaseItemViewHolder: leaf rows get a black and
            // transparent selected-bar pair, parent rows transparent for both.
            if (Objects.isNull(nextList) || nextList!!.size <= 0) {
                arrow.visibility = View.GONE
                DrawableUtils.setBackgroundColors(selectedBar,
                        itemView.context.resources.getColor(ColorResources.cms_color_black,
                            itemView.context.theme),
                        itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme))
            } else {
                arrow.visibility = View.VISIBLE
                DrawableUtils.setBackgroundColors(selectedBar,
                        itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme),
                        itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme))
            }

            // Only style 1 changes its background with the expand state; styles 2 and 3 keep the
            // colors set in init.
            if (categoryItems[position].expend) {
                // While expanded, both background states use the selected color, so the row looks
                // highlighted whether or not it is pressed.
                if (style == 1) {
                    DrawableUtils.setBackgroundColors(itemView,
                            itemView.context.resources.getColor(ColorResources.sidebar_item_selected_background,
                                    itemView.context.theme),
                            itemView.context.resources.getColor(ColorResources.sidebar_item_selected_background,
                                    itemView.context.theme))
                }
                arrow.setImageDrawable(getUpArrow())
            } else {
                // Collapsed style-1 rows go back to the selected and white pair set in init.
                if (style == 1) {
                    DrawableUtils.setBackgroundColors(itemView,
                            itemView.context.resources.getColor(ColorResources.sidebar_item_selected_background,
                                    itemView.context.theme),
                            itemView.context.resources.getColor(ColorResources.cms_color_white, itemView.context.theme))
                }
                arrow.setImageDrawable(getDownArrow())
            }

            // 右側 badge
            if (categoryItems[position].badge != null) {

                // Same numeric test as in BaseItemViewHolder; a NumberFormatException leaves
                // result null and sends the badge to the enum and text handling below.
                var result: Int? = null
                try {
                    result = Integer.parseInt(categoryItems[position].badge)
                } catch (nfe: NumberFormatException) {
                    nfe.toString()

                }

                // Positive counts show with the standard badge style, while "0" or a negative
                // count hides the badge.
                if (result != null) {
                    if (Integer.parseInt(categoryItems[position].badge) > 0) {
                        badge.text = categoryItems[position].badge
                        badge.visibility = View.VISIBLE
                        DrawableUtils.applyBadgeStyle(badge)
                    } else {
                        badge.visibility = View.GONE
                    }
                } else {
                    // Enum valueOf is case-sensitive and throws IllegalArgumentException for
                    // unknown names, so "Promotion" matches while "promotion" is treated as plain
                    // text.
                    var isEnum = true
                    try {
                        BadgeType.valueOf(categoryItems[position].badge!!)
                    } catch (exception: IllegalArgumentException) {
                        isEnum = false
                    }

                    if (isEnum) {
                        // The enum is looked up a second time here; the earlier try only decided
                        // whether the lookup would succeed.
                        when (BadgeType.valueOf(categoryItems[position].badge!!)) {
                            // None hides the badge, while the three promotion types show localized
                            // labels. Any other constant leaves the badge exactly as the previous
                            // binding left it.
                            BadgeType.None -> badge.visibility = View.GONE
                            BadgeType.Promotion -> {
                                badge.text = AppContextHolder.getAppResources().getString(StringRes2.sidebar_badge_promote)
                                badge.visibility = View.VISIBLE
                                DrawableUtils.applyBadgeStyle(badge)
                            }
                            BadgeType.PromotionAndFreeGift -> {
                                badge.text = AppContextHolder.getAppResources().getString(StringRes2.sidebar_badge_promote_and_freegift)
                                badge.visibility = View.VISIBLE
                                DrawableUtils.applyBadgeStyle(badge)
                            }
                            BadgeType.FreeGift -> {
                                badge.text = AppContextHolder.getAppResources().getString(StringRes2.sidebar_badge_freegift)
                                badge.visibility = View.VISIBLE
                                DrawableUtils.applyBadgeStyle(badge)
                            }
                            else -> {
                            }
                        }
                    } else {
                        // Text that is neither a number nor a BadgeType name is shown as written,
                        // with the standard badge style.
                        badge.text = (categoryItems[position].badge)
                        badge.visibility = View.VISIBLE
                        DrawableUtils.applyBadgeStyle(badge)
                    }
                }
            } else {
                badge.visibility = View.GONE
            }
            // Both fields are set because the click listener and other callers may read either
            // one.
            boundPosition = position
            this.index = position
        }

        /**
         * Not reached from this class's bind, which assigns the same two fields itself.
         */
        override fun updatePosition(position: Int) {
            boundPosition = position
            index = position
        }
    }

    /**
     * Reuses the whole base bind and then sets an accessibility description from the article type.
     * It keeps its own navigationListener field because the base class does not store one, and it
     * registers a ClickHandler that replaces the base click listener.
     */
    open class ArticleViewHolder(view: View, val sideBarItems: List<SideBarItem>, navigationListener: NavigationListener?) :
            BaseItemViewHolder(view, sideBarItems, navigationListener) {

        var boundPosition: Int = 0
        val navigationListener: NavigationListener?

        init {
            // The base class passes the listener straight to its click listener without keeping
            // it, so this subclass stores its own copy.
            this.navigationListener = navigationListener
            // Replaces the CmsActionClickListener set in the base init.
            view.setOnClickListener(ClickHandler(this, view))
        }

        override fun bind(position: Int) {
            super.bind(position)
            val item = sideBarItems[position]
            // Rows reach this holder only as SideBarInfoModuleItem (type 13), so the empty string
            // applies when articleType is none of the three types. It also clears a description
            // left from an earlier binding.
            val contentDescription = if (item is SideBarInfoModuleItem) {
                when {
                    ArticleType.Article == item.articleType -> AppContextHolder.context.getString(StringRes2.content_des_sidebar_article)
                    ArticleType.Album == item.articleType -> AppContextHolder.context.getString(StringRes2.content_des_sidebar_album)
                    ArticleType.Video == item.articleType -> AppContextHolder.context.getString(StringRes2.content_des_sidebar_video)
                    else -> ""
                }
            } else {
                ""
            }
            itemView.contentDescription = contentDescription
        }

        /**
         * Called from the base bind, so boundPosition is kept current without an explicit
         * assignment in this class's bind.
         */
        override fun updatePosition(position: Int) {
            boundPosition = position
        }
    }

    /**
     * Row shown only when shared preferences hold a non-empty online CRM code; otherwise it is
     * hidden and collapsed to zero height. Its bind writes the title, selected bar and icon, but
     * not the arrow or badge.
     */
    class OnlineCrmViewHolder(
        view: View,
        val sideBarItems: List<SideBarItem>,
        navigationListener: NavigationListener?) : BaseItemViewHolder(view, sideBarItems, navigationListener) {

        var boundPosition: Int = 0
        /**
         * Captured at construction, before any bind can set the height to 0, so a recycled row
         * that was collapsed can be restored to its layout height.
         */
        private val defaultHeight: Int = view.layoutParams.height

        init {

            title.isSingleLine = true
            view.setOnClickListener(CmsActionClickListener(this, navigationListener, view))
        }

        override fun bind(position: Int) {

            title.text = sideBarItems[position].sideBarTitle
            DrawableUtils.setBackgroundColors(selectedBar,
                    itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme),
                    ThemeManager.getInstance().getBackgroundColor(Color.parseColor("#00000000")))

            //設定Icon
            if (sideBarItems[position].drawable != 0) {
                icon.setImageResource(sideBarItems[position].drawable)
                DrawableUtils.setIconColors(
                        icon.iconView,
                        ThemeManager.getInstance().getSubThemeColor(ThemeKeys.getMainKey(),
                                ColorResources.default_sub_theme_color),
                        ThemeManager.getInstance().getIconTintColor(Color.parseColor("#BBBBBB")))
                icon.visibility = View.VISIBLE

            } else {
                icon.visibility = View.GONE
            }

            // Read on every bind, so a code saved or removed while the sidebar exists takes effect
            // the next time the row is bound.
            val preferences = itemView.context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
            val onlineCrmCode = preferences.getString("com.torlanix.shop.onlineCRMCode", null)

            // A null code and "" are treated the same: both hide the row. When shown, the height
            // is restored explicitly, because an earlier bind of this view may have set it to 0.
            if (onlineCrmCode != null && "" != onlineCrmCode) {
                itemView.visibility = View.VISIBLE
                val params = itemView.layoutParams
                params.height = defaultHeight
                itemView.layoutParams = params
            } else {
                // Height 0 is set along with GONE so the hidden row takes no space in the list.
                itemView.visibility = View.GONE
                val params = itemView.layoutParams
                params.height = 0
                itemView.layoutParams = params
            }

            boundPosition = position
        }

        override fun updatePosition(position: Int) {
            boundPosition = position
        }

        companion object {

            const val DEFAULT_FLAG = 0
        }
    }

    /**
     * Row whose badge is shown whenever it is non-null, with no numeric check, so "0" appears as
     * 0. For share-app items the badge also gets its own click listener. The badge background and
     * colors are rebuilt on every bind.
     */
    class BadgeItemViewHolder(
        view: View,
        val sideBarItems: List<SideBarItem>,
        navigationListener: NavigationListener?) : BaseItemViewHolder(view, sideBarItems, navigationListener) {

        var boundPosition: Int = 0
        /**
         * Stored here because the base class does not keep the listener it receives.
         */
        val navigationListener: NavigationListener?

        init {
            this.navigationListener = navigationListener
            title.isSingleLine = true

            // Replaces the CmsActionClickListener set in the base init.
            view.setOnClickListener(ClickHandler(this, view))
        }

        override fun bind(position: Int) {

            title.text = sideBarItems[position].sideBarTitle
            DrawableUtils.setBackgroundColors(selectedBar,
                    itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme),
                    itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme))

            //設定Icon
            if (sideBarItems[position].drawable != 0) {
                icon.setImageResource(sideBarItems[position].drawable)
                // Unlike the other holders, this call passes the theme main key and a color
                // literal directly instead of resolving them through ThemeManager.
                DrawableUtils.setIconColors(
                    icon.iconView,
                    ThemeKeys.getMainKey(),
                    Color.parseColor("#BBBBBB"))

                icon.visibility = View.VISIBLE

            } else {
                icon.visibility = View.GONE
            }

            //設定收合時指示箭頭
            val nextList = sideBarItems[position].nextList
            if (Objects.isNull(nextList) || nextList!!.size <= 0) {
                arrow.visibility = View.GONE
            } else {
                arrow.visibility = View.VISIBLE
            }
            val item = sideBarItems[position]
            // Only null hides the badge; "0", "" or any text is shown as given.
            if (item.badge != null) {
                badge.text = (item.badge)
                badge.visibility = View.VISIBLE
                // View type 17 comes only from SideBarShareAppItem, so this check passes for every
                // row this holder binds, and the listener gets the current position.
                if (item is SideBarShareAppItem) {
                    badge.setOnClickListener(BadgeClickListener(this,
                        item,
                        position))
                }
                // A rounded drawable, 10dp radius and 32×19dp, is set as the badge background, and
                // then the text and background color pairs are applied on top of it.
                val displayMetrics = AppContextHolder.getAppResources().displayMetrics
                val drawable = GradientDrawable()
                drawable.setColor(ThemeManager.getInstance().getGeneralTagBackgroundColor(Color.parseColor("#FF5353")))
                drawable.setCornerRadius(DisplayUtils.dpToPx(10f, displayMetrics).toFloat())
                drawable.setSize(DisplayUtils.dpToPx(32f, displayMetrics), DisplayUtils.dpToPx(19f, displayMetrics))
                badge.background = drawable
                DrawableUtils.setTextColors(badge, ThemeManager.getInstance().
                        getBackgroundColor(ThemeKeys.getSubKey()),
                                ThemeManager.getInstance().
                                        getBackgroundColor(ThemeKeys.getSubKey()))
                // Applied after the GradientDrawable is assigned, with the theme badge color for
                // both states.
                DrawableUtils.setBackgroundColors(badge,
                        ThemeManager.getInstance().getBadgeColor(ThemeKeys.getMainKey()),
                        ThemeManager.getInstance().getBadgeColor(ThemeKeys.getMainKey()))
            } else {
                badge.visibility = View.GONE
            }
            boundPosition = position
        }

        override fun updatePosition(position: Int) {
            boundPosition = position
        }

    }

    /**
     * Same title, icon and arrow handling as SimpleItemViewHolder; the badge and selected bar are
     * left untouched, and the position is recorded in boundPosition.
     */
    open class PlainItemViewHolder(
        view: View,
        items: List<SideBarItem>,
        navigationListener: NavigationListener?
    ) : BaseItemViewHolder(view, items, navigationListener) {

        val sideBarItems: List<SideBarItem>
        var boundPosition: Int = 0

        init {
            sideBarItems = items
            title.isSingleLine = true
            view.setOnClickListener(CmsActionClickListener(this, navigationListener, view))
        }

        /**
         * Does not call super.bind.
         */
        override fun bind(position: Int) {

            title.text = sideBarItems[position].sideBarTitle

            //設定Icon
            if (sideBarItems[position].drawable != 0) {
                icon.setImageResource(sideBarItems[position].drawable)
                DrawableUtils.setIconColors(
                        icon.iconView,
                        ThemeManager.getInstance().getSubThemeColor(ThemeKeys.getMainKey(),
                                ColorResources.default_sub_theme_color),
                        ThemeManager.getInstance().getIconTintColor(Color.parseColor("#BBBBBB")))
                icon.visibility = View.VISIBLE

            } else {
                icon.visibility = View.GONE
            }

            //設定收合時指示箭頭
            val nextList = sideBarItems[position].nextList
            if (Objects.isNull(nextList) || nextList!!.size <= 0) {
                arrow.visibility = View.GONE
            } else {
                arrow.visibility = View.VISIBLE
            }
            // Assigned directly; updatePosition is not called from this bind.
            boundPosition = position
        }

        override fun updatePosition(position: Int) {
            boundPosition = position
        }

        companion object {

            const val DEFAULT_FLAG = 0
        }
    }

    /**
     * Shared base for expandable category rows: it stores the listeners, the shared
     * expandedPositions list and the item list, provides themed arrow drawables, and counts rows
     * under an expanded item. Subclasses set index, selfHolder and clickListener.
     */
    open class ExpandableCategoryViewHolder(
        view: View,
        items: List<SideBarItem>,
        expandedPositions: MutableList<Int>,
        categoryListener: SideBarAdapter.CategoryListener?,
        navigationListener: SideBarAdapter.NavigationListener?) :
            BaseItemViewHolder(view, items, navigationListener) {

        /**
         * These fields shadow nothing in BaseItemViewHolder, which passes navigationListener on
         * without storing it.
         */
        val categoryListener: SideBarAdapter.CategoryListener?
        val navigationListener: SideBarAdapter.NavigationListener?

        var index: Int = 0
        /**
         * Set by subclasses; this class never assigns a value, so it stays null unless a subclass
         * init does.
         */
        var clickListener: View.OnClickListener? = null
        /**
         * Set to the holder itself by CategoryViewHolder and ChildCategoryViewHolder.
         */
        var selfHolder: RecyclerView.ViewHolder? = null
        val expandedPositions: MutableList<Int>
        val sideBarItems: List<SideBarItem>

        init {
            this.sideBarItems = items

            this.categoryListener = categoryListener
            this.navigationListener = navigationListener
            this.expandedPositions = expandedPositions

            // Replaces the CmsActionClickListener set in the base init; it is built from the
            // holder and the shared item list.
            view.setOnClickListener(ClickHandler(this, items))
        }

        /**
         * Loads the drawable and tints it black on each call, so each bind asks the resources
         * again.
         */
        fun getUpArrow(): Drawable {
            val drawable = AppContextHolder.getAppResources()
                    .getDrawable(DrawableIds.icon_common_uparrow)
            DrawableUtils.tintDrawable(drawable, itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme),
                    itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme))
            return drawable
        }

        /**
         * The collapsed counterpart of getUpArrow, with the same black tint.
         */
        fun getDownArrow(): Drawable {

            val drawable = AppContextHolder.getAppResources().getDrawable(DrawableIds.icon_common_downarrow)
            DrawableUtils.tintDrawable(drawable, itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme),
                    itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme))
            return drawable
        }

        /**
         * Counts the rows under the row at index, walking the rows right after it as its
         * descendants. For example, at index 4 with two children the count starts at 2; if row 6
         * is expanded with 3 children the count becomes 5, and rows 7 to 9 are then checked too,
         * giving 5. nextList must be non-null at index and at every expanded row visited.
         */
        fun countChildren(): Int {

            // the bound grows while expanded children add their own children
            var counter = sideBarItems[index].nextList!!.size
            // Starts at 1 so the row at index itself is never counted.
            var i = 1
            while (i <= counter) {
                // Nested expansions are included because the loop bound is re-read each pass, so
                // grandchildren added to counter are also visited.
                if (sideBarItems[index + i].expend) {
                    counter += sideBarItems[index + i].nextList!!.size
                }
                i++
            }
            return counter
        }
    }

    /**
     * Shows a message row for SideBarStringResItem entries; it has no icon, badge or underline.
     */
    open class EmptyViewHolder(
        view: View, items: List<SideBarItem>) : BaseSideBarAdapter.BaseViewHolder(view) {

        val title: TextView = view.findViewById(ViewIds.sidebar_category_empty_title)

        val sideBarItems: List<SideBarItem>

        init {

            sideBarItems = items

        }

        override fun setUnderlined(underlined: Boolean) {
        }

        /**
         * Type 24 comes only from SideBarStringResItem, so the check always passes for rows
         * created by this adapter.
         */
        override fun bind(position: Int) {

            // The message text is read from the item's sideBarTitle.
            if (sideBarItems[position] is SideBarStringResItem) {
                title.text = (sideBarItems[position].sideBarTitle)
            }
        }
    }

    /**
     * Used for both text-item view types: type 2 with showTitle true and type 20 with showTitle
     * false. It draws the same top-divider background as CategoryHeaderViewHolder.
     */
    class SectionHeaderViewHolder(view: View, items: List<SideBarItem>, val showTitle: Boolean) :
            BaseSideBarAdapter.BaseViewHolder(view) {

        /**
         * Looked up in both the header and the no-content layout, so each of them needs this id.
         */
        var title: TextView = view.findViewById(ViewIds.sidebar_section_header_title)
        var sideBarItems: List<SideBarItem>

        init {

            sideBarItems = items

            val displayMetrics = AppContextHolder.getAppResources().displayMetrics
            val drawable1 = GradientDrawable()
            drawable1.setColor(ThemeManager.getInstance().
                    getBackgroundColor(view.context.resources.getColor(ColorResources.sidebar_item_background)))
            drawable1.gradientType = GradientDrawable.RECTANGLE

            val drawable2 = GradientDrawable()
            drawable2.setStroke(DisplayUtils.dpToPx(1f, displayMetrics),
                    Color.parseColor("#e5e5e5"))

            val layerDrawable = LayerDrawable(arrayOf(drawable1, drawable2))
            layerDrawable.setLayerInset(1,
                    DisplayUtils.dpToPx(-3f, displayMetrics),
                    0,
                    DisplayUtils.dpToPx(-3f, displayMetrics),
                    DisplayUtils.dpToPx(-3f, displayMetrics))


            view.background = layerDrawable

        }

        override fun setUnderlined(underlined: Boolean) {
        }

        override fun bind(position: Int) {

            // With showTitle false the title view is never written, so it keeps the layout's own
            // text.
            if (showTitle) {
                title.text = (sideBarItems[position].sideBarTitle)
            }
        }
    }

    /**
     * bind does nothing; the row shows the content of the inflated
     * custom_ui_side_bar_frequently_used layout as it is.
     */
    class FrequentlyUsedViewHolder(
        view: View,
        items: List<SideBarItem>
    ) : BaseSideBarAdapter.BaseViewHolder(view) {

        val sideBarItems: List<SideBarItem>

        init {

            sideBarItems = items
            // The view is looked up once at construction.
            val frequentlyUsedView: FrequentlyUsedView = view.findViewById(ViewIds.sidebar_frequently_used_item)
        }

        override fun setUnderlined(underlined: Boolean) {
        }

        /**
         * Empty, so the row does not change when it is rebound at another position.
         */
        override fun bind(position: Int) {
        }
    }

    /**
     * Language switch row: title plus the current language label from CurrencySetting. bind
     * re-reads the label and attaches a new MultiTargetClickListener each time.
     */
    class LanguageViewHolder(
        view: View,
        items: List<SideBarItem>,
        var navigationListener: NavigationListener?) :
            BaseSideBarAdapter.BaseViewHolder(view) {

        val sideBarItems: List<SideBarItem>
        /**
         * Assigned in bind, so reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var selectedLang: TextView

        var title: TextView
        /**
         * Internal so code in the same module can read the position last bound.
         */
        internal var position: Int = 0
        var selectedBar: TextView

        var icon: IconTextView


        init {

            sideBarItems = items

            title = view.findViewById(ViewIds.sidebar_item_title)
            selectedBar = view.findViewById(ViewIds.sidebar_item_selected_bar)

            icon = view.findViewById(ViewIds.sidebar_item_icon)

            DrawableUtils.setBackgroundColors(selectedBar,
                    view.context.resources.getColor(ColorResources.cms_color_black, view.context.theme),
                    ThemeManager.getInstance().getBackgroundColor(Color.parseColor("#00000000")))
            DrawableUtils.setTextColors(title,
                    ThemeManager.getInstance().getTextColor(view.context.resources.getColor(ColorResources.font_side_menu)),
                    ThemeManager.getInstance().getTextColor(Color.parseColor("#333333")))
            DrawableUtils.setTextColors(icon,
                    ThemeManager.getInstance().getTextColor(view.context.resources.getColor(ColorResources.font_side_menu)),
                    ThemeManager.getInstance().getTextColor(Color.parseColor("#333333")))

            DrawableUtils.setBackgroundColors(view,
                    ThemeManager.getInstance().getColorByKey(ThemeKey.regularColor.name,
                            view.context.resources.getColor(ColorResources.sidebar_item_selected_background)
                        ,
                            ColorRes.cms_color_black_945),
                    ThemeManager.getInstance().getBackgroundColor(
                            view.context.resources.getColor(ColorResources.sidebar_item_background)))
        }

        override fun setUnderlined(underlined: Boolean) {
            setUnderline(title, underlined)
        }

        /**
         * Each bind recomputes the label from a new CurrencySetting, so a language change shows as
         * soon as the row is rebound.
         */
        override fun bind(position: Int) {

            this.position = position

            // Looked up again on every bind even though the view never changes for this holder.
            selectedLang = itemView.findViewById(ViewIds.sidebar_item_selected_lang)

            title.text = (sideBarItems[this.position].sideBarTitle)

            // The label is whatever ParamBuilder.getLanguageLabel returns for the current setting.
            selectedLang.text = (ParamBuilder.getLanguageLabel(CurrencySetting(itemView.context)))
            // A new listener is created per bind, replacing the previous one.
            itemView.setOnClickListener(MultiTargetClickListener(this))

        }
    }

    /**
     * Currency switch row, built the same way as LanguageViewHolder; its label joins the currency
     * unit and the currency label.
     */
    class CurrencyViewHolder(view: View, items: List<SideBarItem>, var navigationListener: NavigationListener?) :
            BaseSideBarAdapter.BaseViewHolder(view) {

        val sideBarItems: List<SideBarItem>
        var title: TextView
        internal var position: Int = 0
        var selectedBar: TextView
        var icon: IconTextView


        init {

            sideBarItems = items

            title = view.findViewById(ViewIds.sidebar_item_title)
            selectedBar = view.findViewById(ViewIds.sidebar_item_selected_bar)
            icon = view.findViewById(ViewIds.sidebar_item_icon)

            DrawableUtils.setBackgroundColors(selectedBar,
                    view.context.resources.getColor(ColorResources.cms_color_black, view.context.theme),
                    ThemeManager.getInstance().getBackgroundColor(Color.parseColor("#00000000")))
            DrawableUtils.setTextColors(title,
                    ThemeManager.getInstance().getTextColor(view.context.resources.getColor(ColorResources.font_side_menu)),
                    ThemeManager.getInstance().getTextColor(Color.parseColor("#333333")))
            DrawableUtils.setTextColors(icon,
                    ThemeManager.getInstance().getTextColor(view.context.resources.getColor(ColorResources.font_side_menu)),
                    ThemeManager.getInstance().getTextColor(Color.parseColor("#333333")))

            DrawableUtils.setBackgroundColors(view,
                ThemeManager.getInstance().getColorByKey(ThemeKey.regularColor.name,
                        view.context.resources.getColor(ColorResources.sidebar_item_selected_background)
                    ,
                        ColorRes.cms_color_black_945),
                ThemeManager.getInstance().getBackgroundColor(
                        view.context.resources.getColor(ColorResources.sidebar_item_background)))
        }

        override fun setUnderlined(underlined: Boolean) {
            setUnderline(title, underlined)
        }

        override fun bind(position: Int) {

            // The name is reused from LanguageViewHolder, but this view holds the selected
            // currency text.
            val selectedLang = itemView.findViewById<TextView>(ViewIds.sidebar_item_selected_currency)

            this.position = position

            title.text = (sideBarItems[this.position].sideBarTitle)

            // A fresh CurrencySetting per bind, so changes show on the next rebind.
            val setting = CurrencySetting(itemView.context)

            // The unit and the label are joined by a single space.
            selectedLang.text = (String.format("%s %s", setting.getCurrencyUnit(), ParamBuilder.getCurrencyLabel(setting)))
            itemView.setOnClickListener(MultiTargetClickListener(this))

        }
    }

    /**
     * Shared by every adapter instance and every holder, since companion members are static in
     * effect.
     */
    companion object {
        /**
         * -1 matches no position, since adapter positions start at 0, so no row is selected until
         * this is set.
         */
        var selectedPosition = -1

        /**
         * Writes a TextView's whole paintFlags value rather than adding or removing a single bit.
         */
        fun setUnderline(text: TextView, value: Boolean) {

            // For true, paintFlags ends up equal to UNDERLINE_TEXT_FLAG alone.
            if (value) {
                text.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                val flag = text.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                text.paintFlags = flag
            } else {
                // For false, every paint flag is cleared by setting DEFAULT_FLAG (0).
                text.paintFlags = BaseItemViewHolder.DEFAULT_FLAG
                if (text.paintFlags and Paint.UNDERLINE_TEXT_FLAG == Paint.UNDERLINE_TEXT_FLAG) {
                    text.paintFlags = text.paintFlags xor Paint.UNDERLINE_TEXT_FLAG
                }
            }
            // Both branches overwrite ANTI_ALIAS_FLAG along with the other flags, so anti-aliasing
            // is turned back on here after every call.
            text.paint.isAntiAlias = true
        }
    }
}
