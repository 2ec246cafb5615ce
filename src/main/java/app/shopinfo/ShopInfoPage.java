/*
 * Describes one shop information tab: the fragment class to create, its arguments, its title text
 * and a tag used to pick the first tab.
 */
package app.shopinfo;

import android.os.Bundle;

public class ShopInfoPage {
    public CharSequence title;
    public String tag;
    public Bundle args;
    public final String className;

    public ShopInfoPage(String className, Bundle args, String titleId, String tag) {
        this.className = className;
        this.args = args;
        // The titleId string itself becomes the title and is not looked up as a resource, so
        // callers pass text that is already resolved.
        this.title = titleId;
        this.tag = tag;
    }
}
