/*
 * Fills a stack layout with one clickable tag per keyword of the bound item, colored with the
 * theme color, and reports the text of a tapped tag to the listener. Unlike the other search rows,
 * clicks come from the generated tags rather than from the row itself. For that reason this holder
 * stores no item or position.
 */
package app.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.event.AppContextHolder;
import app.resources.DrawableIds;
import app.event.ViewIds;
import com.torlanix.ui.StackLayout;
import searchdata.AdvertisingIdProvider;
import searchdata.CouponRepository;
import searchlist.TraceListAdapter;
import theme.ThemeManager;

public class SearchHotSuggestViewHolder extends SearchViewHolder implements View.OnClickListener {
    public StackLayout hotSuggestLayout;
    public TraceListAdapter.OnItemClickListener listener;

    public SearchHotSuggestViewHolder(View view, TraceListAdapter.OnItemClickListener listener) {
        super(view);
        this.hotSuggestLayout = view.findViewById(ViewIds.search_hotsuggest_layout);
        this.listener = listener;
    }

    @Override
    public void bind(CouponRepository item, int position) {
        AdvertisingIdProvider suggestData = ((AdvertisingIdProvider)item);
        // Clearing first stops tags from an earlier bind of this recycled row from piling up.
        this.hotSuggestLayout.removeAllViews();
        Context context = AppContextHolder.context;
        // One layout-params object is shared by every tag created below.
        StackLayout.ChildLayoutParams params = new StackLayout.ChildLayoutParams(-2, -2);
        int textColor = ThemeManager.getInstance().getThemeColor();
        for(String keyword : suggestData.keywords) {
            TextView tagView = new TextView(context);
            tagView.setText(keyword);
            tagView.setLayoutParams(params);
            tagView.setBackgroundResource(DrawableIds.search_hot_suggest_tag);
            tagView.setTextColor(textColor);
            tagView.setTextSize(13f);
            tagView.setOnClickListener(this);
            // Single line with an end ellipsis stops a long keyword from wrapping inside its tag.
            tagView.setSingleLine();
            tagView.setEllipsize(TextUtils.TruncateAt.END);
            this.hotSuggestLayout.addView(tagView);
        }
    }

    @Override
    public void onClick(View view) {
        if(this.listener != null) {
            // Only the tags created in bind register this listener, so the cast holds and the
            // keyword is read back from the tag's displayed text.
            this.listener.onKeywordClick(((TextView)view).getText().toString());
        }
    }
}
