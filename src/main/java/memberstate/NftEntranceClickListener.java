package memberstate;

import android.view.View;

import com.torlanix.base.router.args.virtualproduct.VirtualProductArgType;
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs;

import router.AppRouter;

/**
 * The member zone's NFT entry: opens the NFT list page of the virtual-product web view.
 */
public final class NftEntranceClickListener implements View.OnClickListener {

    public static final NftEntranceClickListener INSTANCE = new NftEntranceClickListener();

    private NftEntranceClickListener() {
    }

    @Override
    public void onClick(View view) {
        AppRouter.createRoute(
                "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
                new VirtualProductArgs(VirtualProductArgType.NFTList).toBundle()
        ).navigate(view.getContext(), null);
    }
}
