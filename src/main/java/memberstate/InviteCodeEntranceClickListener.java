package memberstate;

import android.view.View;

import router.AppRouter;

/**
 * The member zone's invite-code entry: opens the invite-code page.
 */
public final class InviteCodeEntranceClickListener implements View.OnClickListener {

    public static final InviteCodeEntranceClickListener INSTANCE = new InviteCodeEntranceClickListener();

    private InviteCodeEntranceClickListener() {
    }

    @Override
    public void onClick(View view) {
        AppRouter.createRoute("com.torlanix.base.router.args.InviteCodeFragment")
                .navigate(view.getContext(), null);
    }
}
