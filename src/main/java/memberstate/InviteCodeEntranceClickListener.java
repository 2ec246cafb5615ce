/*
 * A stateless singleton Function1, so it can serve as a Kotlin (Context) -> Unit click action and
 * is called with the clicking screen's Context.
 */
package memberstate;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import router.AppRouter;

/**
 * The member zone's invite-code entry: opens the invite-code page.
 */
public final class InviteCodeEntranceClickListener implements Function1<Context, Unit> {

    public static final InviteCodeEntranceClickListener INSTANCE = new InviteCodeEntranceClickListener();

    private InviteCodeEntranceClickListener() {
    }

    @Override
    public Unit invoke(Context context) {
        // Opens the route from the given context, with null passed for navigate's second argument.
        AppRouter.createRoute("com.torlanix.base.router.args.InviteCodeFragment").navigate(context, null);
        return Unit.INSTANCE;
    }
}
