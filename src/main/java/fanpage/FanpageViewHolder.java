/*
 * Looks up the views of any fanpage row layout once, then fills the parts that depend on the post
 * when FanpageAdapter asks. The constructor looks up every known view id, so a view missing from
 * the inflated layout stays null and must not be used. bindText turns the message into text with
 * clickable links, bindName shows or hides the name, and bindPicture loads an image or hides it.
 * Each of them sets visibility in both cases, so a recycled holder is fully reset.
 */
package fanpage;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.facebook.model.FBData;
import com.torlanix.ui.LinkEnabledTextView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.DrawableUtils;

import app.event.ColorResources;
import app.event.ViewIds;
import app.fragment.ImageLoader;
import app.fragment.TextUtilsKt;

import common.UrlHelper;

public class FanpageViewHolder extends RecyclerView.ViewHolder
{

	public RelativeLayout topLayout;
	public ImageView authorImage;
	public TextView authorName;
	public TextView timeText;
	public LinkEnabledTextView titleText;
	public ImageView image;
	public ImageView playImage;
	public View middleContainer;

	public TextView nameText;

	public RelativeLayout imageLayout;

	public ImageButton shareButton;

	public ViewPager linkPager;

	public FanpageViewHolder(View view)
	{
		super(view);
		this.topLayout = (RelativeLayout) view.findViewById(ViewIds.fanpage_relativeTop);
		this.authorImage = (ImageView) view.findViewById(ViewIds.fanpage_img_author);
		this.authorName = (TextView) view.findViewById(ViewIds.fanpage_author);
		this.timeText = (TextView) view.findViewById(ViewIds.fanpage_time);
		this.middleContainer = view.findViewById(ViewIds.fanpage_middle_container);
		this.titleText = (LinkEnabledTextView) view.findViewById(ViewIds.fanpage_title);
		this.image = (ImageView) view.findViewById(ViewIds.fanpage_img);

		this.nameText = (TextView) view.findViewById(ViewIds.fanpage_txt_name);
		this.imageLayout = (RelativeLayout) view.findViewById(ViewIds.imgRelative);

		this.shareButton = (ImageButton) view.findViewById(ViewIds.FBShare);
		// Every layout passed here must contain the share button, because its drawable is read
		// without a check. The icon is replaced by a copy tinted with btn_all_share, given for
		// both color arguments.
		final Drawable draw = shareButton.getDrawable();
		final Drawable newDraw = DrawableUtils.tint(
			draw,
			view.getResources().getColor(ColorResources.btn_all_share),
			view.getResources().getColor(ColorResources.btn_all_share)
			);
		shareButton.setImageDrawable(newDraw);

		this.linkPager = (ViewPager) view.findViewById(ViewIds.fanpage_link_viewpager);

		this.playImage = (ImageView) view.findViewById(ViewIds.fanpage_playimg);
	}

	/**
	 * Shows the message with each http or https URL made into a clickable LinkSpan, or hides the
	 * title when the post has no message.
	 */
	public final void bindText(FBData data)
	{
		if (data.getMessage() != null)
		{
			LinkEnabledTextView textView = titleText;
			String message = data.getMessage();

			// Percent escapes are decoded first, so %20 in the message shows as a space and
			// encoded URLs are matched in their plain form.
			message = Uri.decode(message);
			textView.setOnTextLinkClickListener(new TextLinkClickListener(this));

			final Pattern urlPattern = Pattern.compile(
				"\\b(https?|http)://[-a-zA-Z0-9一-龥+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9一-龥+&@#/%=~_|]");
			final Matcher matcher;

			String text = message;
			// Each line break becomes a space plus CRLF before matching, so the link offsets are
			// taken on the same text that is displayed.
			text = text.replace("\n", " \r\n");

			// The link list is replaced on each bind so that links from a previous post are not
			// kept in this recycled holder.
			textView.links = new ArrayList<>();

			SpannableString spannable = new SpannableString(text);
			ArrayList<LinkEnabledTextView.LinkInfo> links = textView.links;
			matcher = urlPattern.matcher(spannable);
			while (matcher.find())
			{

				int start = matcher.start();
				int end = matcher.end();

				// LinkInfo and LinkSpan are inner classes of LinkEnabledTextView, so they are
				// created through this view instance.
				LinkEnabledTextView.LinkInfo info = textView.new LinkInfo();
				info.text = spannable.subSequence(start, end);
				info.span = textView.new LinkSpan(info.text.toString(), false);
				info.start = start;
				info.end = end;
				links.add(info);
			}

			for (int i = 0; i < textView.links.size(); i++)
			{
				LinkEnabledTextView.LinkInfo info = textView.links.get(i);

				Objects.toString(info.text);
				Objects.toString(info.text);
				spannable.setSpan(info.span, info.start, info.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			textView.setText(spannable);
			textView.setTextColor(Color.BLACK);

			textView.setLinkTextColor(Color.BLUE);

			// One shared LinkTouchMethod is created when first needed. It is installed only when
			// links are clickable and no LinkMovementMethod is already set.
			if (!(textView.getMovementMethod() instanceof LinkMovementMethod) && textView.getLinksClickable())
			{
				if (LinkEnabledTextView.LinkTouchMethod.instance == null)
				{
					LinkEnabledTextView.LinkTouchMethod.instance = new LinkEnabledTextView.LinkTouchMethod();
				}
				textView.setMovementMethod(LinkEnabledTextView.LinkTouchMethod.instance);
			}
			this.titleText.setVisibility(View.VISIBLE);
		}
		else
		{
			this.titleText.setVisibility(View.GONE);
		}
	}

	public final void bindName(final FBData data)
	{
		if (data.getName() != null)
		{
			this.nameText.setText(data.getName());
			this.nameText.setVisibility(View.VISIBLE);
		}
		else
		{
			this.nameText.setVisibility(View.GONE);
		}
	}

	public final void bindPicture(final FBData data)
	{
		// A null link becomes an empty string so that UrlHelper always receives a value; the
		// original null is checked again below.
		String link = data.getLink() == null ? "" : data.getLink();
		UrlHelper helper = new UrlHelper(link);
		String baseUrl = helper.getBaseUrl();
		// With a picture, the link's base URL is loaded instead when the link exists, passes
		// UrlHelper's check and gives a non-blank base URL; otherwise the picture itself is
		// loaded. Without a picture the image is hidden, even when the link is valid.
		if (data.getPicture() != null)
		{
			if (data.getLink() != null && helper.isValid() && !TextUtilsKt.isBlankOrNull(baseUrl))
			{
				ImageLoader.with(itemView.getContext()).load(
					baseUrl,
					this.image
				);
			}
			else
			{
				ImageLoader.with(itemView.getContext()).load(
					data.getPicture(),
					this.image
				);
			}
			this.image.setVisibility(View.VISIBLE);
		}
		else
		{
			this.image.setVisibility(View.GONE);
		}
	}
}
