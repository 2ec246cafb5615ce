package promotionres;

import com.torlanix.R;

/** The app's layouts: the fields of the generated R.layout. */
public final class PromotionLayouts extends R.layout {
}
