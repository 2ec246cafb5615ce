/*
 * Turns values delivered to a lifecycle Observer into dialogs on MainActivity. Each instance is
 * fixed to one type code and casts every value to that code's event class, so it must observe only
 * that event; any other value throws ClassCastException. Codes 0 to 3 show AlertDialogs, 4 a
 * coupon ShopHomeDialogFragment, 5 a PopupAd and any other code a screenshot permission dialog.
 * The coupon, popup-ad and screenshot cases write preferences before showing. Several cases
 * dereference activity helpers with !!, so those helpers must be set before events arrive.
 */
package app.event

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import app.fragment.AnnouncementItem
import app.attributes.AttributesHolder as GsonProvider
import settings.AppSettings as StringResolver
import logout.ForceLogoutConfirmListener
import permission.ActivityPermissionRequester
import popup.PopupAdPreferences
import discount.CouponDiscountUtils
import a6.CouponSyncController
import shophome.ShopHomeDialogState as ShopHomeDialogClickListener
import theme.ThemeManager as ThemeColorHelper
import com.torlanix.R
import com.torlanix.R as UiR
import com.torlanix.MainActivity
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.screenshotdetect.ScreenshotRequestDialog
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponShopECoupon
import com.torlanix.data.model.ecoupon.ECouponShopECouponList
import com.torlanix.popupad.PopupAd
import com.torlanix.views.ShopHomeDialogFragment
import java.util.ArrayList

// One observer class for all MainActivity events; [type] selects which event is handled.
class MainActivityObserver(@JvmField val mainActivity: MainActivity, @JvmField val type: Int) : Observer<Any> {

