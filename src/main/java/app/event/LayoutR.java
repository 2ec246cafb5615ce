package app.event;

import com.torlanix.R;

/** The app's layouts: the fields of the generated R.layout. */
public final class LayoutR extends R.layout {
}
