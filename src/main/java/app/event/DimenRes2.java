package app.event;

import com.torlanix.R;

/** The app's dimensions: the fields of the generated R.dimen. */
public final class DimenRes2 extends R.dimen {
}
