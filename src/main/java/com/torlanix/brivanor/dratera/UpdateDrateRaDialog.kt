/*
 * Shows a framed dialog for entering a carrier value. Its view model is built over a
 * CarrierRepository for the current shop id and member preferences. onCreate observes the view
 * model's loading, error and dismiss streams, and onStart marks loading and launches the fetch
 * coroutine. Click and focus handling go to listener objects that hold this dialog, while
 * showError and clearError keep hasError, the field colour and the error label in step.
 */
package com.torlanix.brivanor.dratera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.dratera.CarrierClickListener
import app.dratera.CarrierCodeFetchCoroutine
import app.dratera.CarrierFocusListener
import app.dratera.CarrierListenerHelper
import app.dratera.CarrierObserver
import app.dratera.CarrierRepository
import app.dratera.DrateRaViewModel
import app.dratera.DrateRaViewModelFactory
import app.event.ColorResources
import app.event.LayoutIds
import app.event.ViewIds
import app.member.store.MemberPreferences
import app.event.StyleRes
import settings.AppSettings
import kotlinx.coroutines.launch
import theme.ThemeManager

class UpdateDrateRaDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, and every lazy view property below reads it on first access, so
     * touching those properties before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var root: View

    val carrierEditText: EditText by lazy {
        root.findViewById<EditText>(ViewIds.carrier_edit_text)
    }

    val carrierErrorText: TextView by lazy {
        root.findViewById<TextView>(ViewIds.carrier_error_text)
    }

    private val positiveButton: TextView by lazy {
        root.findViewById<TextView>(ViewIds.dialog_positive_btn)
    }

    private val negativeButton: TextView by lazy {
        root.findViewById<TextView>(ViewIds.dialog_negative_btn)
    }

    private val progressView: ProgressBar by lazy {
        root.findViewById<ProgressBar>(ViewIds.progress_view)
    }

    var hasError: Boolean = false

    var callback: Callback? = null

    /**
     * The factory lambda runs on first access of viewModel, which is in onCreate, so
     * requireContext finds the fragment attached there.
     */
    val viewModel: DrateRaViewModel by viewModels {
        DrateRaViewModelFactory(
            CarrierRepository(
                shopId = AppSettings.StringResolver.shopId(),
                memberPreferences = MemberPreferences(context = requireContext()),
            ),
        )
    }

    interface Callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleRes.CustomDialogFragment)
        // Observers use the fragment itself as lifecycle owner, and the same CarrierObserver class
        // is built with 0, 1 and 2, one per stream.
        viewModel.loadingState.observe(this, CarrierObserver(this, 0))
        viewModel.showErrorEvent.observe(this, CarrierObserver(this, 1))
        viewModel.dismissEvent.observe(this, CarrierObserver(this, 2))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(LayoutIds.dialog_set_einvoice_carrier_view, container, false)
        carrierEditText.extendSelection(0)
        carrierEditText.onFocusChangeListener = CarrierFocusListener(this)
        positiveButton.setOnClickListener(CarrierClickListener(this, 0))
        negativeButton.setOnClickListener(CarrierClickListener(this, 1))
        return root
    }

    override fun onStart() {
        super.onStart()
        // Width is 90% of the screen width, truncated, so a 1080 px wide screen gives 972 px, and
        // height wraps the content.
        dialog?.window?.setLayout(
            (this.resources.displayMetrics.widthPixels * 0.9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT,
        )
        // Loading is flagged before the fetch starts, and this runs on every onStart, so the fetch
        // repeats whenever the dialog becomes visible again.
        viewModel.loadingState.postValue(true)
        // The coroutine object is invoked as a function inside the view model's scope rather than
        // the fragment's.
        viewModel.viewModelScope.launch(
            block = { CarrierCodeFetchCoroutine(true, viewModel)() },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeManager.current().applyPositiveTheme(positiveButton)
        ThemeManager.current().applyNegativeTheme(negativeButton)
    }

    fun clearError() {
        // Colour is reset only while a context is attached, but the flag and label are always
        // reset.
        hasError = false
        context?.let {
            carrierEditText.setTextColor(
                it.getColor(ColorResources.cms_color_black),
            )
        }
        // INVISIBLE rather than GONE keeps the label's space, so the layout height does not change
        // between error and no error.
        carrierErrorText.visibility = View.INVISIBLE
    }

    /**
     * The parameter holds the message text placed in the error label.
     */
    fun showError(email: String) {
        hasError = true
        context?.let {
            carrierEditText.setTextColor(
                it.getColor(ColorResources.cms_color_regularRed),
            )
        }
        carrierErrorText.text = email
        carrierErrorText.visibility = View.VISIBLE
    }

    var listenerHelper: CarrierListenerHelper? = null
}
