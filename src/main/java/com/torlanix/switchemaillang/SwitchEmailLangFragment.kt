/*
 * Offers a radio list of email locales that are both in AppSettings.emailLocales and enabled in
 * CurrencySetting, with the one reported by EmailPreferences pre-selected. onCreateView inflates
 * mView, and onViewCreated fills mRadioGroup inside it, sending selection changes to
 * SettingsRadioListener. localeConfig, repository and cacheHolder are lazy, so each is built once,
 * on first access. onDetach empties cacheHolder's items. onActivityCreated gives the activity
 * toolbar a themed close icon, and onResume logs a screen view.
 */
package com.torlanix.switchemaillang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import app.analytics.AnalyticsTracker
import app.event.ColorResources
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import app.ui.navigation.NavigationClickListener
import com.torlanix.base.views.appcompat.ActionBarFragment
import settings.AppSettings
import locale.CurrencySetting
import theme.ThemeDrawables
import theme.ThemeKeys
import theme.ThemeManager
import notify.setting.EmailPreferences
import notify.setting.SettingsDependencies
import notify.setting.SettingsRepository
import rx.DisposableHolder
import settings.SettingsRadioListener

class SwitchEmailLangFragment : ActionBarFragment() {

    private lateinit var mView: ViewGroup
    private lateinit var mRadioGroup: RadioGroup

    /**
     * Evaluated once, on first read. getContext() is null before onAttach, so the first read has
     * to come after attachment, as it does in onViewCreated.
     */
    val localeConfig: EmailPreferences by lazy { EmailPreferences(getContext()) }
    /**
     * Building repository also forces localeConfig, so the repository and this fragment share one
     * EmailPreferences instance.
     */
    val repository by lazy {
        SettingsRepository(
            SettingsDependencies(
                getContext(),
                localeConfig
            )
        )
    }
    val cacheHolder by lazy { DisposableHolder() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(this.getString(StringRes2.actionbar_title_switch_lang))
        val toolbar = this.activity?.findViewById<Toolbar>(ViewIds.toolbar)
        val icon = ThemeDrawables.createStateListDrawable(
            this.context,
            null,
            StringRes2.icon_common_close,
            null,
            null,
            0,
            ThemeManager.getInstance().getColor(ThemeKeys.subTheme(), ColorResources.default_sub_theme_color),
            0,
            186
        )
        toolbar?.setNavigationIcon(icon)
        toolbar?.setNavigationOnClickListener(NavigationClickListener(this))
        setupToolbar(toolbar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the container adds the returned view itself.
        mView =
            inflater.inflate(LayoutIds.switch_lang_fragment, container, false) as ViewGroup
        return mView
    }

    override fun onDetach() {
        super.onDetach()
        // If nothing used cacheHolder earlier, this read creates it, and clear then runs on an
        // empty holder.
        cacheHolder.items.clear()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().sendScreenView(
            this.getString(StringRes2.fa_view_type_switch_notification_language),
            this.getString(StringRes2.actionbar_title_switch_lang),
            null,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRadioGroup =
            mView.findViewById<RadioGroup>(ViewIds.switch_lang_radio_group)

        val localeSetting = CurrencySetting(requireContext())
        // The enabled email locales are read from CurrencySetting, while the currently selected
        // one comes from localeConfig further down.
        val enableLocales = localeSetting.enabledEmailLocales
        val plainLocalesMap = AppSettings.emailLocales

        // only the languages enabled in the settings are offered
        val localesMap = plainLocalesMap
            .filter { enableLocales.contains(it.key) }

        // The filtered map keeps emailLocales' order and each entry becomes one button, so three
        // enabled locales give three buttons in source order.
        for ((localKey, local) in localesMap) {
            val radioButton = LayoutInflater.from(context)
                .inflate(
                    LayoutIds.switch_lang_radio_option,
                    mView,
                    false
                ) as RadioButton

            // Each locale value is a map whose "display" entry is the label. If that entry is
            // missing, the cast yields null and the button shows no text. A value that is not a
            // CharSequence throws ClassCastException.
            radioButton.text = local["display"] as CharSequence?

            radioButton.tag = localKey

            // The tag set above is the only link from the button back to its locale key.
            mRadioGroup.addView(radioButton)

            // check comes after addView so that the group can find the button by id. The key is
            // compared with getLanguageType() through equals.
            if (localKey == localeConfig.getLanguageType()) {
                mRadioGroup.check(radioButton.id)
            }
        }

        // The listener is attached after the group is filled, so the initial check does not fire
        // SettingsRadioListener.
        mRadioGroup.setOnCheckedChangeListener(SettingsRadioListener(this))
    }
}
