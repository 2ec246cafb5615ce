/*
 * Shows a pin button, a box button and a bottom dialog of up to six toolbox entries, all driven by
 * a presenter that is built when the view attaches to a window and cleared when it detaches. The
 * presenter calls showPin, hidePin, showBox, hideBox, showItems and openUrl on this view.
 * showItems fills the dialog rows, hides both buttons while the dialog is open, and passes their
 * earlier visibility to the dismiss listener. Clicks reach ToolboxClickListener with codes 0
 * (pin), 1 (box) and 2 (close) and reach ToolboxItemClickListener with the row index. Each entry's
 * icon and label come from a fixed mapping per type, with the item's own name and URL as the
 * fallback.
 */
package com.torlanix.floatingtoolbox.view

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.transition.AutoTransition
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group

import app.analytics.AnalyticsTracker

import app.modules.ModuleRegistryHolder

import deeplink.DeepLinkNavigator

import presenter.FloatingToolboxPresenter
import presenter.FloatingToolboxPresenterImpl
import presenter.FloatingToolboxUseCase
import presenter.FloatingToolboxView

import data.BffApiClient
import data.BffSource

import model.ToolboxItem
import model.ToolboxType

import listener.ToolboxClickListener
import listener.ToolboxDismissListener
import listener.ToolboxItemClickListener

import settings.AppSettings
import app.config.CmsConfig

import routing.ActionResolver

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import kotlin.jvm.JvmOverloads

import inject.ViewInjector

import app.resources.DrawableIds
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds

import util.ContextHelper
import app.fragment.ImageLoader
import util.LayoutInflaterHelper

import launcher.ActivityLauncher
import router.UrlRouter

@StabilityInferred(parameters = 0)
class FloatingToolbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0), FloatingToolboxView {

