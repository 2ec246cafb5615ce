package infomodule;

import com.torlanix.R;

/** The app's colours: the fields of the generated R.color. */
public final class InfoModuleColors extends R.color {
}
