/*
 * Appends a new SettingItem to the given raw list, using the key as its title.
 */
package notify.setting;

import java.util.List;

public final class SettingItems {

    public static void addItem(int type, String key, List list) {

        SettingItem item = new SettingItem(type, key);
        list.add(item);
    }
}
