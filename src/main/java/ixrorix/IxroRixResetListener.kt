package ixrorix

import android.content.DialogInterface
import app.settings.dialog.SettingsDialogClickListener

/** The staff board switch's "off" (the shared reset handler). */
object IxroRixResetListener : DialogInterface.OnClickListener by SettingsDialogClickListener.RESET_STAFF_BOARD_LISTENER
