/*
 * On a tap, posts a FanpageViewClickEvent carrying the post and code 1 to the default EventBus;
 * the holder argument is not kept.
 */
package fanpage;

import android.view.View;

import com.torlanix.base.facebook.model.FBData;
import com.torlanix.fanpage.event.FanpageViewClickEvent;

import de.greenrobot.event.EventBus;

public class ShareClickListener implements View.OnClickListener
{
	public final FBData data;

	public ShareClickListener(FanpageViewHolder holder, FBData data)
	{
		this.data = data;
	}

	@Override
	public void onClick(View v)
	{
		EventBus.getDefault().post(new FanpageViewClickEvent(data, 1));
	}
}
