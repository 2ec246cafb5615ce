package app.ixdebex;

import com.torlanix.R;

/** The app's layouts: the fields of the generated R.layout. */
public final class PromoteLayoutIds extends R.layout {
}
