/*
 * Fills a coupon ticket card from CouponOfflineDisplayData and keeps its expiry line current.
 * setupCouponInfo sets the kind label, image and texts, then one of three expiry forms: a
 * date-only string for shop coupons that have an expiry string, a red live countdown when
 * AppConfig.isWithin accepts the expiry, or a grey end-date text otherwise. In the countdown case
 * it registers the lazily created weak observer with the countdown manager and stores the target
 * in expireTimeMillis. updateCountdown reads that target on each tick until the time has passed,
 * then removes the observer.
 */
package com.torlanix.module.coupon.ui.use.offline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import coupon.R
import app.fragment.ImageLoader
import app.fragment.bindView
import app.promotion.type.PromotionType
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineDisplayData
import offlineview.CountdownManagerFactory
import offlineview.WeakObserverFactory
import discount.CouponDiscountUtils
import countdown.CountdownObserver
import config.AppConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CouponOfflineTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CardView(context, attrs), CountdownObserver {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.coupon_offline_use_ticket_view, this, true)
        elevation = 0f
    }

    /**
     * Countdown target in epoch milliseconds; it stays 0 until setupCouponInfo takes the countdown
     * branch.
     */
    var expireTimeMillis: Long = 0

    private val couponType by bindView<TextView>(R.id.coupon_offline_type)

    private val couponImage by bindView<ImageView>(R.id.coupon_offline_image)

    private val couponTitle by bindView<TextView>(R.id.coupon_offline_title)

    private val couponSubTitle by bindView<TextView>(R.id.coupon_offline_sub_title)

    private val couponDescription by bindView<TextView>(R.id.coupon_offline_condition)

    private val couponExpire by bindView<TextView>(R.id.coupon_offline_expire)

    /**
     * Both are lazy, so addObserver and removeObserver receive the same wrapper instance and the
     * removal matches what was added.
     */
    private val weakObserver by lazy(WeakObserverFactory(this))
    private val countdownManager by lazy(CountdownManagerFactory)

    /**
     * Splits the time left into hours, minutes and seconds without wrapping hours at 24. For
     * example, 3,725,000 ms left gives 3725 s, which is 1 h, 62 % 60 = 2 min and 5 s, shown as "01
     * : 02 : 05". Once the target is past, all three fields show 00 and the observer is removed,
     * so the ticks stop.
     */
    override fun updateCountdown(timeMillis: Long) {
        val txtTime =
            String.format(
                "%02d : %02d : %02d",
                if (expireTimeMillis >= timeMillis) (expireTimeMillis - timeMillis) / 1000 / 60 / 60 else 0,
                if (expireTimeMillis >= timeMillis) ((expireTimeMillis - timeMillis) / 1000 / 60) % 60 else 0,
                if (expireTimeMillis >= timeMillis) (expireTimeMillis - timeMillis) / 1000 % 60 else 0
            )
        this.couponExpire.text =
            String.format(context.getString(R.string.gift_item_use_countdown), txtTime)
        if (expireTimeMillis < timeMillis)
            countdownManager.removeObserver(weakObserver)
    }

    fun setupCouponInfo(couponDetail: CouponOfflineDisplayData) {
        // Kinds not matched here get an empty label.
        couponType.text = when (couponDetail.couponType) {
            CouponOfflineDisplayData.Companion.CouponKind.ECoupon -> {
                context.getString(R.string.coupon_list_item_title)
            }
            CouponOfflineDisplayData.Companion.CouponKind.Gift -> {
                context.getString(R.string.gift_coupon_type)
            }
            CouponOfflineDisplayData.Companion.CouponKind.ShopCoupon -> {
                context.getString(R.string.coupon_list_tag_store)
            }
            else -> ""
        }

        // A null or blank URL skips loading and leaves the image view as it was. A URL without an
        // http or https scheme, such as one starting with //, gets https: prepended.
        couponDetail.couponImageUrl
            ?.takeIf { it.isNotBlank() }
            ?.let {
                var imageUrl = it
                if (!imageUrl.startsWith("https:") && !imageUrl.startsWith("http:")) {
                    imageUrl = "https:$imageUrl"
                }
                ImageLoader.with(context).load(imageUrl, couponImage)
            }

        couponTitle.text = couponDetail.couponTitle
        couponSubTitle.text = couponDetail.couponSubTitle
        // A null description clears the text rather than leaving the previous one.
        couponDescription.text = couponDetail.couponDescription ?: ""

        when {
            // Applies only to shop coupons that have an expiry string; other kinds, or a missing
            // string, fall through to the couponExpireDate handling.
            couponDetail.couponExpireDateString != null && couponDetail.couponType == CouponOfflineDisplayData.Companion.CouponKind.ShopCoupon -> {
                val sb = StringBuilder()
                sb.append(couponExpire.context.getString(R.string.coupon_expire))
                    .append(" ")
                var date: String = couponDetail.couponExpireDateString

                // Reparses the full date-time string and reformats it as date only; if parsing
                // fails, the raw string is shown after the label.
                try {
                    date = SimpleDateFormat(context.getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss), Locale.getDefault()).run {
                        SimpleDateFormat(context.getString(R.string.date_format_yyyy_mm_dd), Locale.getDefault()).format(this.parse(couponDetail.couponExpireDateString))
                    }
                } catch (e: ParseException) {
                }

                sb.append(date)
                couponExpire.text = sb.toString()
            }
            else -> {
                // A null couponExpireDate leaves the expiry text unchanged.
                couponDetail.couponExpireDate?.run {
                    if (AppConfig.isWithin(timeLong, 1)) {
                        countdownManager.addObserver(weakObserver)
                        expireTimeMillis = this.timeLong
                        val now = System.currentTimeMillis()
                        // Uses the same arithmetic as updateCountdown, so the text is already
                        // correct before the first tick arrives.
                        val txtTime = String.format(
                            "%02d : %02d : %02d",
                            if (this.timeLong >= now) (this.timeLong - now) / 1000 / 60 / 60 else 0,
                            if (this.timeLong >= now) ((this.timeLong - now) / 1000 / 60) % 60 else 0,
                            if (this.timeLong >= now) (this.timeLong - now) / 1000 % 60 else 0
                        )

                        this@CouponOfflineTicketView.couponExpire.text =
                            String.format(couponExpire.context.getString(R.string.gift_item_use_countdown), txtTime)
                        couponExpire.setTextColor(
                            ContextCompat.getColor(
                                couponExpire.context,
                                R.color.cms_color_regularRed
                            )
                        )
                    } else {
                        val date =
                            CouponDiscountUtils.formatExpireDate(couponExpire.context, Date(this.timeLong))

                        // DRAW_OUT, OPEN_CARD, BIRTHDAY and CODE promotions use the
                        // coupon_list_item_use_end_time template; all other types use
                        // my_coupon_using_countdown with the same formatted date.
                        if (PromotionType.Companion.fromTypeDef(couponDetail.discountTypeDef).run {
                                this == PromotionType.DRAW_OUT ||
                                    this == PromotionType.OPEN_CARD ||
                                    this == PromotionType.BIRTHDAY ||
                                    this == PromotionType.CODE
                            }
                        ) {
                            couponExpire.text = String.format(
                                couponExpire.context.getString(R.string.coupon_list_item_use_end_time),
                                date
                            )
                        } else {
                            couponExpire.text = String.format(
                                couponExpire.context.getString(R.string.my_coupon_using_countdown),
                                date
                            )
                        }
                        couponExpire.setTextColor(
                            ContextCompat.getColor(
                                couponExpire.context,
                                R.color.cms_color_black_40
                            )
                        )
                    }
                }
            }
        }
    }
}
