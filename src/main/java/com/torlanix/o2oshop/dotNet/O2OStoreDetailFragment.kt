/*
 * Shows the detail page of one physical store: a header with name, tappable phone numbers, picture
 * and feature tags, then the address, business hours, an HTML introduction with an image gallery,
 * and an HTML note. onCreateView builds ScrollDetailBinding by hand and registers the gallery
 * stub's inflate listener. onViewCreated inflates that stub, which fills galleryBinding, and sets
 * the section titles. onResume then binds a store passed in the arguments, or fetches one by shop
 * id. The `store` field is shared: the fetch paths write it and bindStoreDetail reads it, so
 * binding only works between onViewCreated and onDestroyView.
 */
package com.torlanix.o2oshop.dotNet

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.api.WebApiClient
import app.R
import app.event.AppUtils.setupWebView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.ui.StackLayout
import common.R as CommonR
import config.FeatureFlags
import provider.AppContext
import app.ui.binding.LinearRootBinding
import app.ui.binding.O2oStoreDetailHeaderBinding
import app.ui.binding.ScrollDetailBinding
import app.ui.binding.ShopDetailBinding
import dialog.DialogUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import logging.ErrorLogger
import display.DisplayUtils
import app.shoppingcart.salepage.MultiTargetClickListener
import o2o.CustomClickSpan
import app.storemap.StoreFeatureTags
import util.DrawableUtils
import app.fragment.ImageLoader
import app.util.StringUtils
import widget.GalleryImageView
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.event.StringRes2
import kotlinx.coroutines.CoroutineScope

class O2OStoreDetailFragment : ActionBarFragment() {

    /**
     * Set at the end of onCreateView and cleared in onDestroyView. bindStoreDetail dereferences it
     * with !!, so a bind that arrives after the view is destroyed throws.
     */
    private var binding: ScrollDetailBinding? = null
    /**
     * Assigned only by the gallery stub's inflate listener. Reading it before onViewCreated has
     * inflated the stub throws UninitializedPropertyAccessException.
     */
    private lateinit var galleryBinding: LinearRootBinding
    /**
     * Comes from the arguments in onResume or from an API response. While it is null,
     * bindStoreDetail shows blanks or hides the optional parts.
     */
    internal var store: LocationListDataList? = null
    /**
     * Read from the arguments with a default of -1, so a missing argument never starts a fetch,
     * because onResume needs a positive id.
     */
    private var shopId = 0

    /**
     * The outer block waits until the fragment is started. On success the response datum becomes
     * `store` and is bound right away. A null body and a non-success status both become
     * RuntimeExceptions, so they reach the same catch as network errors.
     */
    private fun getDataFromRemote(shopId: Int) {
        lifecycleScope.launchWhenStarted {
            launch {
                try {
                    val response = WebApiClient.webApiService.getLocationDetail(shopId)
                    if (response.isSuccessful) {
                        store = response.body()?.datum
                            ?: throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")

                        bindStoreDetail()
                    } else {
                        throw RuntimeException("unsuccessful response from /webapi/LocationV2/GetLocationDetail api")
                    }
                } catch (e: Throwable) {
                    // Cancellation comes from the lifecycle scope, for example when the view goes
                    // away. It is rethrown so that it is not logged and no error dialog is shown
                    // for a screen the user has left.
                    if (e is CancellationException) throw e
                    ErrorLogger.log(e)

                    // Refresh calls this method again with the same shopId and starts a fresh
                    // request. Back asks the activity to go back and leaves the screen.
                    DialogUtils.showDialog(requireContext(),
                        getString(R.string.o2olocation_detail_api_error),
                        false,
                        getString(R.string.o2olocation_detail_dialog_refresh),
                        { getDataFromRemote(shopId) },
                        getString(R.string.o2olocation_detail_dialog_back),
                        { requireActivity().onBackPressed() })
                }
            }
        }
    }

