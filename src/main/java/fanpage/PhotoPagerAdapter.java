/*
 * Shows the child attachments of a link post as ViewPager pages, each with a picture and a title.
 * Tapping a page posts a FanpageTextLinkClickEvent with that attachment's link. Callers fill the
 * public attachments list and call notifyDataSetChanged before setting the adapter.
 * instantiateItem inflates a page, adds it to the container and returns the view itself as the
 * page key, which isViewFromObject compares by identity.
 */
package fanpage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.base.facebook.model.FBChildAttachment;
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

import app.event.LayoutIds;
import app.event.ViewIds;
import app.fragment.ImageLoader;

public class PhotoPagerAdapter extends PagerAdapter
{
	/**
	 * The caller fills this list; the count and page contents read it directly, so any change
	 * needs a notifyDataSetChanged call.
	 */
	public ArrayList<FBChildAttachment> attachments ;
    public PhotoPagerAdapter(){
    	attachments = new ArrayList<FBChildAttachment>();
    }

	@Override
	public int getCount()
	{
		return attachments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		// Inflated without a parent, so the item root's layout attributes are not applied; the
		// view is added to the container below.
		View view = LayoutInflater.from(container.getContext()).inflate(LayoutIds.fanpage_photo_adapter_item, null);
		final ImageView pageImage = (ImageView) view.findViewById(ViewIds.fanpage_photo_adapter_img);
		// Once the bitmap loads, the target shows it with FIT_CENTER. A failed load and the
		// placeholder phase leave the image untouched.
		Target pageTarget = new Target()
		{
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom)
			{
				pageImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
				pageImage.setImageBitmap(bitmap);
			}

			@Override
			public void onBitmapFailed(Exception e, Drawable errorDrawable) { }

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) { }
		};
		// Each page holds its own target, since the loader keeps only a weak reference to it.
		view.setTag(pageTarget);
		ImageLoader.with(container.getContext()).load(attachments.get(position).picture,pageTarget);
		TextView titleText = (TextView) view.findViewById(ViewIds.fanpage_photo_adapter_title);
		titleText.setText(attachments.get(position).name);
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// position is captured when the page is created, and the link is looked up in the
				// list only at tap time.
				EventBus.getDefault().post(new FanpageTextLinkClickEvent(attachments.get(position).link));
			}
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{

	}
}
