package styles;

import com.torlanix.R;

/** The app's styles: the fields of the generated R.style. */
public final class StyleIds extends R.style {
}