    /**
     * A null, empty or whitespace-only value hides the row. Otherwise the label resource is
     * prefixed with no separator, so a label "Weekend: " and a value "10:00-18:00" display as
     * "Weekend: 10:00-18:00".
     */
    private fun setOptionalText(view: TextView, value: String?, textId: Int) {
        if (value.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.text = "${resources.getString(textId)}$value"
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Copies every field of `store` into the views. It runs again on every onResume, so each part
     * clears or overwrites what the last call left. It needs `binding` and `galleryBinding` to be
     * ready.
     */
    private fun bindStoreDetail() {
        binding!!.run {
            detailSection4.run {
                o2oStoreDetailHeaderTitle.text = store?.name

                // Builds the phone from the prefix in parentheses followed by the number.
                // telPrepend "02" with tel "1234" gives "(02)1234", and a prefix with no number
                // gives just "(02)".
                val phoneBuffer = StringBuffer()
                store?.run {
                    if (!StringUtils.isEmpty(telPrepend)) {
                        phoneBuffer.append("(${telPrepend})")
                    }

                    if (!StringUtils.isEmpty(tel)) {
                        phoneBuffer.append(tel)
                    }

                }
                // An empty buffer becomes "", which setLinkedText treats as empty and hides the
                // phone row.
                val phone = if (phoneBuffer.isNotEmpty()) {
                    phoneBuffer.toString()
                } else {
                    ""
                }
                setLinkedText(o2oStoreDetailHeaderTel, phone)
                // The mobile number gets the same treatment: it is hidden when empty, otherwise
                // underlined and clickable.
                setLinkedText(o2oStoreDetailHeaderMobile, store?.mobile)
                // With no image URL nothing is loaded, so the picture view keeps whatever it
                // already showed.
                store?.imageUrl?.let { url ->
                    ImageLoader.with(requireContext()).load(url, o2oStoreDetailHeaderPic)
                }

                // Existing tags are cleared first so that rebinding on each resume does not stack
                // duplicate tag views.
                o2oDetailTag.removeAllViews()
                StoreFeatureTags().showFeatures(requireContext(), o2oDetailTag, store)

            }

            titleText.text = store?.address ?: ""

            // Tint the leading icon of the address; the trailing icon is only wrapped
            val addressColor = Color.parseColor("#428bca")
            // The pressed color passed to createColorStateList is the same value as the normal
            // color.
            val addressPressedColor = Color.parseColor("#428bca")
            // The array order is left, top, right, bottom. Index 0 is tinted and index 2 is only
            // wrapped, and the call below resets the top and bottom drawables to null.
            val compoundDrawables = titleText.compoundDrawables
            val drawable = DrawableCompat.wrap(compoundDrawables[0])
            // Mutating first keeps the tint on this view's copy instead of changing the drawable
            // shared with other views from the same resource.
            drawable.mutate()
            DrawableCompat.setTintList(
                drawable,
                DrawableUtils.createColorStateList(addressColor, addressPressedColor)
            )
            titleText.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                DrawableCompat.wrap(compoundDrawables[2]),
                null
            )

            val businessHoursLayout = detailSection1

            setOptionalText(
                businessHoursLayout.normalTimeText,
                store?.normalTime,
                R.string.o2o_shop_normal_time
            )
            setOptionalText(
                businessHoursLayout.weekendTimeText,
                store?.weekendTime,
                R.string.o2o_shop_weekend_time
            )
            // The three rows are hidden or shown independently, so a store with only weekend hours
            // shows a single row.
            setOptionalText(
                businessHoursLayout.operationTimeText,
                store?.operationTime,
                R.string.o2o_shop_others_time
            )

            val introSection = detailSection2
            // When the blur flag is on, the intro web view is hidden and no HTML is loaded into
            // it. Only the blur image shows.
            when {
                FeatureFlags.instance.shouldBlurContent() -> {
                    introSection.blurImage.visibility = View.VISIBLE
                    introSection.webView.visibility = View.GONE
                }
                else -> {
                    introSection.blurImage.visibility = View.GONE
                    introSection.webView.visibility = View.VISIBLE

                    introSection.webView.run {
                        // These settings give built-in zoom controls while turning zoom support
                        // off.
                        settings.builtInZoomControls = true
                        settings.setSupportZoom(false)
                        // JavaScript is off for the store-supplied HTML, which is loaded with a
                        // null base URL.
                        settings.javaScriptEnabled = false
                        // If the introduction is null, nothing is loaded and the web view keeps
                        // its earlier content.
                        store?.introduction?.let { introduction ->
                            loadDataWithBaseURL(
                                null,
                                introduction,
                                "text/html",
                                "UTF-8",
                                null
                            )
                        }
                        setupWebView(this)
                    }
                }
            }
            val galleryLists = store?.galleryLists
            // The stub was already inflated in onViewCreated, and setting visibility on an
            // inflated ViewStub applies it to the inflated layout. A null or empty list therefore
            // hides the gallery.
            if (galleryLists.isNullOrEmpty()) {
                introSection.galleryStub.visibility = View.GONE
            } else {
                // Old images are removed so that a rebind replaces the gallery instead of
                // appending to it.
                galleryBinding.rootView.removeAllViews()
                for (imgUrl in galleryLists) {
                    val imgView = GalleryImageView(requireContext()).apply {
                        background = ResourcesCompat.getDrawable(
                            this@O2OStoreDetailFragment.resources,
                            R.drawable.bg_default,
                            requireActivity().theme
                        )
                    }

                    // Only images after the first get explicit params with an 8dp top margin,
                    // which spaces them apart. The first keeps the default params that addView
                    // assigns.
                    if (galleryBinding.rootView.childCount != 0) {
                        imgView.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin =
                                DisplayUtils.dpToPx(8.0f, resources.displayMetrics)
                        }
                    }
                    // The image is loaded into the view before the view is attached, and the
                    // default drawable stays as the background.
                    ImageLoader.with(requireContext())
                        .load(imgUrl, imgView)

                    galleryBinding.rootView.addView(imgView)
                }
            }

            // Only a non-empty remark fills the note section; otherwise the `?: run` branch hides
            // it. Unlike the intro, the remark HTML is still loaded when the blur flag hides the
            // web view.
            store?.remark?.takeIf { remark -> !StringUtils.isEmpty(remark) }?.let { remark ->
                val noteSection = detailSection3
                val noteWebView = noteSection.webView
                val blurImage = noteSection.blurImage

                if (FeatureFlags.instance.shouldBlurContent()) {
                    blurImage.visibility = View.VISIBLE
                    noteWebView.visibility = View.GONE
                } else {
                    blurImage.visibility = View.GONE
                    noteWebView.visibility = View.VISIBLE
                }

                noteWebView.run {
                    settings.builtInZoomControls = true
                    settings.setSupportZoom(false)
                    settings.javaScriptEnabled = false
                    loadDataWithBaseURL(null, remark, "text/html", "UTF-8", null)
                    setupWebView(this)
                }
            } ?: run {
                // Hides the note section's root view, so its title disappears along with the
                // content.
                detailSection3.rootView.visibility = View.GONE
            }
        }
    }

