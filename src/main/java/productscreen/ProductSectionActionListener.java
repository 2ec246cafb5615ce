package productscreen;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import productsection.SectionItem;
import recycler.OnItemClickListener;

/**
 * Hands the clicked section to the fragment. The item must be a SectionItem or the cast throws.
 */
public class ProductSectionActionListener implements OnItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ProductSectionActionListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        SectionItem sectionItem = (SectionItem) item;
        fragment.onSectionItemClick(sectionItem.section);
    }
}
