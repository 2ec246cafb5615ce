package shoppingcartres;

import com.torlanix.R;

/** The app's drawables: the fields of the generated R.drawable. */
public final class PrilaVikDrawables extends R.drawable {
}
