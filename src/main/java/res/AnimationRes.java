package res;

import com.torlanix.R;

/** The app's animations: the fields of the generated R.anim. */
public final class AnimationRes extends R.anim {
}
