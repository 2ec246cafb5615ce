/*
 * Handles a click on a CMS blog cell. Request types 0 through 3 pass the blog item to the owner's
 * blog click listener, and any other type is treated as a video click. A video click takes the
 * adapter from the owner's YouTube listener, sends an analytics event with the title, screen name
 * and raw video URL, and then opens the parsed URL in an Activity.
 */
package app.cms.viewholder

import android.app.Activity
import android.view.View

import app.analytics.AnalyticsTracker
import app.cms.view.CmsPageAdapter
import app.event.StringRes2
import android.text.TextUtils
import app.cms.item.CmsBlogAItem
import config.FeatureFlags
import common.UrlHelper
import navigation.ActivityLauncher

import java.util.Objects

internal class CmsBlogClickListener(
    owner: CmsBlogViewHolder,
    cmsBlogItem: CmsBlogAItem,
    requestType: Int,
) : View.OnClickListener {
    val owner: CmsBlogViewHolder = owner
    val cmsBlog: CmsBlogAItem = cmsBlogItem
    val type: Int = requestType

    override fun onClick(v: View?) {
        when (type) {
            0 -> this.owner.onBlogClickListener.onClick(cmsBlog)
            1 -> this.owner.onBlogClickListener.onClick(cmsBlog)
            2 -> this.owner.onBlogClickListener.onClick(cmsBlog)
            3 -> this.owner.onBlogClickListener.onClick(cmsBlog)
            else -> {
                // video click: track it, then open the parsed video link
                if (!FeatureFlags.OverseaSlideNav.isEnabled()) {
                    // The owner's listener must be a CmsPageAdapter.YoutubeClickHandler, because
                    // its adapter supplies the context and the screen name used below.
                    val listener = this.owner.onYoutubeClickListener as CmsPageAdapter.YoutubeClickHandler
                    val adapter = listener.adapter
                    val eventName = adapter.context.getString(StringRes2.fa_cms_blog001_video)
                    val title = cmsBlog.cmsTitle.title
                    var parsedUrl = ""
                    AnalyticsTracker.getInstance().trackEvent(
                        eventName,
                        null,
                        Objects.toString(title, ""),
                        adapter.screenName,
                        null,
                        cmsBlog.blog.videoInfo.videoUrl,
                    )
                    val videoUrl = cmsBlog.blog.videoInfo.videoUrl
                    if (videoUrl != null) {
                        parsedUrl = UrlHelper(videoUrl).parse()
                    }
                    // A null URL, or an empty parse result, leaves parsedUrl empty, so nothing
                    // opens. The analytics event above has already been sent by then.
                    if (!TextUtils.isEmpty(parsedUrl)) {
                        // The adapter's context must be an Activity for the launch.
                        ActivityLauncher.openVideo(adapter.context as Activity, parsedUrl)
                    }
                }
            }
        }
    }

}
