/*
 * Feeds a list of FBData posts into a RecyclerView, choosing one of five layouts per post and
 * filling it through FanpageViewHolder. getItemViewType turns each post into a code from 0 to 4,
 * and onCreateViewHolder inflates the layout for that code. onBindViewHolder then sets the author
 * row, date, share button and click listeners, and fills the parts that depend on the post type.
 * Clicks are not handled here: each listener posts an event for other code to handle. For photo
 * posts, the access token in tokenHolder.prefs is read on every bind to build the picture URL.
 */
package fanpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.facebook.model.FBChildAttachment;
import com.torlanix.base.facebook.model.FBData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.checkout.PhoneSharePrefsHolder;
import app.event.AppContextHolder;
import app.resources.DrawableIds;
import app.event.LayoutIds;
import app.event.StringRes2;
import app.fragment.ImageLoader;

import display.DisplayUtils;

import share.SdkInstance;

import config.FeatureFlags;

public class FanpageAdapter extends RecyclerView.Adapter
{
	/**
	 * Stored as passed, not copied; the count and every bind read it directly, so a change to the
	 * list needs a matching notify call.
	 */
	public List<FBData> items;
	public PhoneSharePrefsHolder tokenHolder;

	public FanpageAdapter(List<FBData> dataList, PhoneSharePrefsHolder holder)
	{
		items = dataList;
		this.tokenHolder = holder;
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		// Codes are status 0, photo 1 and link 2; any other type whose status type is added_video
		// gets 3, and everything else gets 4. For example, a post of type video with some other
		// status type gets 4, which is the videolink layout.
		if (items.get(position).getType().equals("status"))
		{
			return 0;
		}
		else if (items.get(position).getType().equals("photo"))
		{
			return 1;
		}
		else if (items.get(position).getType().equals("link"))
		{
			return 2;
		}
		else if (items.get(position).getStatusType().equals("added_video"))
		{
			return 3;
		}

		return 4;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because onCreateViewHolder only creates FanpageViewHolder instances.
		FanpageViewHolder viewHolder = (FanpageViewHolder) holder;
		FBData data = items.get(position);
		PhoneSharePrefsHolder tokenHolder = this.tokenHolder;

		viewHolder.authorImage.setImageResource(DrawableIds.icon_fans_fb);

		viewHolder.authorName.setText(data.getFrom().getName());
		// Dashes in the created time are turned into slashes, and the same pattern both parses and
		// formats the value. parse reads only a prefix that matches the pattern, so any trailing
		// part is dropped. On a ParseException, timeS stays empty and the time view shows nothing.
		SimpleDateFormat format = new SimpleDateFormat(AppContextHolder.getAppResources().getString(StringRes2.date_format_yyyy_mm_dd), Locale.TAIWAN);
		String timeS = "";
		try
		{
			Date date = format.parse(data.getCreatedTime().replace("-", "/"));
			timeS = format.format(date.getTime());
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		viewHolder.timeText.setText(timeS);

		viewHolder.topLayout.setOnClickListener(new OpenClickListener(viewHolder, data));
		// Making the button non-focusable, including in touch mode, lets the first tap fire its
		// click instead of taking focus.
		viewHolder.shareButton.setFocusable(false);
		viewHolder.shareButton.setFocusableInTouchMode(false);
		viewHolder.shareButton.setOnClickListener(new ShareClickListener(viewHolder, data));
		// This chain tests the type alone and does not follow getItemViewType. A post of type
		// video always gets the video listeners, whichever layout code it was given.
		if (data.getType().equals("status"))
		{
			viewHolder.bindText(data);
		}
		else if (data.getType().equals("photo"))
		{
			viewHolder.bindText(data);

			SdkInstance.getInstance();
			SdkInstance.getInstance();
			// The photo comes from the Graph API picture endpoint on the SDK's graph host, built
			// from the object id and the token held in tokenHolder.prefs.
			ImageLoader.with(viewHolder.itemView.getContext()).load(
				String.format("https://%s/v14.0/%s/picture?access_token=%s",
					app.facebook.SdkInstance.INSTANCE.getFbComponent().getGraphApiDomain(),
					data.getObjectId(),
					(String) tokenHolder.prefs),
				viewHolder.image
			);

			viewHolder.image.setOnClickListener(new PhotoClickListener(viewHolder, data));
		}
		else if (data.getType().equals("link"))
		{
			// In a link post the middle container opens the link; it is hidden below when child
			// attachments are shown in the pager instead.
			viewHolder.middleContainer.setOnClickListener(new LinkClickListener(viewHolder, data));
			viewHolder.bindText(data);
			viewHolder.bindPicture(data);
			viewHolder.bindName(data);
			//將子附件呈現成viewpager

			if (data.getChildAttachments() != null)
			{
				// Turning off clip-to-padding and adding a 56 dp right padding lets the next page
				// show past the right edge; pages are 3 dp apart.
				viewHolder.linkPager.setClipToPadding(false);
				viewHolder.linkPager.setPadding(0, 0, DisplayUtils.toPixels(56, AppContextHolder.getAppResources().getDisplayMetrics()), 0);
				viewHolder.linkPager.setPageMargin(DisplayUtils.toPixels(3.0F, AppContextHolder.getAppResources().getDisplayMetrics()));

				// A new pager adapter is built on each bind and filled with this post's child
				// attachments, so a recycled holder never shows the pages of an earlier post.
				PhotoPagerAdapter adapter = new PhotoPagerAdapter();
				ArrayList<FBChildAttachment> childs =data.getChildAttachments();
				adapter.attachments.clear();
				adapter.attachments.addAll(childs);
				adapter.notifyDataSetChanged();

				viewHolder.linkPager.setAdapter(adapter);
				viewHolder.linkPager.setVisibility(View.VISIBLE);

				viewHolder.middleContainer.setVisibility(View.GONE);

			}
			else
			{
				// Without children the pager is hidden and the middle container shown, undoing
				// what an earlier bind may have set on this recycled holder.
				viewHolder.linkPager.setVisibility(View.GONE);
				viewHolder.middleContainer.setVisibility(View.VISIBLE);
			}
		}
		else if (data.getType().equals("video"))
		{
			viewHolder.imageLayout.setOnClickListener(new VideoClickListener(viewHolder, data));
			viewHolder.bindText(data);
			viewHolder.bindName(data);
			viewHolder.bindPicture(data);
			viewHolder.image.setOnClickListener(new PhotoClickListener(viewHolder, data));
		}
		else if (data.getType().equals("added_video"))
		{
			viewHolder.imageLayout.setOnClickListener(new VideoClickListener(viewHolder, data));
		}

		// 根據 FF 決定播放圖示是否顯示
		if (viewHolder.playImage != null)
		{
			if (FeatureFlags.instance.isVideoSupported())
			{
				viewHolder.playImage.setVisibility(View.GONE);
			}
			else
			{
				viewHolder.playImage.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Inflates the layout for the code from getItemViewType. That method only returns 0 to 4, so
	 * the default branch, which would pass a null view, is never reached from this adapter.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = null;
		switch (viewType)
		{
			case 0:
				view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fanpage_status_layout, parent, false);
				break;
			case 1:
				view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fanpage_photo_layout, parent, false);
				break;
			case 2:
				view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fanpage_link_layout, parent, false);
				break;
			case 3:
				view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fanpage_video_full_layout, parent, false);
				break;
			case 4:
				view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fanpage_video_videolink, parent, false);
				break;
			default:
				break;
		}
		return new FanpageViewHolder(view);
	}
}
