/*
 * Settings row pairing a fixed type code with a replaceable, non-null title.
 */
package notify.setting;

import androidx.annotation.NonNull;

public class SettingItem {

    public final int type;

    @NonNull
    public String title;

    public SettingItem(int type, @NonNull String title) {
        this.type = type;
        this.title = title;
    }
}
