package res;

import com.torlanix.R;

/** The app's string resources: the fields of the generated R.string. */
public final class StringResource extends R.string {
}
