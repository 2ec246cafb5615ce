/*
 * Two module init entry points: one takes a plain Context, the other a FragmentActivity.
 */
package module;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface ModuleLifecycle {

    void initWithContext(Context context);

    void initWithActivity(FragmentActivity activity);

}
