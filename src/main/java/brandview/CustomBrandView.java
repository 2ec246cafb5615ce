package brandview;

import android.app.Activity;

import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;

/**
 * The brand banner of the shop home (brand identity, member links and the member's outer points);
 * the retail-store ("Px") and the normal shop each have their own.
 */
public interface CustomBrandView {

    void bind(Activity activity, CustomizeBrandData brandData, OuterPoint outerPoint);

    void onResume();

    void show();
}
