/*
 * Opens the dialog that lists a product's applicable activities when that row is tapped. It first
 * closes any secondary dialog the fragment still holds. It then builds a list over the fragment's
 * applicableActivities and stores the new dialog back on the fragment, so the next tap closes it
 * before opening another.
 */
package productscreen;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import java.util.ArrayList;

import app.event.LayoutIds;
import productactivity.ActivityClickListener;
import productactivity.ProductActivityDialog;
import productactivity.ProductActivityView;
import productactivity.ProductActivityViewHolder;
import app.product.item.PlaceholderItem;
import recycler.MultiTypeAdapter;
import recycler.OnItemClickListener;

public class ProductActivityDialogListener implements OnItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ProductActivityDialogListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The cast only checks the row type and throws if it is not a PlaceholderItem; nothing
        // else from the item is used.
        PlaceholderItem activityItem = (PlaceholderItem) item;
        if (fragment.secondaryDialog != null) {
            fragment.secondaryDialog.dismiss();
        }
        FragmentActivity activity = fragment.getActivity();
        ArrayList<ProductApplicableActivityDetailModel> applicableActivities = fragment.applicableActivities;

        ProductActivityDialog activityDialog = new ProductActivityDialog(activity);
        ProductActivityView content = new ProductActivityView(activity);
        LinearLayoutManager manager = new LinearLayoutManager(content.getContext());
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Rows of ProductApplicableActivityDetailModel are drawn with ProductActivityViewHolder
        // and that layout.
        adapter.register(ProductApplicableActivityDetailModel.class, ProductActivityViewHolder.class, LayoutIds.viewholer_product_activity, content);
        // The items are added before the adapter is attached, so the first layout already shows
        // them.
        adapter.items.addAll(applicableActivities);
        content.recyclerView.setLayoutManager(manager);
        content.recyclerView.setAdapter(adapter);
        activityDialog.fragment = fragment;

        // Taps on an activity go to an ActivityClickListener that holds this dialog.
        content.setOnActivityClickListener(new ActivityClickListener(activityDialog));
        activityDialog.setContentView(content);
        // The dialog is stored before show, so a later tap dismisses it instead of stacking a
        // second dialog.
        fragment.secondaryDialog = activityDialog;
        activityDialog.show();
    }
}
