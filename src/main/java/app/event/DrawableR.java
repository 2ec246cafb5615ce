package app.event;

import com.torlanix.R;

/** The app's drawables: the fields of the generated R.drawable. */
public final class DrawableR extends R.drawable {
}
