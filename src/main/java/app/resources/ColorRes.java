package app.resources;

import com.torlanix.R;

/** The app's colours: the fields of the generated R.color. */
public final class ColorRes extends R.color {
}
