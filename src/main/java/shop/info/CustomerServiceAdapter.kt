/*
 * Lists a shop's customer service contacts in a RecyclerView, with an optional footer row. The
 * constructor wraps each CustomerService in a CustomerServiceItem and appends a FooterItem when
 * asked. getItemViewType passes each item's viewType to onCreateViewHolder, which picks the
 * holder. onBindViewHolder fills only service rows, setting title, icon, content, colors and a
 * ContactClickListener by contact type. Footer rows are created but get no binding here.
 */
package shop.info

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.ColorResources
import app.resources.DrawableIds
import app.event.LayoutIds
import app.event.StringRes2
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.data.model.shopintroduction.CustomerService
import customerservice.ContactClickListener
import customerservice.CustomerServiceViewHolder
import customerservice.EmptyViewHolder
import customerservice.SendMessageViewHolder
import shop.info.ServiceItem.CustomerServiceItem
import shop.info.ServiceItem.FooterItem
import textlink.EventSender

class CustomerServiceAdapter(showFooter: Boolean, data: List<CustomerService>) : RecyclerView.Adapter<EmptyViewHolder>() {

    /**
     * Built once in init and never changed, so the item count is fixed for the adapter's lifetime.
     */
    private val items: MutableList<ServiceItem<*>>

    init {
        items =
            data.map { item -> ServiceItem.CustomerServiceItem(item) }
                .toMutableList<ServiceItem<*>>()
                .apply {
                    // The footer is added after all service rows, so when shown it is always last.
                    if (showFooter) {
                        val footer = FooterItem()
                        add(footer)
                    }
                }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(viewPos: Int): Int {
        // These values must match onCreateViewHolder: 1 is a service row and 2 is the footer.
        return items[viewPos].viewType
    }

    override fun onBindViewHolder( holder: EmptyViewHolder, position: Int) {
        // Binding happens only when a CustomerServiceItem meets a CustomerServiceViewHolder; any
        // other pairing, including the footer, leaves the holder as created.
        val item = items[position]
        (item as? CustomerServiceItem)?.also { serviceItem ->
            (holder as? CustomerServiceViewHolder)?.also { holder ->
                val customerService = serviceItem.customerService
                // Holders are reused, so the previous row's listener is cleared first; branches
                // that set no listener leave contentText not clickable.
                holder.contentText.setOnClickListener(null)
                holder.timeText.text = customerService.displayTime?: ""
                val note = customerService.note
                // Visibility is set both ways because a reused holder may still show a note from
                // an earlier row.
                if(note.isNullOrEmpty()){
                    holder.noteText.visibility = View.GONE
                }else{
                    holder.noteText.visibility = View.VISIBLE
                    holder.noteText.text = note
                }
                when(customerService.type){
                    CustomServiceType.PHONE -> {
                        val title = customerService.name?: ""
                        val link = customerService.link ?: ""
                        holder.titleText.text = holder.context.getString(StringRes2.shop_customer_phone)
                        holder.iconView.setImageResource(DrawableIds.icon_phone)
                        holder.contentText.text = title
                        // The extension line appears only for a non-empty link; for link "123" it
                        // shows the extension label followed by "123" in blue.
                        if(link.isNotEmpty()) {
                            holder.extraText.visibility = View.VISIBLE
                            holder.extraText.text = SpannableStringBuilder(holder.context.getString(StringRes2.shop_customer_phone_ext)).apply {
                                EventSender.appendWithSpan(this, link, ForegroundColorSpan(
                                    holder.context.resources.getColor(ColorResources.cms_color_regularBlue, null)
                                ))
                            }
                        }else{
                            holder.extraText.visibility = View.GONE
                        }
                        // PHONE passes the name, not the link, and uses the constructor whose
                        // string argument comes first.
                        holder.contentText.setOnClickListener(ContactClickListener(title, holder, 4))
                    }
                    CustomServiceType.LINE -> {
                        val title = customerService.name?: ""
                        val link = customerService.link?: ""
                        holder.titleText.text = holder.context.getString(StringRes2.shop_customer_line)
                        holder.iconView.setImageResource(DrawableIds.icon_line)
                        holder.contentText.text = SpannableStringBuilder().apply {
                            EventSender.appendWithSpan(this, title, ForegroundColorSpan(
                                holder.context.resources.getColor(ColorResources.cms_color_regularBlue, null)
                            ))
                        }
                        // LINE and WHATSAPP always hide extraText, which a reused PHONE holder may
                        // have left visible.
                        holder.extraText.visibility = View.GONE
                        holder.contentText.setOnClickListener(ContactClickListener(link, holder, 3))
                    }
                    CustomServiceType.WHATSAPP -> {
                        val title = customerService.name?: ""
                        val link = customerService.link?: ""
                        holder.titleText.text = holder.context.getString(StringRes2.shop_customer_whatsapp)
                        holder.iconView.setImageResource(DrawableIds.icon_whatsapp)
                        holder.contentText.text = SpannableStringBuilder().apply {
                            EventSender.appendWithSpan(this, title, ForegroundColorSpan(
                                holder.context.resources.getColor(ColorResources.cms_color_regularBlue, null)
                            ))
                        }
                        holder.extraText.visibility = View.GONE
                        // WHATSAPP passes the link, using the constructor that takes the holder
                        // first.
                        holder.contentText.setOnClickListener(ContactClickListener(holder, link, 0))
                    }
                    CustomServiceType.OTHER -> {
                        var title = customerService.name?: ""
                        val link = customerService.link?: ""
                        holder.titleText.text = holder.context.getString(StringRes2.shop_customer_other)
                        holder.iconView.setImageResource(DrawableIds.icon_other_customer_service)
                        // For OTHER, the link's form decides color and click: an email address
                        // gets listener code 1 and blue, an http or https URL gets code 2 and
                        // blue, and anything else gets no listener and black text.
                        val textColor =  if(android.util.Patterns.EMAIL_ADDRESS.matcher(link).matches()){
                            holder.contentText.setOnClickListener(ContactClickListener(holder, link, 1))
                            holder.context.resources.getColor(ColorResources.cms_color_regularBlue, null)
                        }else{
                            // Uri.parse leaves the scheme null for a link such as "" or "abc", so
                            // those links take the plain-text branch.
                            val scheme = try {
                                Uri.parse(link)
                            }catch (ignored: Exception){
                                null
                            }?.scheme
                            if( scheme == "http" || scheme == "https") {
                                holder.contentText.setOnClickListener(ContactClickListener(holder, link, 2))
                                holder.context.resources.getColor(ColorResources.cms_color_regularBlue, null)
                            }else{
                                // The link is appended after a colon to the name; for name "Fax"
                                // and link "12345" the text reads name, colon, "12345" in black.
                                title += holder.context.getString(StringRes2.colon) + link
                                holder.context.resources.getColor(ColorResources.cms_color_black, null)
                            }
                        }

                        holder.contentText.text = SpannableStringBuilder().apply {
                            EventSender.appendWithSpan(this, title, ForegroundColorSpan(textColor))
                        }
                        holder.extraText.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 1 or 2 gets an EmptyViewHolder around a blank View, so a holder
        // is always returned.
        return when (viewType) {
            1 -> {
                val view =
                    inflater.inflate(LayoutIds.shop_info_customer_item, parent, false)
                CustomerServiceViewHolder(view)
            }

            2 -> {
                val view =
                    inflater.inflate(LayoutIds.shop_info_customer_send_message_item, parent, false)
                SendMessageViewHolder(view)
            }

            else -> {
                val view = View(parent.context)
                EmptyViewHolder(view)
            }
        }
    }

}
