package app.ixdebex;

import com.torlanix.R;

/** The app's view and item ids: the fields of the generated R.id. */
public final class PromoteViewIds extends R.id {
}