    private val pinButton: ImageView
    private val boxButton: ImageView
    /**
     * Holds the view ids for the six dialog rows as (group, icon, name). A row's position here is
     * the item index that showItems uses, so any items past the sixth are never shown.
     */
    private val dialogItemIds = listOf(

        Triple<Int, Int, Int>(ViewIds.floating_toolbox_dialog_group_1, ViewIds.floating_toolbox_dialog_icon_1, ViewIds.floating_toolbox_dialog_name_1),
        Triple<Int, Int, Int>(ViewIds.floating_toolbox_dialog_group_2, ViewIds.floating_toolbox_dialog_icon_2, ViewIds.floating_toolbox_dialog_name_2),
        Triple<Int, Int, Int>(ViewIds.floating_toolbox_dialog_group_3, ViewIds.floating_toolbox_dialog_icon_3, ViewIds.floating_toolbox_dialog_name_3),
        Triple<Int, Int, Int>(ViewIds.floating_toolbox_dialog_group_4, ViewIds.floating_toolbox_dialog_icon_4, ViewIds.floating_toolbox_dialog_name_4),
        Triple<Int, Int, Int>(ViewIds.floating_toolbox_dialog_group_5, ViewIds.floating_toolbox_dialog_icon_5, ViewIds.floating_toolbox_dialog_name_5),
        Triple<Int, Int, Int>(ViewIds.floating_toolbox_dialog_group_6, ViewIds.floating_toolbox_dialog_icon_6, ViewIds.floating_toolbox_dialog_name_6),
    )
    /**
     * Built in init from the same list and in the same order, so index i here matches
     * dialogItemIds[i].
     */
    private lateinit var dialogItems: List<Triple<Group, ImageView, TextView>>
    internal lateinit var toolboxDialog: AlertDialog
    /**
     * Assigned only in onAttachedToWindow, so reading it earlier, for example in a detach that
     * comes before any attach, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: FloatingToolboxPresenter

    init {
        val view = LayoutInflaterHelper.inflaterOf(context).inflate(LayoutIds.layout_floating_toolbox, this, true)
        val boxPinConstraint = ConstraintSet()
        boxPinConstraint.clone(this@FloatingToolbox)
        val transition = AutoTransition()
        transition.duration = 100
        // Both buttons start GONE and become visible only when the presenter calls showPin or
        // showBox.
        pinButton = view.findViewById<ImageView>(ViewIds.floating_toolbox_pin).apply {
            setOnClickListener(ToolboxClickListener(this@FloatingToolbox, 0))
            visibility = View.GONE
        }
        boxButton = view.findViewById<ImageView>(ViewIds.floating_toolbox_box).apply {
            setOnClickListener(ToolboxClickListener(this@FloatingToolbox, 1))
            visibility = View.GONE
        }

        // The dialog layout is inflated with no parent, so it is not added to this view and serves
        // only as the AlertDialog's content.
        LayoutInflaterHelper.inflaterOf(getContext()).inflate(LayoutIds.layout_floating_toolbox_dialog, null).apply {
            dialogItems = dialogItemIds.map { Triple(findViewById(it.first), findViewById(it.second), findViewById(it.third)) }
            toolboxDialog = AlertDialog.Builder(context).setView(this).create()
            findViewById<TextView>(ViewIds.floating_toolbox_dialog_close).apply {
                text = context.getText(StringRes2.icon_common_close)
                // The close button's text is a string resource drawn as a glyph from this icon
                // font asset.
                typeface = Typeface.createFromAsset(context?.assets, "fonts/iconEditor.ttf")
                setOnClickListener(ToolboxClickListener(this@FloatingToolbox, 2))
            }
            toolboxDialog.window?.apply {
                // Anchors the dialog to the bottom of the screen. The and-inv clears only the
                // FLAG_DIM_BEHIND bit, so the content behind stays undimmed and every other window
                // flag is kept.
                attributes = attributes?.apply {
                    gravity = Gravity.BOTTOM
                    flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                }
                // A transparent window background lets only the layout's own background show
                // around the rows.
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun showPin(type: ToolboxType, iconUrl: String?) {
        pinButton.visibility = View.VISIBLE
        setItemIcon(pinButton, type, iconUrl)
    }

    override fun hidePin() {
        pinButton.visibility = View.GONE
    }

    override fun showBox() {
        boxButton.visibility = View.VISIBLE
    }

    override fun hideBox() {
        boxButton.visibility = View.GONE
    }

    override fun showItems(items: List<ToolboxItem>) {
        // Each of the six rows takes the item at its index, or null. With 3 items, rows 1–3 are
        // filled and rows 4–6 are set to GONE.
        dialogItems.forEachIndexed { index, dialogItemView ->
            val item = items.getOrNull(index)
            if (item != null) {
                dialogItemView.first.visibility = View.VISIBLE
                setItemIcon(dialogItemView.second, item.type, item.iconUrl)
                dialogItemView.third.text = getItemName(item.type, item.name)
                // The listener is replaced on every call, so a row never keeps the item from an
                // earlier showItems.
                dialogItemView.second.setOnClickListener(
                    ToolboxItemClickListener(
                        toolboxItemClickListener = this@FloatingToolbox,
                        item = item,
                        itemName = dialogItemView.third,
                        itemIndex = index
                    )
                )
            } else {
                dialogItemView.first.visibility = View.GONE
            }
        }
        // Visibility is read before the buttons are hidden on the next lines. Reading it
        // afterwards would always give false, and the dismiss listener would not get the state
        // from before the dialog opened.
        val showPin = pinButton.visibility == View.VISIBLE
        val showBox = boxButton.visibility == View.VISIBLE
        toolboxDialog.setOnDismissListener(ToolboxDismissListener(this@FloatingToolbox, showPin, showBox))
        pinButton.visibility = View.GONE
        boxButton.visibility = View.GONE
        toolboxDialog.show()
    }

    override fun openUrl(url: String) {
        // The parameter is shadowed by a nullable var so the decoded value can replace it.
        var url: String? = url
        try {
            // Turns percent escapes and '+' into characters, so "a%20b" becomes "a b". If
            // UnsupportedEncodingException is thrown, url keeps its raw value.
            url = URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            "Url decode error: $e"
        }

        if (!url.isNullOrEmpty()) {
            // handled is true only when resolve returns a non-null action; handle(context) runs on
            // that action before the null check.
            val handled = (ModuleRegistryHolder.registry as ActionResolver?)?.resolve(url)?.apply { handle(context) } != null
            if (!handled) {
                // If no resolver action applies, internal links go to the deep-link navigator and
                // all other URLs go to the URL launcher.
                if (UrlRouter.isInternalLink(url, false)) {
                    DeepLinkNavigator.navigate(ContextHelper.contextOf(this), url)
                } else {
                    ActivityLauncher.launchUrl(ContextHelper.contextOf(this), url, false)
                }
            }
        }
    }

    /**
     * The six known types always use a fixed localized label and ignore the item's own name. Any
     * other type uses defaultValue, or the empty-name string when defaultValue is null.
     */
    private fun getItemName(type: ToolboxType, defaultValue: String?): String {
        return when (type) {
            ToolboxType.INSTAGRAM -> context.getString(StringRes2.floating_toolbox_name_instagram)
            ToolboxType.LINE -> context.getString(StringRes2.floating_toolbox_name_line)
            ToolboxType.FACEBOOK -> context.getString(StringRes2.floating_toolbox_name_facebook)
            ToolboxType.FB_MESSENGER -> context.getString(StringRes2.floating_toolbox_name_messeger)
            ToolboxType.COUPON -> context.getString(StringRes2.floating_toolbox_name_coupon)
            ToolboxType.STORE_INFO -> context.getString(StringRes2.floating_toolbox_name_store_info)
            else -> defaultValue ?: context.getString(StringRes2.floating_toolbox_name_empty)
        }
    }

