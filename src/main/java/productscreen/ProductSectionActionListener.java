package productscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import applicableactivity.ApplicableActivityItem;
import recycler.OnItemClickListener;

/**
 * Hands the clicked activity to the fragment. The item must be an ApplicableActivityItem or the cast throws.
 */
public class ProductSectionActionListener implements OnItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ProductSectionActionListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        ApplicableActivityItem sectionItem = (ApplicableActivityItem) item;
        fragment.onApplicableActivityClick(sectionItem.model);
    }
}
