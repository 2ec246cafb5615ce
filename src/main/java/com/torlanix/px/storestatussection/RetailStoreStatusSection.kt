/*
 * Inflates a store status layout into this ConstraintLayout, checks that its address text,
 * location icon and store name children exist, and exposes them through binding. Outside the
 * layout editor the section starts hidden and sends taps to a MultiTargetClickListener.
 */
package com.torlanix.px.storestatussection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.R
import com.torlanix.base.views.custom.IconTextView
import app.ui.binding.LoyaltyPointFooterBinding
import util.layoutInflater
import kotlin.jvm.JvmOverloads
import app.shoppingcart.salepage.MultiTargetClickListener

class RetailStoreStatusSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: LoyaltyPointFooterBinding

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so the inflated
        // root becomes a child of this view and is the object that binding wraps.
        context.layoutInflater.inflate(R.layout.retail_store_status_section_view, this, false).also {
            addView(it)
            // Builds the error for a missing child and names the child by its resource name, so a
            // layout mismatch fails while the view is being constructed.
            fun missingViewException(id: Int) =
                NullPointerException("Missing required view with ID: " + it.resources.getResourceName(id))

            val deliveryAddress = ViewBindings.findChildViewById<TextView>(it, R.id.delivery_address)
                ?: throw missingViewException(R.id.delivery_address)
            val locationIcon = ViewBindings.findChildViewById<IconTextView>(it, R.id.location_icon)
                ?: throw missingViewException(R.id.location_icon)
            val retailStoreName = ViewBindings.findChildViewById<TextView>(it, R.id.retail_store_name)
                ?: throw missingViewException(R.id.retail_store_name)
            binding = LoyaltyPointFooterBinding(it as ConstraintLayout, deliveryAddress, locationIcon, retailStoreName)
            // The section stays hidden until a store status is available
            if (!isInEditMode) {
                visibility = View.GONE
                setOnClickListener(MultiTargetClickListener(context))
            }
        }
    }
}
