package app.event;

import com.torlanix.R;

/** The app's string resources: the fields of the generated R.string. */
public final class StringRes extends R.string {
}
