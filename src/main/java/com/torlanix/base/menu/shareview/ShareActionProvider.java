package com.torlanix.base.menu.shareview;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.ActionProvider;

import a2.OnShareClickListener;
import a2.ShareListener;
import app.event.StringRes2;

/**
 * The action view of an action bar's share item (an AndroidX provider, as the app's AppCompat menus
 * take; read it back with MenuItemCompat.getActionProvider): a share button that tells
 * {@link #getOnShareClickListener()} and {@link #getShareListener()} when it is tapped.
 */
public class ShareActionProvider extends ActionProvider {

    private final Context context;

    private OnShareClickListener onShareClickListener;

    private ShareListener shareListener;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public OnShareClickListener getOnShareClickListener() {
        return onShareClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public View onCreateActionView() {
        ImageButton button = new ImageButton(context);
        button.setImageResource(android.R.drawable.ic_menu_share);
        button.setBackground(null);
        button.setContentDescription(context.getString(StringRes2.ga_action_share));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick();
                }
                if (shareListener != null) {
                    shareListener.onShare();
                }
            }
        });
        return button;
    }
}