    /**
     * Sends one analytics event whose category comes from a string resource; the two null
     * arguments leave those event fields unset.
     */
    fun trackClick(name: String?, type: String?, url: String?) {
        AnalyticsTracker.instance().sendEvent(
            context.getString(StringRes2.fa_floating_tool),
            name,
            type,
            null,
            null,
            url
        )
    }

    /**
     * The six known types get bundled drawables. For other types, a null URL shows the empty
     * placeholder, an empty URL loads nothing so the view keeps whatever image it had, and any
     * other URL loads through Picasso with no placeholder and with the loader's tag and
     * transformation.
     */
    private fun setItemIcon(view: ImageView, type: ToolboxType, iconUrl: String?) {
        when (type) {
            ToolboxType.INSTAGRAM -> view.setImageResource(DrawableIds.icon_floatingtoolbox_instagram)
            ToolboxType.LINE -> view.setImageResource(DrawableIds.icon_floatingtoolbox_line)
            ToolboxType.FACEBOOK -> view.setImageResource(DrawableIds.icon_floatingtoolbox_fb)
            ToolboxType.FB_MESSENGER -> view.setImageResource(DrawableIds.icon_floatingtoolbox_messenger)
            ToolboxType.COUPON -> view.setImageResource(DrawableIds.icon_floatingtoolbox_coupon)
            ToolboxType.STORE_INFO -> view.setImageResource(DrawableIds.icon_floatingtoolbox_storeinfo)
            else -> if (iconUrl != null) {
                val imageLoader = ImageLoader.getInstance(view.context)
                imageLoader.apply {
                    if ("" != iconUrl) picasso.load(iconUrl)
                        .tag(tag)
                        .noPlaceholder()
                        .transform(transformation)
                        .into(view)
                }
            } else view.setImageResource(DrawableIds.icon_floatingtoolbox_empty)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Injection runs before the presenter is created, so the injected dependencies are in
        // place before start runs.
        ViewInjector.inject(this, FloatingToolboxView::class.java)
        // A new presenter and use case are created on every attach, so a view that is detached and
        // attached again starts with fresh presenter state.
        presenter = FloatingToolboxPresenterImpl(
            FloatingToolboxUseCase(
                BffSource(AppSettings.StringResolver.currentSourceId()),
                BffApiClient(),
                CmsConfig.getInstance()
            ),
            this
        )
        presenter.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with start in onAttachedToWindow; the cleared presenter stays in the field until
        // the next attach replaces it.
        presenter.clear()
    }
}
