/*
 * Lists one reach-quantity promotion and the sale pages it applies to, in a two-column grid where
 * each sale page takes one column and every other row spans both. On a resume with an empty
 * adapter, loadData fetches the cart into cartData and then the first 50 sale pages, building
 * items as an optional promotion card with a NoResult row, then the detail, a header and the sale
 * pages. loadNextPage appends further pages. On later resumes, the shared cart helper's action
 * decides whether to refetch the cart or reuse its copy, and fetchShoppingCart acts on the cart's
 * return code. Requests sit in two holders, both cleared in onStop.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import reachqtylist.ReachQtyItemDecoration;
import reachqtylist.SalePageItem;
import reachqtylist.ShoppingCartReachQtyAdapter;
import reachqtylist.ShoppingCartResponseSubscriber;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;
import api.ReturnCode;

import cart.ShoppingCartActionState;
import cart.ShoppingCartCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.retrofit.TorlaNixApiClient;

import dialog.DialogUtils;

import launcher.ActivityLauncher;

import promotion.NoResult;
import promotion.PromotionDetailResult;
import promotion.ReachQtyPromotionResult;
import promotion.ResultProvider;
import promotion.SalePageHeaderResult;

import settings.AppSettings;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import session.LoginStatus;
import session.WebStorageCleaner;

import api.ShoppingCartRepository;

import res.BuyExtraIds;
import cart.BuyExtraLayouts;
import za.RString;

import app.rx.BaseSubscriber;
import rx.DisposableHolder;

import loadmore.LoadMoreHandler;

import refresh.CartRefreshable;

import app.fragment.BaseFragment;

import scroll.TabBarScrollListener;

import app.brivono.DimensUtil;

import viewholder.ReachQtyPromotionViewHolder;
import viewholder.ReachQtySalePageViewHolder;

import app.event.StringRes2;

@Deprecated
public class ShoppingCartReachQtyFragment extends AbsShoppingCartReachQtyFragment implements LoadMoreHandler.CmsScrollStateListener, BaseFragment, CartRefreshable {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Read from the "promotion_id" argument in onCreateView. It is sent with every
     * promotion-detail request and used to build the promotion card.
     */
    public int promotionId;

    public RecyclerView recyclerView;
    public ShoppingCartReachQtyAdapter adapter;
    public ProgressBar progressBar;

    /**
     * Backing rows for the grid. loadData assigns this same list to adapter.items, so later
     * appends and removals show after notifyDataSetChanged. The span lookup also indexes it by
     * adapter position.
     */
    public List<ResultProvider> items = new ArrayList<>();
    /**
     * Holds the promotion-detail requests, kept apart from the inherited disposables that hold
     * cart fetches. This class clears it in its own onStop.
     */
    public DisposableHolder disposables2 = new DisposableHolder();
    public ShoppingCartV4 cartData;
    /**
     * Set when a resume triggered a cart refetch. From then on, handleBackPressed and refreshCart
     * set the shared helper's action back to GetShoppingCart.
     */
    public boolean waitingForCart;

    /**
     * Shows message in a dialog on the fragment's activity, with an OK button whose click goes to
     * onClickHandler.
     */
    public static void showMessageDialog(ShoppingCartReachQtyFragment fragment, String message, DialogInterface.OnClickListener onClickHandler) {
        DialogUtils.showDialog(fragment.getActivity(), null, message, fragment.getString(StringRes2.ok), onClickHandler, null, null, false, null);
    }

    @Override
    public boolean handleBackPressed() {
        // Always returns false. Before that, if this screen refetched the cart, it sets the
        // helper's action to GetShoppingCart.
        if (this.waitingForCart) {
            this.cartHelper.setAction(ShoppingCartActionState.Action.GetShoppingCart);
        }
        return false;
    }

    /**
     * The offset is the number of sale pages already listed and the page size is 50. A page with
     * no sale pages is dropped. progressBar is only set in onCreateView, so the null check also
     * drops results that arrive before the view exists.
     */
    @Override
    public void loadNextPage() {
        // Only SalePageItem rows count toward the offset, so the card, NoResult, detail and header
        // rows are skipped. With those four rows and 50 sale pages, the next request asks for
        // offset 50.
        int salePageCount = 0;
        for (ResultProvider provider : this.items) {
            if (provider instanceof SalePageItem) {
                salePageCount++;
            }
        }
        Disposable disposable = TorlaNixApiClient
                .getPromotionDetails(this.promotionId, salePageCount, 50)
                .subscribeWith(new BaseSubscriber<PromotionDetail>() {
                    @Override
                    public void onNext(PromotionDetail detail) {
                        if (progressBar != null && detail != null && detail.TargetTelreMex != null
                                && detail.TargetTelreMex.size() != 0) {
                            addSalePages(detail);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        // Kept in disposables2, so this class's onStop cancels a page that has not arrived yet.
        this.disposables2.compositeDisposable.add(disposable);
    }

    @Override
    public void refreshCart() {
        if (this.waitingForCart) {
            this.cartHelper.setAction(ShoppingCartActionState.Action.GetShoppingCart);
        }
    }

    /**
     * Appends one SalePageItem per sale page, in order. A null or empty list adds nothing, and
     * callers notify the adapter themselves.
     */
    public final void addSalePages(PromotionDetail detail) {
        if (detail.TargetTelreMex != null && detail.TargetTelreMex.size() > 0) {
            for (SalePageShort sp : detail.TargetTelreMex) {
                this.items.add(new SalePageItem(sp));
            }
        }
    }

    /**
     * Shows the progress bar and requests the cart with the shop id, language, access token and
     * web session id and token. The response goes through ShoppingCartResponseSubscriber to the
     * callback built below. progressBar must already exist, so this runs only after onCreateView.
     */
    public final void fetchShoppingCart() {
        this.progressBar.setVisibility(View.VISIBLE);

        ShoppingCartCallback callback = new ShoppingCartCallback() {
            @Override
            public void onShoppingCartLoaded(ShoppingCartV4 cart) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    // The return code picks the outcome. API5001 stores the cart and refreshes the
                    // promotion card, and API5004 removes the card and its NoResult row. API5002
                    // and API5003 show the server message, and OK on API5003 opens home. API5009
                    // offers retry or home. Any other code only hides the progress bar.
                    switch (ReturnCode.from(cart.getReturnCode())) {
                        case API5001:
                            cartData = cart;
                            updateItemsWithCart();
                            break;
                        case API5004:
                            // Rows are collected first and removed after the loop, because
                            // removing from items while iterating it would throw
                            // ConcurrentModificationException.
                            List<ResultProvider> toRemove = new ArrayList<>();
                            for (ResultProvider provider : items) {
                                if (provider instanceof ReachQtyPromotionResult) {
                                    toRemove.add(provider);
                                } else if (provider instanceof NoResult) {
                                    toRemove.add(provider);
                                }
                            }
                            items.removeAll(toRemove);
                            adapter.notifyDataSetChanged();
                            break;
                        case API5002:
                            showMessageDialog(ShoppingCartReachQtyFragment.this, cart.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            break;
                        case API5003:
                            showMessageDialog(ShoppingCartReachQtyFragment.this, cart.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityLauncher.openHome(getActivity());
                                }
                            });
                            break;
                        case API5009:
                            Fragment activity = ShoppingCartReachQtyFragment.this;
                            String message = cart.getMessage();
                            DialogInterface.OnClickListener confirmClickHandler = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK retries by calling fetchShoppingCart again, which shows
                                    // the progress bar and starts a new request.
                                    fetchShoppingCart();
                                }
                            };
                            DialogInterface.OnClickListener clickHandler22 = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityLauncher.openHome(getActivity());
                                }
                            };
                            // The second button uses the go-home label and opens the home screen.
                            String negtave = activity.getString(RString.shoppingcart_go_home);
                            DialogUtils.showDialog(activity.getActivity(), null, message, activity.getString(StringRes2.ok), confirmClickHandler, negtave, clickHandler22, false, null);
                            break;
                        default:
                            break;
                    }
                }
            }
        };


        // The session id and token for the request come from this helper. requireContext throws if
        // the fragment is not attached.
        WebStorageCleaner cleaner = new WebStorageCleaner(requireContext());
        Disposable disposable = ShoppingCartRepository
                .getShoppingCart(
                        AppSettings.StringResolver.getShopId(),
                        AppSettings.StringResolver.getLanguageCode(),
                        LoginStatus.Companion.getInstance(getContext()).getAccessToken(),
                        cleaner.getSessionId(),
                        cleaner.getSessionToken(),
                        4
                ).subscribeWith(new ShoppingCartResponseSubscriber(this, callback));
        // Cart fetches go into the inherited disposables, which the base class clears in onStop.
        this.disposables.compositeDisposable.add(disposable);
    }

    /**
     * Gives every ReachQtyPromotionResult row the current cartData and the cart's reach-quantity
     * entry whose id equals the row's promotionId. The first match wins, and a row with no match
     * keeps its previous promotion. cartData must be set before this runs.
     */
    public final void updateItemsWithCart() {
        for (ResultProvider provider : this.items) {
            if (provider instanceof ReachQtyPromotionResult) {
                ReachQtyPromotionResult reachQtyPromotionResult = (ReachQtyPromotionResult) provider;
                reachQtyPromotionResult.shoppingCart = this.cartData;
                for (ReachQtyPromotionList promo : this.cartData.getShoppingCartData().getReachQtyPromotionList()) {
                    // Unboxing with longValue makes this a numeric comparison, not a reference
                    // comparison of boxed values.
                    if (promo.getPromotionId().longValue() == reachQtyPromotionResult.promotionId) {
                        reachQtyPromotionResult.reachQtyPromotion = promo;
                        break;
                    }
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Whether the adapter already has rows chooses between a full load and a cart-only refresh, so
     * returning to this screen does not refetch the promotion details.
     */
    public final void loadData() {
        if (this.adapter.getItemCount() == 0) {
            this.progressBar.setVisibility(View.VISIBLE);

            WebStorageCleaner cleaner = new WebStorageCleaner(requireContext());
            // Inside flatMap, the cart's raw string body is parsed into cartData before the first
            // promotion-detail page (offset 0, size 50) is requested. This means the promotion
            // card built below already sees the cart.
            Disposable disposable = (Disposable) ShoppingCartRepository
                    .getShoppingCart(
                            AppSettings.StringResolver.getShopId(),
                            AppSettings.StringResolver.getLanguageCode(),
                            LoginStatus.Companion.getInstance(getContext()).getAccessToken(),
                            cleaner.getSessionId(),
                            cleaner.getSessionToken(),
                            4
                    ).flatMap(new Function() {
                        @Override
                        public Object apply(@NonNull Object rawData) throws Exception {
                            JsonElement json = new JsonParser().parse((String) rawData);
                            cartData = AppConfig.gson.fromJson(json, ShoppingCartV4.class);
                            return TorlaNixApiClient.getPromotionDetails(promotionId, 0, 50);
                        }
                    })
                    .subscribeWith(new BaseSubscriber<PromotionDetail>() {
                        @Override
                        public void onNext(PromotionDetail detail) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                                // A missing or empty sale page list leaves items and the adapter
                                // untouched, though the progress bar is still hidden.
                                if (detail != null && detail.TargetTelreMex != null
                                        && detail.TargetTelreMex.size() != 0) {
                                    ReachQtyPromotionResult reachQtyPromotionResult =
                                            new ReachQtyPromotionResult(promotionId, cartData);
                                    // The card and its following NoResult row are added only when
                                    // the result holds a reach-quantity promotion. The API5004
                                    // branch later removes both together.
                                    if (reachQtyPromotionResult.reachQtyPromotion != null) {
                                        items.add(reachQtyPromotionResult);
                                        items.add(new NoResult());
                                    }
                                    items.add(new PromotionDetailResult(detail));
                                    items.add(new SalePageHeaderResult());
                                    addSalePages(detail);
                                    // Because the adapter now shares this list, loadNextPage and
                                    // the cart branches only need to notify after changing items.
                                    adapter.items = items;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
            this.disposables2.compositeDisposable.add(disposable);
        } else {
            // On a later resume, GetShoppingCart marks waitingForCart, switches the action to
            // FromJson and fetches the cart here. FromJson reuses the helper's cart to refresh the
            // card, and any other action does nothing.
            switch (this.cartHelper.getAction()) {
                case GetShoppingCart:
                    this.waitingForCart = true;
                    // Set before fetching, so the next resume takes the FromJson path instead of
                    // fetching again.
                    this.cartHelper.setAction(ShoppingCartActionState.Action.FromJson);
                    this.fetchShoppingCart();
                    break;
                case FromJson:
                    this.cartData = this.cartHelper.getShoppingCart();
                    this.updateItemsWithCart();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setActionBarTitle(this.getString(StringRes2.shoppingcart_select_coupon_combination));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        // getArguments must be non-null here, and a missing key gives 0.
        this.promotionId = args.getInt("promotion_id");
        View view = inflater.inflate(BuyExtraLayouts.shoppingcart_reachqty, null);
        this.recyclerView = view.findViewById(BuyExtraIds.shoppingcart_reachqty_recyclerview);
        this.progressBar = view.findViewById(BuyExtraIds.shoppingcart_reachqty_progressbar);
        // With two columns and the span lookup below, sale pages sit two per row while every other
        // row fills the full width.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Indexes items directly, so items must match the adapter's rows position for
                // position.
                ResultProvider provider = items.get(position);
                return provider instanceof SalePageItem ? 1 : 2;
            }
        });
        ReachQtyItemDecoration decoration = new ReachQtyItemDecoration();
        decoration.horizontalSpacing = DimensUtil.dpToPx(6);
        decoration.verticalSpacing = DimensUtil.dpToPx(4);
        decoration.edgeSpacing = DimensUtil.dpToPx(9);
        this.recyclerView.setLayoutManager(manager);
        this.recyclerView.addItemDecoration(decoration);
        this.adapter = new ShoppingCartReachQtyAdapter();
        this.adapter.salePageClickListener = new ReachQtySalePageViewHolder.OnItemClickListener() {
        };
        this.adapter.promotionClickListener = new ReachQtyPromotionViewHolder.OnItemClickListener() {
        };
        this.recyclerView.setAdapter(this.adapter);

        this.recyclerView.addOnScrollListener(new TabBarScrollListener(new LoadMoreHandler(this, null)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume runs loadData, so coming back from another screen picks up cart changes
        // through the helper's action.
        this.loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels pending promotion-detail requests, after super.onStop has cleared the cart
        // fetches.
        this.disposables2.compositeDisposable.clear();
    }
}
