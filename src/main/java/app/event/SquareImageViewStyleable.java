package app.event;

import com.torlanix.R;

/** The app's styleable attribute arrays and indexes: the fields of the generated R.styleable. */
public final class SquareImageViewStyleable extends R.styleable {
}
