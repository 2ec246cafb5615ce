/*
 * Drives the member loyalty-point screen's views for a presenter. It finds the total,
 * earliest-expiry, empty-state and coupon views once in the constructor, then offers display
 * methods that the presenter calls with data. The coupon button routes to a point-exchange list,
 * and the error dialog offers either a reload or leaving the activity. stopRefreshing ends the
 * spinners on both pull-to-refresh pages. The presenter, pages and adapters are public fields
 * assigned outside this class, so stopRefreshing and the reload button check them for null first.
 */
package brivanor.loyaltypoint;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.cms.CmsScrollStateHolder;
import app.event.StringRes2;
import app.event.ViewIds;
import app.fragment.BubbleHintInfo;
import router.AppRouter;
import settings.AppSettings;
import app.util.DateFormatter;
import dialog.DialogUtils;
import theme.ThemeManager;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointOccurType;
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment;

import java.math.BigDecimal;
import java.util.List;

public class MemberLoyaltyPointView implements LoyaltyPointView {

    public View rootView;

    public MemberLoyaltyPointFragment fragment;

    /**
     * Read when the reload button is clicked rather than when the dialog is built, so assigning it
     * later still takes effect.
     */
    public LoyaltyPointPresenterContract presenter;

    public TextView totalPointText;

    public TextView earliestPointText;

    public TextView earliestDateText;

    public List<TransactionInfoWrapper> transactionList;

    public LinearLayout recordingLayout;

    public CmsScrollStateHolder navigator;

    public LoyaltyPointPullRefreshPage transactionPage;

    public RecyclerView transactionRecyclerView;

    public LoyaltyPointTransactionAdapter transactionAdapter;

    public RecyclerView validPointRecyclerView;

    public LoyaltyPointExpireDateAdapter validPointAdapter;

    public LoyaltyPointPullRefreshPage validPointPage;

    public ProgressBar progressBar;

    public Button couponButton;

    public ImageView emptyImage;

    public TextView emptyText;

    public MemberLoyaltyPointView(View itemView, MemberLoyaltyPointFragment fragment, CmsScrollStateHolder navigator) {
        this.rootView = itemView;
        this.fragment = fragment;
        this.navigator = navigator;
        progressBar = itemView.findViewById(ViewIds.progressbar);
        totalPointText = itemView.findViewById(ViewIds.total_member_loyalty_point);
        earliestPointText = itemView.findViewById(ViewIds.earliest_expiration_point);
        earliestDateText = itemView.findViewById(ViewIds.earliest_expire_date);
        emptyImage = itemView.findViewById(ViewIds.member_loyalty_point_empty_image);
        emptyText = itemView.findViewById(ViewIds.member_loyalty_point_empty_text);
        couponButton = itemView.findViewById(ViewIds.member_loyalty_point_coupon_btn);

        recordingLayout = itemView.findViewById(ViewIds.member_loyalty_point_recoding_layout);
        ThemeManager.getInstance().styleButton(couponButton);

        couponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates with the fragment's context at click time and passes no extra data.
                AppRouter.build(StringRes2.routingCouponPointExchangeListActivity).navigate(fragment.getContext(), null);
            }
        });
    }

    // Placeholder entry shown as the list footer
    public TransactionInfoWrapper createLoadingItem() {
        // The date is now, the amount is zero and every text field is the literal footer. The
        // transaction adapter renders whichever entry sits last with the footer layout, whatever
        // its content.
        return new TransactionInfoWrapper("footer", new TorlanixDate(), BigDecimal.ZERO, LoyaltyPointOccurType.OthersTransaction, "footer", "footer", "footer", "footer");
    }

    @Override
    public void showEarliestExpirationPoint(BigDecimal point) {
        // Zero shows as a dash in a neutral colour. The comparison ignores scale, so a zero of any
        // scale, such as 0.00, takes this branch.
        if (point.compareTo(BigDecimal.ZERO) == 0) {
            earliestPointText.setText("-");
            earliestPointText.setTextColor(Color.parseColor("#323232"));
        } else {
            earliestPointText.setText(BubbleHintInfo.formatPoint(point));
            // Nonzero values, negatives included, are formatted and coloured by the theme's
            // highlight colour, with a red default passed in.
            earliestPointText.setTextColor(ThemeManager.getInstance().getHighlightColor(Color.parseColor("#ff5353")));
        }
    }

    @Override
    public void showEarliestExpireDate(TorlanixDate date) {
        // Three cases: null shows the no-expire-point message, a permanent-validity date shows the
        // permanent text, and any other date is formatted from its long time into the expire-date
        // template. The null check comes first because the next branch hands the date to
        // isPermanentValidity.
        if (date == null) {
            earliestDateText.setText(rootView.getContext().getString(StringRes2.member_loyalty_point_no_expire_point));
        } else if (AdvertisingIdProvider.isPermanentValidity(date)) {
            earliestDateText.setText(rootView.getContext().getString(StringRes2.member_loyalty_point_permanent_validity));
        } else {
            // This builds DateFormatter from the long time and uses toString directly, whereas the
            // expiry-row adapter passes the formatter after applyDefaultFormat.
            String dateString = new DateFormatter(date.getTimeLong()).toString();
            earliestDateText.setText(rootView.getContext().getString(StringRes2.member_loyalty_point_expire_date, dateString));
        }
    }

    @Override
    public void showErrorDialog(@StringRes int message) {
        // The reload button reloads loyalty data with false, whereas a pull refresh passes true.
        // It also reloads the VIP display settings for the current shop id.
        DialogUtils.showConfirmDialog(rootView.getContext(),
                rootView.getContext().getString(message),
                false,
                rootView.getContext().getString(StringRes2.member_loyalty_point_dialog_reload_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (presenter != null) {
                            ((LoyaltyPointPresenter) presenter).loadLoyaltyPointData(false);
                            ((LoyaltyPointPresenter) presenter).loadVipDisplaySettings(AppSettings.StringResolver.getShopId());
                        }
                    }
                },
                rootView.getContext().getString(StringRes2.member_loyalty_point_dialog_back_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Back closes the host activity, which needs the fragment to still be
                        // attached so getActivity is non-null.
                        fragment.getActivity().finish();
                    }
                });
    }

    @Override
    public void showEmptyView(boolean hasEmptyMessage) {
        // Shows the empty image and hides the whole recording layout every time; the flag controls
        // only the empty text. No method in this class makes the recording layout visible again.
        emptyImage.setVisibility(View.VISIBLE);
        recordingLayout.setVisibility(View.GONE);
        if (hasEmptyMessage) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopRefreshing() {
        // Each page and its refresh layout is checked because either page field may still be null,
        // so the presenter can call this after any load.
        if (transactionPage != null && transactionPage.refreshLayout != null) {
            transactionPage.refreshLayout.setRefreshing(false);
        }
        if (validPointPage != null && validPointPage.refreshLayout != null) {
            validPointPage.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Empty interface; the transaction adapter stores one and hands it to each transaction row
     * holder.
     */
    public interface LoyaltyPointListener {
    }
}
