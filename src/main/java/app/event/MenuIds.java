package app.event;

import com.torlanix.R;

/** The app's menus: the fields of the generated R.menu. */
public final class MenuIds extends R.menu {
}
