/*
 * Click handler that, on any tap, passes the target of the LaunchSource given at construction to
 * ActivityLauncher.launch.
 */
package app.click3;

import android.view.View;

import app.navigation.ActivityLauncher;

public class HostnameVerifierClickListener implements View.OnClickListener {

    public final LaunchSource source;

    public HostnameVerifierClickListener(final LaunchSource source) {
        this.source = source;
    }

    @Override
    public void onClick(final View view) {
        ActivityLauncher.launch(this.source.target);
    }
}