  /**
   * Dispatches on type, not on the runtime class of t. The codes map as 0 ShopClosedEvent, 1
   * AnnouncementEvent, 2 ForceLogoutEvent, 3 BlurNotifyEvent, 4 CouponPopupEvent, 5 PopupAdEvent
   * and anything else ScreenshotRequestEvent.
   */
  override fun onChanged(t: Any) {
    // Only the coupon case sets this. It stays empty when a single first-download e-coupon has no
    // detail.
    var bigTitle = ""
    when (type) {
      0 -> {
        // launchHelper must be set or !! throws, and the dialog is built on the helper's activity.
        val launchMode = mainActivity.launchHelper!!
        val event = t as ShopClosedEvent
        val builder = AlertDialog.Builder(launchMode.activity)
        builder.setPositiveButton(R.string.ok, ShopClosedConfirmListener(launchMode))
        builder.setMessage(R.string.shop_closed)
        // The dialog is not cancelable, so only the OK button and its ShopClosedConfirmListener
        // close it.
        builder.setTitle(R.string.notice).setCancelable(false).show()
      }

      1 -> {
        val externalActivityEntry = mainActivity
        val announcementEvent = t as AnnouncementEvent
        val message1 = announcementEvent.message
        val announcementType = announcementEvent.type
        val builder =
          AlertDialog.Builder(externalActivityEntry).setMessage(message1)

        // Built for every announcement but passed only to the 101 and 103 observers.
        val announcementItem = AnnouncementItem(
          externalActivityEntry,
          PermissionHelper(ActivityPermissionRequester(externalActivityEntry))
        )
        // Any other announcement type builds the builder but shows nothing.
        when (announcementType) {
          // Types 101 and 103 fetch app info for the current shop id and pass the unshown builder
          // to the observer, which decides what to show. The subscription is registered with
          // addDisposable.
          101 -> externalActivityEntry.addDisposable(
            externalActivityEntry.homeRepository!!.fetchAppInfo(StringResolver.getShopId())
              .subscribeWith(ShopInfoAnnouncementObserver(externalActivityEntry, builder, announcementItem))
          )

          103 -> externalActivityEntry.addDisposable(
            externalActivityEntry.homeRepository!!.fetchAppInfo(StringResolver.getShopId())
              .subscribeWith(AnnouncementDisplayObserver(externalActivityEntry, builder, announcementItem))
          )

          // Type 105 closes the app on OK. The dialog stays cancelable, so a cancel such as Back
          // goes to CloseAppCancelListener instead.
          105 -> builder.setPositiveButton(R.string.ok, CloseAppClickListener(externalActivityEntry))
            .setOnCancelListener(CloseAppCancelListener(externalActivityEntry))
            .setTitle(R.string.announcement_closeapp).show()

          // Type 201 shows a plain announcement with one OK button.
          201 -> builder.setPositiveButton(R.string.ok, AnnouncementConfirmListener(externalActivityEntry))
            .setTitle(R.string.announcement_announce).show()
        }
      }

      2 -> {
        // forceLogoutDialog must be set. The dialog is not cancelable, so the confirm button is
        // the only way out.
        val forceLogoutDialog = mainActivity.forceLogoutDialog!!
        val event = t as ForceLogoutEvent
        val message = event.message
        AlertDialog.Builder(forceLogoutDialog.context).setMessage(message)
          .setPositiveButton(R.string.force_logout_confirm, ForceLogoutConfirmListener(forceLogoutDialog))
          .setCancelable(false).show()
      }
      3 -> {
        val externalActivityEntry = mainActivity
        val blurNotifyEvent = t as BlurNotifyEvent

        val dialogClickListener = BlurNotifyLoginClickListener(externalActivityEntry)

        // The cancel listener is a shared instance, while the other two are built for each event
        // with the activity.
        val cancelListener = BlurNotifyCancelListener.INSTANCE

        val dialogDismissListener = BlurNotifyDismissListener(externalActivityEntry)

        val inflater1 =
          LayoutInflater.from(externalActivityEntry)
        inflater1.inflate(UiR.layout.blur_notify_dialog_layout, null)
        // getButton is called only after show(), because the buttons do not exist until the dialog
        // is shown.
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(externalActivityEntry)
          .setView(LayoutInflater.from(externalActivityEntry).inflate(UiR.layout.blur_notify_dialog_layout, null))
          .setPositiveButton(
            externalActivityEntry.getText(UiR.string.blur_notify_dialog_login_button),
            dialogClickListener
          )
          .setNegativeButton(
            externalActivityEntry.getText(UiR.string.blur_notify_dialog_cancel_button),
            cancelListener
          )
          .setCancelable(false)
          .setOnDismissListener(dialogDismissListener)
          .show()
        // Both buttons get the theme color computed from ui_default, replacing the dialog's
        // default text colors.
        val alertDialogPositiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        alertDialogPositiveButton.setTextColor(ThemeColorHelper.getInstance().getThemeColor(
          externalActivityEntry.resources.getColor(
            UiR.color.ui_default
          )
        ))
        val alertDialogNegativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        alertDialogNegativeButton.setTextColor(ThemeColorHelper.getInstance().getThemeColor(
          externalActivityEntry.resources.getColor(
            UiR.color.ui_default
          )
        ))
      }
      4 -> {
        val couponSyncController = mainActivity.couponSyncController!!
        val couponPopupEvent = t as CouponPopupEvent
        val dialogType = couponPopupEvent.type
        val number = couponPopupEvent.number
        val data = couponPopupEvent.data
        // The trigger time is saved before the dialog type is checked, so it is written even when
        // no dialog ends up shown.
        val currentTimeMillis = System.currentTimeMillis()
        val editor = couponSyncController.couponPreferences.sharedPreferences.edit()
        editor.putLong("com.ecouponshare.last.trigger", currentTimeMillis)
        editor.commit()
        // Stays -1 when a first-download e-coupon has no detail, and the click listener receives
        // it unchanged.
        var couponId = -1L
        val title: String
        val subTitle: String
        val positiveText: String
        when (dialogType) {
          // Marks the first-download e-coupon dialog as shown. The big title is the plural string
          // formatted with the count when number > 1 (3 gives it with "3"). For a single coupon it
          // is the first e-coupon's discount title, or empty when that detail is null.
          CouponSyncController.DialogType.FirstDownLoadECoupon -> {
            val firstDownloadEditor = couponSyncController.couponPreferences.sharedPreferences.edit()
            firstDownloadEditor.putBoolean("com.ecoupon.is.firstdownload.dialog.showed", true)
            firstDownloadEditor.commit()
            val detail: ECouponDetail? = couponSyncController.getFirstECoupon()
            if (detail != null) {
              couponId = detail.Id.toLong()
            }
            if (number > 1) {
              bigTitle = couponSyncController.activity.getString(
                R.string.shop_home_ecoupon_first_download_dialog_big_title_ecoupons,
                number.toString()
              )
            } else if (detail != null) {
              bigTitle = CouponDiscountUtils.getDiscountTitle(couponSyncController.activity, detail)
            }
            title = couponSyncController.activity.getString(R.string.shop_home_ecoupon_first_download_dialog_title_v3_coupon)
            subTitle = couponSyncController.activity.getString(R.string.shop_home_ecoupon_first_download_dialog_sub_title_v2)
            positiveText = couponSyncController.activity.resources.getString(R.string.shop_home_dialog_right_btn)
          }
          // Marks the first-download coupon dialog as shown and takes the coupon id from the event
          // data.
          CouponSyncController.DialogType.FirstDownLoadCoupon -> {
            val firstDownloadEditor = couponSyncController.couponPreferences.sharedPreferences.edit()
            firstDownloadEditor.putBoolean("com.coupon.is.firstdownload.dialog.showed", true)
            firstDownloadEditor.commit()
            bigTitle = couponSyncController.activity.getString(R.string.shop_home_ecoupon_first_download_dialog_big_title_coupon)
            title = couponSyncController.activity.getString(R.string.shop_home_ecoupon_first_download_dialog_title_v3_coupon)
            subTitle = couponSyncController.activity.getString(R.string.shop_home_ecoupon_first_download_dialog_sub_title_v2)
            positiveText = couponSyncController.activity.resources.getString(R.string.shop_home_dialog_right_btn)
            couponId = data.id.toLong()
          }
          CouponSyncController.DialogType.ECouponDrawOut -> {
            // Appends the drawn-out e-coupon to the first shop entry of the saved list and writes
            // the list back as Gson JSON. When nothing is saved, a list with one shop and an empty
            // coupon list is created first.
            if (couponSyncController.drawOutECoupon != null) {
              var list = couponSyncController.couponPreferences.getECouponList()
              if (list == null) {
                list = ECouponShopECouponList()
                list.ShopECouponList = ArrayList()
                list.ShopECouponList.add(ECouponShopECoupon())
                list.ShopECouponList[0].ECouponList = ArrayList()
              }
              list.ShopECouponList[0].ECouponList.add(couponSyncController.drawOutECoupon)
              val drawOutEditor = couponSyncController.couponPreferences.sharedPreferences.edit()
              drawOutEditor.putString("com.ecouponshare.promotion", GsonProvider.gson.toJson(list))
              drawOutEditor.commit()
              bigTitle = CouponDiscountUtils.getDiscountTitle(couponSyncController.activity, couponSyncController.drawOutECoupon)
              title = couponSyncController.activity.getString(R.string.shop_home_ecoupon_draw_out_dialog_title)
              subTitle = couponSyncController.activity.getString(R.string.shop_home_ecoupon_draw_out_dialog_sub_title)
              positiveText = couponSyncController.activity.resources.getString(R.string.shop_home_dialog_right_btn_draw_out)
              couponId = couponSyncController.drawOutECoupon!!.Id.toLong()
            } else {
              title = ""
              subTitle = ""
              positiveText = ""
              return
            }
          }
          else -> return
        }
        // The four texts go to the fragment as arguments under fixed keys, with the title as a
        // CharSequence and the rest as Strings.
        val shopHomeDialogFragment = ShopHomeDialogFragment()
        val bundle = Bundle()
        bundle.putString("ShopHomeDialogFragment.BigTittle", bigTitle)
        bundle.putCharSequence("ShopHomeDialogFragment.Tittle", title)
        bundle.putString("ShopHomeDialogFragment.SubTittle", subTitle)
        bundle.putString("ShopHomeDialogFragment.PositiveText", positiveText)
        shopHomeDialogFragment.arguments = bundle
        // The click listener gets the controller, the chosen couponId and the dialog type.
        val clickListener = ShopHomeDialogClickListener(couponSyncController, couponId, dialogType)
        shopHomeDialogFragment.callback = clickListener
        shopHomeDialogFragment.show(couponSyncController.activity.supportFragmentManager, "ShopHomeDialog")
      }
      5 -> {
        val externalActivityEntry = mainActivity
        val popupAdEvent = t as PopupAdEvent
        val popupAdPreferences = PopupAdPreferences.getInstance(externalActivityEntry)
        // Records the ad's update timestamp and the show time, and lowers displayCount by one, all
        // before the ad is shown.
        popupAdPreferences.updateTimeStamp = popupAdEvent.wrapper.updateTimestamp
        popupAdPreferences.getPreferences().edit()
          .putLong("com.torlanix.shareprefs.popup.ad.last.show.time", System.currentTimeMillis())
          .commit()
        popupAdPreferences.displayCount = popupAdPreferences.displayCount - 1
        val popupAdWrapper = popupAdEvent.wrapper
        val popupAdArgBundle = Bundle()
        popupAdArgBundle.putParcelable("arg_popup_ad_data", popupAdWrapper)
        val popupAd = PopupAd()
        popupAd.arguments = popupAdArgBundle
        // The activity keeps a reference to the ad, which is shown with an empty tag.
        externalActivityEntry.popupAd = popupAd
        popupAd.show(
          externalActivityEntry.supportFragmentManager,
          ""
        )
      }
      else -> {
        val externalActivityEntry = mainActivity
        val screenshotRequestEvent = t as ScreenshotRequestEvent
        // pendingCheck lets only the first screenshot request through. This method sets it and
        // never clears it, so later events are ignored while it stays true.
        if (!externalActivityEntry.pendingCheck) {
          externalActivityEntry.pendingCheck = true
          val preferences = externalActivityEntry.preferences!!.edit()
          preferences.putBoolean("com.torlanix.reuqest.screenshot.detect.permission", true)
          // apply saves asynchronously, unlike the commit calls in the other cases.
          preferences.apply()
          val screenshotRequestDialog =
            ScreenshotRequestDialog()
          // Back and outside touches do not dismiss the dialog, so the choice goes through the
          // button listener.
          screenshotRequestDialog.isCancelable = false
          val clickListener = ScreenshotRequestClickListener(externalActivityEntry)
          screenshotRequestDialog.onBtnClickListener = clickListener
          screenshotRequestDialog.show(
            externalActivityEntry.supportFragmentManager,
            "screenshotRequestDialog"
          )
        }

      }
    }
  }

}
