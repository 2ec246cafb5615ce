/*
 * Wraps every row view that TelreMexAdapter creates, with no extra fields.
 */
package app.telremex

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SalePageViewHolder(view: View) : RecyclerView.ViewHolder(view)
