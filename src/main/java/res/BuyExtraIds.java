package res;

import com.torlanix.R;

/** The app's view and item ids: the fields of the generated R.id. */
public final class BuyExtraIds extends R.id {
}
