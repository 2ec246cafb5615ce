/*
 * Binds a CMS blog card: optional position-aware padding, title, intro, tag and link rows, then
 * one media view inside a frame container. bind clears the container first. It then adds either
 * the holder's single reused image view, for pictures and for the no-media fallback, or a newly
 * inflated video thumbnail view. Taps on the title, intro, link row and image go to the blog
 * listener; only the video view goes to the video listener.
 */
package app.cms.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.item.CmsBlogAItem
import app.cms.view.CmsPageAdapter
import app.event.ColorResources
import app.resources.DrawableIds
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import app.fragment.ImageLoader
import theme.ThemeManager
import util.DrawableUtils
import app.youtube.FeatureFlags
import common.UrlHelper
import com.torlanix.cms.views.CmsImageView
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView

internal class CmsBlogViewHolder(
    itemView: View,
    val onBlogClickListener: CmsPageAdapter.BlogListener,
    val onYoutubeClickListener: CmsPageAdapter.BlogVideoListener,
) : ItemViewHolder<CmsBlogAItem>(itemView) {

    private val blogContainer: FrameLayout = itemView.findViewById(ViewIds.fl_cms_blog)
    /**
     * This view is inflated once with attachToRoot false and kept for the holder's lifetime; it
     * only joins the layout when bind adds it to blogContainer.
     */
    private val imageView: CmsImageView = 
        LayoutInflater.from(itemView.context)
            .inflate(LayoutIds.cms_item_view_columns_img, blogContainer, false) as CmsImageView
    private val titleView: TextView = itemView.findViewById(ViewIds.tv_cms_blog_title)
    private val contentView: TextView = itemView.findViewById(ViewIds.tv_cms_blog_content)
    private val tagView: TextView = itemView.findViewById(ViewIds.tv_cms_blog_tag)
    private val linkView: TextView = itemView.findViewById(ViewIds.tv_cms_blog_link)
    private val linkLayout: LinearLayout = itemView.findViewById(ViewIds.ll_cms_blog_link)
    private val dividerView: View = itemView.findViewById(ViewIds.cms_blog_line)

    /**
     * Padding is set only when spaceInfo is present; otherwise the view keeps whatever padding it
     * already had.
     */
    override fun bind(item: CmsBlogAItem) {
        val spaceInfo = item.spaceInfo
        val isTryoutMode = item.pageType.isTurnOn()
        val itemIndex: Int = item.data.itemIndex
        val totalItems = item.count

        // Apply space configuration
        spaceInfo?.let { info ->
            info.applySpaceInfo(itemView)
            
            // The defaults, built from 10 for the sides and 5 for top and bottom, apply unless the
            // custom setting overrides a side.
            var paddingLeft = DimensionUtils.toPixels(itemView, 10.0f, -4)
            var paddingRight = DimensionUtils.toPixels(itemView, 10.0f, -4)
            var paddingTop = DimensionUtils.toPixels(itemView, 5.0f, -4)
            var paddingBottom = DimensionUtils.toPixels(itemView, 5.0f, -4)
            
            if (info.spacingSetting.equals("custom", ignoreCase = true)) {
                val screenHeight = itemView.resources.displayMetrics.heightPixels
                val screenWidth = itemView.resources.displayMetrics.widthPixels
                
                // Custom vertical padding only applies to the first and last items
                info.paddingBottom?.let { bottom ->
                    if (itemIndex == totalItems - 1) {
                        // Only the last item, where itemIndex equals count - 1, gets the custom
                        // bottom; every other card keeps the default.
                        paddingBottom = PercentUtils.percentOf(
                            bottom.toInt(),
                            screenHeight,
                            100,
                            -4
                        )
                    }
                }
                
                info.paddingTop?.let { top ->
                    if (!isTryoutMode && itemIndex == 0) {
                        // A custom top applies only to the first item, and never in tryout mode.
                        paddingTop = PercentUtils.percentOf(
                            top.toInt(),
                            screenHeight,
                            100,
                            -4
                        )
                    }
                }
                
                // Unlike top and bottom, side padding applies to every item and is a percentage of
                // screen width.
                info.paddingLeft?.let { left ->
                    paddingLeft = PercentUtils.percentOf(left, screenWidth, 100, -4)
                }
                
                info.paddingRight?.let { right ->
                    paddingRight = PercentUtils.percentOf(right, screenWidth, 100, -4)
                }
            }
            
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        // Clear previous content
        blogContainer.removeAllViews()

        // Set title
        titleView.text = item.data.articleTitle
            ?: itemView.context.getString(StringRes2.cms_blog_default_article_title)

        // Set content if enabled
        if (item.data.isEnableArticleIntro) {
            // The intro falls back to a default string only when it is null, so an empty intro
            // shows blank; the tag below falls back when null or empty.
            contentView.visibility = View.VISIBLE
            contentView.text = item.data.articleIntro
                ?: itemView.context.getString(StringRes2.cms_blog_default_article_intro)
        } else {
            contentView.visibility = View.GONE
        }

        // Set tag if enabled
        if (item.data.isEnableTag) {
            tagView.visibility = View.VISIBLE
            // Theme styling is reapplied on every bind while the tag is shown.
            ThemeManager.getInstance().applyStyle(tagView)
            tagView.text = if (item.data.tagText.isNullOrEmpty()) {
                itemView.context.getString(StringRes2.cms_blog_default_tag)
            } else {
                item.data.tagText
            }
        } else {
            tagView.visibility = View.GONE
        }

        // Set link if available
        if (item.data.linkUrl == null) {
            // A null linkUrl hides both the link row and its divider. Otherwise only their colour
            // and visibility change; the link text itself is not set here.
            linkLayout.visibility = View.GONE
            dividerView.visibility = View.GONE
        } else {
            val themeManager = ThemeManager.getInstance()
            linkView.setTextColor(
                themeManager.getThemeColor(
                    itemView.context.resources.getColor(
                        ColorResources.cms_color_regularBlue
                    )
                )
            )
            
            DrawableUtils.tintText(
                linkView,
                ThemeManager.getInstance().getThemeColor(
                    itemView.context.resources.getColor(
                        ColorResources.cms_color_regularBlue
                    )
                )
            )
            
            linkLayout.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
        }

        // Set click listeners
        titleView.setOnClickListener { onBlogClickListener.onBlogClick(item) }
        // All four targets report the same item to onBlogClick. They are reassigned on each bind,
        // so none keeps a previous item.
        contentView.setOnClickListener { onBlogClickListener.onBlogClick(item) }
        linkLayout.setOnClickListener { onBlogClickListener.onBlogClick(item) }
        imageView.setOnClickListener { onBlogClickListener.onBlogClick(item) }

        // Handle different media types
        when {
            // This branch needs both the media type and imageInfo; a picture without imageInfo
            // drops to the fallback branch.
            item.data.mediaType == "picture" && item.data.imageInfo != null -> {
                // A known mobile height gives an exact width and height and clears any percentage;
                // a zero height uses setPercentage(0.57) instead.
                if (item.data.imageInfo.mobileImageInfo.height != 0) {
                    imageView.setPicWidth(item.data.imageInfo.mobileImageInfo.width)
                    imageView.setPicHeight(item.data.imageInfo.mobileImageInfo.height)
                    imageView.setPercentage(null)
                } else {
                    imageView.setPercentage(0.57)
                }
                
                val context = itemView.context
                val imageUrl = item.data.imageInfo.imageUrlMobile
                
                // With a URL the image is stretched with FIT_XY. Without one it is centred, and
                // the loader is given the no-data drawable as its second drawable.
                if (imageUrl != null) {
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    ImageLoader.get(context).load(imageUrl, imageView, 
                        DrawableIds.bg_default, DrawableIds.bg_default)
                } else {
                    imageView.scaleType = ImageView.ScaleType.CENTER
                    ImageLoader.get(context).load(imageUrl, imageView, 
                        DrawableIds.bg_default, DrawableIds.ic_cms_nodata)
                }
                
                blogContainer.addView(imageView)
            }
            
            // Unlike the reused image view, a new thumbnail view is inflated on every bind;
            // removeAllViews above discards the previous one.
            item.data.mediaType == "video" && item.data.videoInfo != null -> {
                val layoutInflater = LayoutInflater.from(itemView.context)
                val youtubeView = layoutInflater.inflate(
                    LayoutIds.cms_blog_youtube_view,
                    blogContainer,
                    false
                )
                
                val youtubeIcon = youtubeView.findViewById<ImageView>(ViewIds.cms_blog_youtube_icon)
                val youtubeImage: YoutubeThumbnailImageView = youtubeView.findViewById(ViewIds.cms_blog_youtube_img)
                
                // Icon visibility follows a global flag and is set both ways, so a recycled view
                // is always reset.
                if (FeatureFlags.isYoutubeIconHidden()) {
                    youtubeIcon.visibility = View.GONE
                } else {
                    youtubeIcon.visibility = View.VISIBLE
                }
                
                val videoUrl = item.data.videoInfo.videoUrl
                // A missing video URL gives an empty string. toThumbnailUrl can itself return
                // null, and then no thumbnail is loaded.
                val thumbnailUrl = if (videoUrl != null) {
                    UrlHelper(videoUrl).toThumbnailUrl()
                } else {
                    ""
                }
                
                if (thumbnailUrl != null) {
                    ImageLoader.get(itemView.context).loadYoutubeThumbnail(thumbnailUrl, youtubeImage)
                }
                
                youtubeView.setOnClickListener { onYoutubeClickListener.onVideoClick(item) }
                blogContainer.addView(youtubeView)
            }
            
            else -> {
                // Any other media type, or missing media info, shows the placeholder through the
                // reused imageView.
                imageView.setPercentage(0.57)
                val context = itemView.context
                imageView.scaleType = ImageView.ScaleType.CENTER
                ImageLoader.get(context).load(null, imageView, 
                    DrawableIds.bg_default, DrawableIds.ic_cms_nodata)
                
                blogContainer.addView(imageView)
            }
        }
    }
}
