/*
 * Shows a radio list of the currencies that are both in AppSettings.getCurrencies() and enabled in
 * CurrencySetting, with the current currency pre-selected. onAttach builds mLocaleConfig and
 * onCreateView inflates mView. onViewCreated then fills mRadioGroup inside mView and depends on
 * the fragment lifecycle calling these three in that order. onActivityCreated puts a themed close
 * icon on the activity's toolbar, onResume logs a screen view, and selection changes go to
 * SettingsRadioListener.
 */
package com.torlanix.switchCurrency

import android.content.Context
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
import settings.SettingsRadioListener

class SwitchCurrencyFragment : ActionBarFragment() {
    private lateinit var mView: ViewGroup
    private lateinit var mRadioGroup: RadioGroup
    /**
     * Assigned in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLocaleConfig: CurrencySetting

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(this.getString(StringRes2.actionbar_title_switch_currency))
        // The toolbar belongs to the host activity's layout. When there is no activity or no view
        // with this id, the safe calls below skip the icon and the listener.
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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mLocaleConfig = CurrencySetting(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the container adds the returned view itself.
        mView = inflater.inflate(LayoutIds.switch_currency_fragment, container, false) as ViewGroup
        return mView
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().sendScreenView(this.getString(StringRes2.fa_view_type_switch_currency), this.getString(StringRes2.actionbar_title_switch_currency), null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRadioGroup = mView.findViewById<RadioGroup>(ViewIds.switch_currency_radio_group)

        val currencySetting = CurrencySetting(requireContext())
        val enabledCurrencyIds = currencySetting.enabledCurrencyIds
        val plainCurrencyMap = AppSettings.getCurrencies()

        // only the currencies enabled in the settings are offered
        val displayCurrencyMap = plainCurrencyMap
            .filter { enabledCurrencyIds.contains(it.key) }

        // Map.filter keeps the source iteration order, so buttons appear in getCurrencies order.
        // For example, currencies A, B and C with only A and C enabled give two buttons, A then C.
        // An enabled id absent from getCurrencies gets no button.
        displayCurrencyMap.forEach { (currencyId, currency) ->
            val radioButton = LayoutInflater.from(this.context).inflate(LayoutIds.switch_lang_radio_option, mView, false) as RadioButton
            // The label is the code followed by the symbol, so code "EUR" and symbol "€" give "EUR
            // €".
            radioButton.text = String.format("%s %s", currency.getCode(), currency.getSymbol())
            // The tag is the only link from a button back to its currency id.
            radioButton.tag = currencyId
            mRadioGroup.addView(radioButton)

            // check comes after addView so that the group can find this button by its id.
            if (currencyId == mLocaleConfig.getCurrentCurrency()) {
                mRadioGroup.check(radioButton.id)
            }
        }
        // The listener is attached only after the loop, so the programmatic check of the current
        // currency does not reach SettingsRadioListener.
        mRadioGroup.setOnCheckedChangeListener(SettingsRadioListener(this))
    }
}
