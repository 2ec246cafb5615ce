/*
 * Gives the product list's header a parallax effect by moving its pager more slowly than the list
 * while scrolling.
 */
package productscreen;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.event.ViewIds;

public class ProductParallaxScrollListener implements ProductRecyclerView.OnScrollListener {
    /**
     * The fragment argument is not stored.
     */
    public ProductParallaxScrollListener(ProductFirstScreenFragment fragment) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Worked example: when the header's top reaches -90 px, the pager is shifted down 30 px,
        // so on screen it has risen only 60 px.
        if (layoutManager instanceof LinearLayoutManager) {
            // Only adapter position 0 holds the pager; once that row is off screen,
            // findViewByPosition returns null and nothing is moved.
            View view = ((LinearLayoutManager) layoutManager).findViewByPosition(0);
            if (view != null) {
                // Move the header pager at a third of the scroll speed
                view.findViewById(ViewIds.viewholder_product_pager_pager).setTranslationY(-view.getTop() / 3.0F);
            }
        }
    }
}
