package com.torlanix.base.views.appcompat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torlanix.R;

import ui.ElevationUtils;

/**
 * Base of the screens shown under the host activity's action bar: sets the bar's title or custom
 * view (the title on the toolbar given to {@link #setupToolbar} when there is one) and sends the
 * screen's name to Firebase Analytics. Each time the screen resumes its toolbar is lifted to
 * {@link #getToolbarElevation()}.
 */
public class ActionBarFragment extends Fragment {

    @Nullable
    private Toolbar screenToolbar;

    @Nullable
    private View actionBarView;

    /** The toolbar this screen titles: the one given to {@link #setupToolbar}, else the host's {@code R.id.toolbar}. */
    public Toolbar getToolbar() {
        return screenToolbar != null ? screenToolbar : requireActivity().findViewById(R.id.toolbar);
    }

    /** The elevation this screen's toolbar gets when the screen resumes; DontChange leaves it as it is. */
    public ElevationUtils getToolbarElevation() {
        return ElevationUtils.DontChange;
    }

    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            ElevationUtils.elevate(toolbar, getToolbarElevation());
        }
    }

    /** Makes {@code toolbar} the bar this screen's titles go to; null keeps the activity's action bar. */
    public void setupToolbar(@Nullable Toolbar toolbar) {
        screenToolbar = toolbar;
    }

    @Nullable
    private ActionBar getSupportActionBar() {
        return getActivity() instanceof AppCompatActivity
                ? ((AppCompatActivity) getActivity()).getSupportActionBar()
                : null;
    }

    /** The title a subclass keeps for its screen, beside the one shown on the bar. */
    protected String actionBarTitle;

    public void setActionBarTitle(@Nullable String title) {
        if (screenToolbar != null) {
            screenToolbar.setTitle(title);
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setActionBarTitle(@StringRes int titleRes) {
        setActionBarTitle(getString(titleRes));
    }

    public void setActionBarTitleText(@Nullable String title) {
        setActionBarTitle(title);
    }

    public void setActionBarTitleRes(@StringRes int titleRes) {
        setActionBarTitle(titleRes);
    }

    /** Shows {@code view} in the action bar in place of the title text. */
    public void setActionBarCustomView(View view) {
        actionBarView = view;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(view);
        }
    }

    @Nullable
    public View getActionBarView() {
        return actionBarView;
    }

    public void setActionBarView(View view) {
        setActionBarCustomView(view);
    }

    /** Logs a screen view named {@code screenName} for this screen. */
    public void sendGaScreenName(@Nullable String screenName) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public void sendScreenName(@Nullable String screenName) {
        sendGaScreenName(screenName);
    }

    public void trackScreen(@Nullable String screenName) {
        sendGaScreenName(screenName);
    }

    public void trackScreenName(@Nullable String screenName) {
        sendGaScreenName(screenName);
    }

    public void trackScreenView(@Nullable String screenName) {
        sendGaScreenName(screenName);
    }
}
