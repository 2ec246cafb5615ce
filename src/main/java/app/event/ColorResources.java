package app.event;

import com.torlanix.R;

/** The app's colours: the fields of the generated R.color. */
public final class ColorResources extends R.color {
}
