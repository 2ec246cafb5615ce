/*
 * Shows the enabled app languages as radio buttons, with the current one checked.
 * onActivityCreated puts a theme-colored close icon on the toolbar. onCreateView inflates the
 * layout into mView. onViewCreated runs after that, fills mRadioGroup from that view, and then
 * hands selection changes to SettingsRadioListener. onResume logs a screen view each time the
 * screen comes to the front.
 */
package com.torlanix.switchlang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.torlanix.base.views.appcompat.ActionBarFragment
import settings.SettingsRadioListener
import app.analytics.AnalyticsTracker
import app.ui.navigation.NavigationClickListener
import settings.AppSettings
import locale.CurrencySetting
import theme.ThemeManager
import theme.ThemeKeys
import theme.ThemeDrawables
import res.R

class SwitchLangFragment : ActionBarFragment() {

    /**
     * Root of the inflated layout. It is set in onCreateView and read in onViewCreated, so nothing
     * may touch it before onCreateView has run.
     */
    lateinit var mView: ViewGroup
    lateinit var mRadioGroup: RadioGroup

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setActionBarTitle(getString(R.string.actionbar_title_switch_lang))
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        // The icon color comes from ThemeManager for the sub theme key, with
        // default_sub_theme_color passed as the second argument.
        val closeIconDrawable = ThemeDrawables.createIconDrawable(
            context,
            iconResId = R.string.icon_common_close,
            color = ThemeManager.getInstance().getThemeColor(ThemeKeys.subThemeColor(), R.color.default_sub_theme_color),
        )
        toolbar?.navigationIcon = closeIconDrawable
        toolbar?.setNavigationOnClickListener(NavigationClickListener(this))
        setupToolbar(toolbar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflatedView = inflater.inflate(R.layout.switch_lang_fragment, container, false) as ViewGroup
        mView = inflatedView
        return mView
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance()
            .trackView(
                getString(R.string.fa_view_type_switch_language),
                getString(R.string.actionbar_title_switch_lang),
                null,
                false,
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mRadioGroup = mView.findViewById(R.id.switch_lang_radio_group)

        val settings = CurrencySetting(requireContext())
        // keep only the languages that are enabled for this shop
        val languageMaps = LinkedHashMap<String, Map<String, String>>()
        val enabledLanguages = settings.enabledLanguages
        // LinkedHashMap keeps languageMap's iteration order, so the buttons appear in that order.
        // Keys missing from enabledLanguages are dropped, and if none match the group stays empty.
        for ((key, value) in AppSettings.languageMap) {
            if (enabledLanguages.contains(key)) {
                languageMaps[key] = value
            }
        }

        languageMaps.forEach { (k, v) ->
            val radio = LayoutInflater.from(context).inflate(
                R.layout.switch_lang_radio_option,
                mView,
                false,
            ) as RadioButton
            // The label is the map's "display" entry, and the tag stores the language key on the
            // button.
            radio.text = v["display"]
            radio.tag = k
            mRadioGroup.addView(radio)
            // Only the button whose key equals the saved language is checked while the group is
            // built.
            if (k == settings.getLanguage()) {
                mRadioGroup.check(radio.id)
            }
        }

        // The listener is set after the loop, so the programmatic check above does not reach it.
        mRadioGroup.setOnCheckedChangeListener(SettingsRadioListener(this))
    }
}
