package app.widget;

import com.torlanix.R;

/** The app's layouts: the fields of the generated R.layout. */
public final class WidgetLayouts extends R.layout {
}
