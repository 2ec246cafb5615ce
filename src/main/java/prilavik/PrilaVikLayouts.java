package prilavik;

import com.torlanix.R;

/** The app's layouts: the fields of the generated R.layout. */
public final class PrilaVikLayouts extends R.layout {
}
