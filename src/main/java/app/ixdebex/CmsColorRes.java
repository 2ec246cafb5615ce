package app.ixdebex;

import com.torlanix.R;

/** The app's colours: the fields of the generated R.color. */
public final class CmsColorRes extends R.color {
}
