/*
 * Resolves one redirect hop of a URL and posts the result as a FanPageRedirectEvent. run opens an
 * instrumented connection that carries the ad-tracking cookie and reads the Location header
 * without following it. It falls back to the original URL when no parsable location comes back,
 * when the location is a market details link, or when the original is a share URL containing the
 * configured app id.
 */
package fanpage;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.torlanix.event.FanPageRedirectEvent;

import settings.AppSettings;

import de.greenrobot.event.EventBus;

import ad.tracking.AdTrackingHelper;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class LinkRedirectTask implements Runnable
{
	public final ContextHolder holder;
	public final String url;

	public LinkRedirectTask(final ContextHolder holder, final String url)
	{
		this.holder = holder;
		this.url = url;
	}

	@Override
	public void run()
	{
		String rUrl = this.url;
		HttpURLConnection conn = null;
		try
		{
			URL url = new URL(this.url);
			conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
			Context context = holder.context;
			// the cookie is loaded once and cached
			if (AdTrackingHelper.cookie.isEmpty())
			{
				AdTrackingHelper.cookie = AdTrackingHelper.loadCookie(context);
			}
			conn.setRequestProperty("Cookie", AdTrackingHelper.cookie);
			// Redirects are not followed, so the Location header of the first response can be
			// read. getHeaderField sends the request, and a missing header gives null.
			conn.setInstanceFollowRedirects(false);
			rUrl = conn.getHeaderField("Location");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (conn != null)
			{
				conn.disconnect();
			}
		}

		// If the request threw, rUrl still holds the original URL, and only a value that parses as
		// a URL is kept.
		boolean isValidUrl = false;
		try
		{
			new URL(rUrl);
			isValidUrl = true;
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}

		if (!isValidUrl)
		{
			rUrl = this.url;
		}
		if (rUrl.toLowerCase().startsWith("market://details?id="))
		{
			rUrl = this.url;
		}

		if (this.url != null)
		{
			AppSettings settings = AppSettings.instance;
			if (this.url.contains(settings.getFbShareUrlBase()) && this.url.contains(settings.getFbAppId()))
			{
				rUrl = this.url;
			}
		}

		EventBus.getDefault().post(new FanPageRedirectEvent(rUrl));
	}
}
