/*
 * A stateless singleton Function1 that can serve as a Kotlin (Context) -> Unit click action.
 * Invoking it builds the virtual-product route with NFT-list arguments and navigates from the
 * given context.
 */
package memberstate;

import android.content.Context;

import com.torlanix.base.router.args.virtualproduct.VirtualProductArgType;
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import router.AppRouter;

/**
 * The member zone's NFT entry: opens the NFT list page of the virtual-product web view.
 */
public final class NftEntranceClickListener implements Function1<Context, Unit> {

    public static final NftEntranceClickListener INSTANCE = new NftEntranceClickListener();

    private NftEntranceClickListener() {
    }

    @Override
    public Unit invoke(Context context) {
        // The page shown is chosen by the VirtualProductArgType packed into the route's bundle;
        // the second navigate argument is null.
        AppRouter.createRoute(
                "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
                new VirtualProductArgs(VirtualProductArgType.NFTList).toBundle()
        ).navigate(context, null);
        // Returns Unit, as a Function1 of Context to Unit must.
        return Unit.INSTANCE;
    }
}
