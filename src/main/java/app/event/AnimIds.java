package app.event;

import com.torlanix.R;

/** The app's animations: the fields of the generated R.anim. */
public final class AnimIds extends R.anim {
}
