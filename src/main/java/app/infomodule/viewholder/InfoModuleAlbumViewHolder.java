/*
 * Binds an album entry of the info module detail: title, date, subtitle, and a looping,
 * auto-scrolling image pager with a "current/total" indicator. Each bind builds a new gallery
 * adapter, wires GalleryClickListener so taps reach adapterListener, and attaches pageListener to
 * the pager. pageListener keeps the indicator text in step with the selected page. It shows the
 * indicator while the user drags, fades it out after the pager settles, and writes the selected
 * position back to the detail adapter. The animator field is shared by both callbacks, so either
 * one can cancel a fade that is running.
 */
package app.infomodule.viewholder;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import app.event.AppContextHolder;
import infodetail.AlbumPageListener;
import infomodule.detail.BaseInfoModuleViewHolder;
import infodetail.InfoModuleDetailAdapter;
import infomodel.AlbumItem;
import infomodel.GalleryPagerAdapter;
import infomodel.InfoModuleItem;
import infomodule.InfoModuleIds;
import pager.InfinitePagerAdapter;
import app.fragment.TextUtilsKt;

public class InfoModuleAlbumViewHolder extends BaseInfoModuleViewHolder {
    public TextView title;
    public TextView date;
    public InfiniteAutoScrollViewPager pager;
    public ViewGroup pagerLayout;
    public TextView indicator;
    public TextView introduction;

    /**
     * The indicator's current fade-out animation; it is null until the first idle state and
     * replaced on each idle.
     */
    public ObjectAnimator animator;
    public InfinitePagerAdapter adapter;
    public InfoModuleDetailAdapter.Listener adapterListener;
    /**
     * When non-null, onPageSelected casts this to InfoModuleDetailAdapter, so it must be that
     * adapter.
     */
    public AlbumPageListener viewHolderListener;

    public InfoModuleAlbumViewHolder(View view, InfoModuleDetailAdapter.Listener adapterListener, AlbumPageListener viewHolderListener) {
        super(view);
        this.adapterListener = adapterListener;
        title = view.findViewById(InfoModuleIds.infomodule_detail_title_txt);
        date = view.findViewById(InfoModuleIds.infomodule_detail_post_date_txt);
        pager = view.findViewById(InfoModuleIds.infomodule_detail_album_viewpager);
        pagerLayout = view.findViewById(InfoModuleIds.infomodule_detail_album_pager_layout);
        indicator = view.findViewById(InfoModuleIds.infomodule_detail_album_indicator);
        introduction = view.findViewById(InfoModuleIds.infomodule_detail_introduction_txt);
        this.viewHolderListener = viewHolderListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(InfoModuleItem item, final int position) {
        AlbumItem albumItem = (AlbumItem) item;
        title.setText(TextUtilsKt.nonBlankOrEmpty(albumItem.data.getTitle()));
        date.setText(TextUtilsKt.nonBlankOrEmpty(albumItem.data.getPublishedDate()));
        pager.setVisibility(View.VISIBLE);
        pagerLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Sets the pager box to 300 dp converted to pixels, e.g. 600 px at density 2.0; the int
        // cast drops any fraction.
        pagerLayout.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, AppContextHolder.getAppResources().getDisplayMetrics());
        // A fresh adapter on every bind keeps a recycled holder from showing the previous album's
        // images.
        adapter = new GalleryPagerAdapter(itemView.getContext(), albumItem.data.getGalleryList());
        adapter.itemClickListener = new GalleryClickListener(this, albumItem);
        pager.setAdapter(adapter);
        pager.setLayoutMargin(63);
        pager.setPageChangeListener(pageListener);
        // getRealCount is the count that pager positions wrap around (see onPageSelected). With a
        // count of zero, the indicator's visibility and text are left unchanged.
        if (adapter.getRealCount() > 0) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setText("1/" + adapter.getRealCount());
        }
        introduction.setText(albumItem.data.getSubtitle());
        introduction.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public InfiniteAutoScrollViewPager.PageSelectionListener pageListener = new InfiniteAutoScrollViewPager.PageSelectionListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // Keep the indicator visible while the user drags
                    if (animator != null) {
                        animator.cancel();
                    }
                    indicator.setAlpha(1);
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // Fade the indicator out a while after the pager comes to rest
                    if (animator != null) {
                        animator.cancel();
                    }
                    // Alpha goes from 1 to 0 over 500 ms after a 3000 ms delay, so the indicator
                    // is gone about 3.5 s after scrolling stops, unless a drag or a page change
                    // cancels the fade first.
                    animator = ObjectAnimator.ofFloat(indicator, "alpha", 1, 0);
                    animator.setStartDelay(3000);
                    animator.setDuration(500);
                    animator.start();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Positions keep growing in the looping pager, so they are wrapped: with 4 images,
            // position 9 gives 9 % 4 + 1 = 2, shown as "2/4".
            indicator.setText(position % adapter.getRealCount() + 1 + "/" + adapter.getRealCount());
            if (animator != null) {
                animator.cancel();
            }
            indicator.setAlpha(1);
            // The raw, unwrapped position is stored on the detail adapter, not the wrapped one
            // shown in the indicator.
            if (viewHolderListener != null) {
                ((InfoModuleDetailAdapter) viewHolderListener).albumPosition = position;
            }
        }
    };
}
