package com.torlanix.brivanor.v2

import com.torlanix.brivanor.dratera.UpdateDrateRaDialog

/**
 * The carrier dialog's callback for the member zone's e-invoice carrier row; holds the member
 * zone fragment it was opened from.
 */
class EInvoiceClickListener(val host: BrivaNorFragmentV2.Host) : UpdateDrateRaDialog.Callback
