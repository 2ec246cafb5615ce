package app.event

import a6.CouponListItem
import a6.CouponSyncController
import com.torlanix.popupad.PopupAdWrapper

/** The shop is closed for the app: a blocking dialog that ends the app. */
class ShopClosedEvent

/** The shop asks the member to log in before browsing. */
class BlurNotifyEvent

/** One app announcement to show; [type] is the action code (101 update, 103 optional update, 105 close app, 201 notice). */
class AnnouncementEvent(@JvmField val message: String?, @JvmField val type: Int)

/** The current app version requires a logout; [message] is shown with it. */
class ForceLogoutEvent(@JvmField val message: String?)

/** The coupon dialog to show: first-download e-coupons ([number] of them), first-download coupon [data], or a drawn e-coupon. */
class CouponPopupEvent(@JvmField val type: CouponSyncController.DialogType, @JvmField val number: Int, @JvmField val data: CouponListItem)

/** The popup ad to show. */
class PopupAdEvent(@JvmField val wrapper: PopupAdWrapper)

/** The member card is on show: ask once for the screenshot-detection permission. */
class ScreenshotRequestEvent