    /**
     * The same header color resource, read through the application context, is passed to
     * setTextColors as both of its color arguments.
     */
    private fun setSectionTitle(section: ShopDetailBinding, titleText: String) {
        section.sectionTitle.run {
            text = titleText
            DrawableUtils.setTextColors(
                this,
                AppContext.getInstance().getResources()
                    .getColor(CommonR.color.bg_common_header),
                AppContext.getInstance().getResources()
                    .getColor(CommonR.color.bg_common_header)
            )
        }
    }

    /**
     * Empty text hides the view. Otherwise the whole text is underlined and carries a
     * CustomClickSpan built with this fragment. LinkMovementMethod is what routes taps on a
     * TextView to its clickable spans.
     */
    private fun setLinkedText(view: TextView, text: String?) {
        if (StringUtils.isEmpty(text)) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // orEmpty only satisfies the non-null type, since emptiness was checked above. `length`
        // here is the span string's length, so both spans cover every character.
        SpannableString(text.orEmpty()).run {
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(CustomClickSpan(this@O2OStoreDetailFragment),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = this
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Lookups run in a fixed order and stop at the first missing view. missingId, or
        // missingHeaderId for views inside the header, always holds the id of the most recent
        // lookup, so the exception names the view that was not found.
        val root = inflater.inflate(R.layout.o2o_store_detail, container, false)

        // Each lookup remembers its id so a missing child view can be reported by name
        var missingId = R.id.o2o_store_detail_addr
        val addressView = ViewBindings.findChildViewById<TextView>(root, missingId)
        if (addressView != null) {
            missingId = R.id.o2o_store_detail_bizhours_section
            val bizHoursView = ViewBindings.findChildViewById<View>(root, missingId)
            if (bizHoursView != null) {
                val bizHoursSection = ShopDetailBinding.bind(bizHoursView)
                missingId = R.id.o2o_store_detail_header
                val headerView = ViewBindings.findChildViewById<View>(root, missingId)
                if (headerView != null) {
                    var missingHeaderId = R.id.o2o_detail_tag
                    // The header's children are searched inside headerView rather than root, and
                    // the header binding is built only after all five are found.
                    val tagLayout = ViewBindings.findChildViewById<StackLayout>(headerView, missingHeaderId)
                    if (tagLayout != null) {
                        missingHeaderId = R.id.o2o_store_detail_header_mobile
                        val mobileText = ViewBindings.findChildViewById<TextView>(headerView, missingHeaderId)
                        if (mobileText != null) {
                            missingHeaderId = R.id.o2o_store_detail_header_pic
                            val picImage = ViewBindings.findChildViewById<ImageView>(headerView, missingHeaderId)
                            if (picImage != null) {
                                missingHeaderId = R.id.o2o_store_detail_header_tel
                                val telText = ViewBindings.findChildViewById<TextView>(headerView, missingHeaderId)
                                if (telText != null) {
                                    missingHeaderId = R.id.o2o_store_detail_header_title
                                    val titleText = ViewBindings.findChildViewById<TextView>(headerView, missingHeaderId)
                                    if (titleText != null) {
                                        val header = O2oStoreDetailHeaderBinding(
                                            headerView as RelativeLayout,
                                            tagLayout,
                                            mobileText,
                                            picImage,
                                            telText,
                                            titleText
                                        )
                                        missingId = R.id.o2o_store_detail_intro_section
                                        val introView = ViewBindings.findChildViewById<View>(root, missingId)
                                        if (introView != null) {
                                            val introSection = ShopDetailBinding.bind(introView)
                                            missingId = R.id.o2o_store_detail_note_section
                                            val noteView = ViewBindings.findChildViewById<View>(root, missingId)
                                            if (noteView != null) {
                                                val noteSection = ShopDetailBinding.bind(noteView)
                                                val binding = ScrollDetailBinding(
                                                    root as ScrollView,
                                                    addressView,
                                                    bizHoursSection,
                                                    header,
                                                    introSection,
                                                    noteSection
                                                )

                                                // The listener must be in place before onViewCreated
                                                // inflates the stub. Otherwise galleryBinding would
                                                // never be assigned.
                                                with(binding.detailSection2) {
                                                    galleryStub.setOnInflateListener { _, inflated ->
                                                        galleryBinding = LinearRootBinding(inflated as LinearLayout)

                                                    }
                                                }

                                                // The binding is saved only after every required
                                                // view has been found, so a partial layout never
                                                // leaves a half-built binding behind.
                                                this@O2OStoreDetailFragment.binding = binding

                                                return binding.root
                                            }
                                        }
                                        // Reached when the intro or note section is missing.
                                        // missingId holds whichever of the two was looked up last.
                                        throw NullPointerException(
                                            "Missing required view with ID: " + root.resources.getResourceName(missingId)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any of the five header children is missing.
                    throw NullPointerException(
                        "Missing required view with ID: " + headerView.resources.getResourceName(missingHeaderId)
                    )
                }
            }
        }
        // Reached when the address, business-hours section or header is missing.
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, bindStoreDetail would throw on its !! access, so any bind has to stop once
        // the view is gone.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The arguments are read again on every resume, so a store passed in the arguments
        // replaces any store fetched earlier.
        shopId = requireArguments().getInt("com.torlanix.o2oshop.shopDetail", -1)
        store = requireArguments().getParcelable("o2oStore")

        setActionBarTitle(R.string.actionbar_title_physicalstore_info)

        val localStore = store
        // A store from the arguments is bound with no network call. Without one, each resume
        // starts a new fetch when the id is positive.
        localStore?.run {
            bindStoreDetail()
        } ?: run {
            if (shopId > 0) getDataFromRemote(shopId)
        }
    }

    override fun onStart() {
        super.onStart()
        // The screen name is sent on every start, including returns from the background.
        sendGaScreenName(getString(R.string.ga_screen_name_o2o_location_detail))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflating the stub here runs the listener from onCreateView, so galleryBinding is set
        // before onResume binds data.
        binding!!.let { binding ->
            binding.detailSection2.galleryStub.inflate()

            setSectionTitle(binding.detailSection1, resources.getString(R.string.business_hours))
            setSectionTitle(binding.detailSection2, resources.getString(R.string.store_intro))
            setSectionTitle(binding.detailSection3, resources.getString(R.string.note))
            binding.titleText.setOnClickListener(MultiTargetClickListener(this))
            // All three sections share the ShopDetailBinding layout, so the parts each one does
            // not use are hidden here.
            binding.detailSection2.openTimeLayout.visibility = View.GONE
            binding.detailSection3.openTimeLayout.visibility = View.GONE
            binding.detailSection1.webView.visibility = View.GONE

        }
    }

    /**
     * Runs the same detail request as getDataFromRemote, but in a scope the caller supplies. A
     * successful body is written into the fragment's `store` and bound.
     */
    class DetailLoadLauncher(
        private val logErrors: Boolean,
        private val fragment: O2OStoreDetailFragment,
        private val shopId: Int
    ) {

        fun start(scope: CoroutineScope) {
            scope.launch {
                runCatching {
                    val resp =
                        WebApiClient.webApiService.getLocationDetail(shopId)
                    if (resp.isSuccessful) {
                        fragment.store = resp.body()?.datum
                            ?: throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")
                        fragment.bindStoreDetail()
                    }
                }.onFailure {
                    // Errors are logged only when logErrors is set, while the dialog is shown for
                    // every failure.
                    if (logErrors) ErrorLogger.log(it)
                    DialogUtils.show(
                        fragment.requireContext(),
                        fragment.getString(StringRes2.o2olocation_detail_api_error),
                        false,
                        fragment.getString(StringRes2.o2olocation_detail_dialog_refresh),
                        DialogInterface.OnClickListener { _, _ ->
                            fragment.getDataFromRemote(fragment.shopId)
                        },
                        fragment.getString(StringRes2.o2olocation_detail_dialog_back),
                        BackClickListener(fragment)
                    )
                }
            }
        }
    }

    /**
     * Performs the same steps as DetailLoadLauncher: it fetches by this launcher's shopId, writes
     * `store` and binds on success, and shows the refresh-or-back dialog on failure.
     */
    class DetailReloadLauncher(
        private val logErrors: Boolean,
        private val fragment: O2OStoreDetailFragment,
        private val shopId: Int
    ) {
        fun start(scope: CoroutineScope) {
            scope.launch {
                runCatching {
                    val resp =
                        WebApiClient.webApiService.getLocationDetail(shopId)
                    if (resp.isSuccessful) {
                        fragment.store = resp.body()?.datum
                            ?: throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")
                        fragment.bindStoreDetail()
                    }
                }.onFailure {
                    if (logErrors) ErrorLogger.log(it)
                    DialogUtils.show(
                        fragment.requireContext(),
                        fragment.getString(StringRes2.o2olocation_detail_api_error),
                        false,
                        fragment.getString(StringRes2.o2olocation_detail_dialog_refresh),
                        DialogInterface.OnClickListener { _, _ ->
                            fragment.getDataFromRemote(fragment.shopId)
                        },
                        fragment.getString(StringRes2.o2olocation_detail_dialog_back),
                        BackClickListener(fragment)
                    )
                }
            }
        }
    }
}
