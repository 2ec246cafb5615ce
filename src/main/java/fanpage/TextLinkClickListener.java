/*
 * Gives LinkEnabledTextView a link click listener; the constructor ignores the holder it receives.
 */
package fanpage;

import com.torlanix.ui.LinkEnabledTextView;

public class TextLinkClickListener implements LinkEnabledTextView.OnTextLinkClickListener
{
	public TextLinkClickListener(FanpageViewHolder holder)
	{
	}
}
