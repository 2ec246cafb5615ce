/*
 * Passes each vertical scroll step of the product list to the fragment's listener.
 */
package productscreen;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public class ProductFragmentScrollListener implements ProductRecyclerView.OnScrollListener {
    public final ProductFirstScreenFragment fragment;

    public ProductFragmentScrollListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is the vertical scroll change in pixels, positive as the list moves toward its end,
        // and is passed unchanged to onPageSelected; without a listener it is dropped.
        if (fragment.listener != null)
            fragment.listener.onPageSelected(dy);
    }
}
