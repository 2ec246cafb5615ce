/*
 * Shows a member card on a rounded, theme-coloured background, starting with a bundled card image.
 * setCardImg shows a bundled resource or loads a remote image into bitmapTarget. On success the
 * target saves the image to the card file; on failure it shows the bundled image or the last saved
 * file. Every front image goes through toRoundedCard, so it is scaled to 984 by 600 with 11dp
 * corners like the background. Tapping the front logs an analytics event, then shows the barcode
 * or requests permission.
 */
package com.torlanix.ui;

import app.analytics.AnalyticsTracker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import display.DisplayUtils;
import theme.ThemeManager;

import app.fragment.CollectionUtils;
import app.fragment.ImageLoader;

import app.event.ColorResources;
import app.event.LayoutIds;
import app.event.ThemeResourceIds;
import app.event.ViewIds;

import app.brivanor.state.BrivaNorDataSaver;

import app.resources.ColorRes;

import provider.AppContext;

import permission.PermissionHelper;

public class MemberCardView extends FrameLayout {

    /**
     * 點擊會員卡時的處理
     */
    public View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Logged before the permission check, so every tap is counted whether or not the
            // barcode opens.
            AnalyticsTracker.getInstance().trackEvent(getResources().getString(app.event.StringRes2.ga_ui_action),
                    getResources().getString(app.event.StringRes2.ga_member),
                    getResources().getString(app.event.StringRes2.ga_member_barcode));

            // A new helper on each tap; when the permission is already granted the barcode is
            // shown at once, otherwise only a permission request is made.
            PermissionHelper helper = new PermissionHelper();
            // The view must be hosted in a FragmentActivity, or this cast throws.
            final FragmentActivity helperActivity = (FragmentActivity) getContext();
            if (helper.isGranted()) {
                helper.showBarcode(helperActivity);
            } else {
                helper.requestPermission(helperActivity);
            }
        }
    };

    /**
     * Receives the result of the remote load started by setCardImg(String); both result callbacks
     * hide the loading text.
     */
    public Target bitmapTarget = new Target() {

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            FileOutputStream outputStream = null;
            try {
                // Caches the download in the card file so a later failed load can fall back to it;
                // a failed write is only printed, and the image is still shown. PNG is lossless,
                // so the quality value has no effect.
                outputStream = new FileOutputStream(cardImageFile.getCardFile());
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            frontImage.setImageDrawable(toRoundedCard(bitmap));
            loadingText.setVisibility(View.GONE);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            loadingText.setVisibility(View.GONE);

            // The bundled image replaces the front when the default card should be shown;
            // otherwise the cached file is tried.
            if (CollectionUtils.shouldShowDefaultCard(getContext())) {
                Bitmap localBitmap = BitmapFactory.decodeResource(getResources(),
                        ThemeResourceIds.bg_sidebar_card);
                frontImage.setImageDrawable(toRoundedCard(localBitmap));
            } else {

                Bitmap reloadBitmap = null;
                FileInputStream inputStream = null;

                try {
                    // A missing file only prints the exception; reloadBitmap then stays null and
                    // the front keeps its current image.
                    inputStream = new FileInputStream(cardImageFile.getCardFile());
                    reloadBitmap = BitmapFactory.decodeStream(inputStream);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }

                // decodeStream also returns null for data it cannot decode, so an unreadable file
                // is skipped the same way.
                if (reloadBitmap != null) {
                    frontImage.setImageDrawable(toRoundedCard(reloadBitmap));
                }
            }
        }
    };

    public RelativeLayout frontLayout;

    public ImageView frontImage;

    public ImageView barcodeIcon;

    public ImageView backgroundImage;

    public TextView loadingText;

    /**
     * Gives the file where downloaded card images are saved and from which they are reloaded after
     * a failed load.
     */
    public BrivaNorDataSaver cardImageFile = new BrivaNorDataSaver();

    public MemberCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view, so the lookups below find the layout's children.
        inflate(getContext(), LayoutIds.membercard_card_layout, this);
        frontLayout = (RelativeLayout) findViewById(ViewIds.membercard_card_front_layout);
        frontImage = (ImageView) findViewById(ViewIds.membercard_card_front_img);
        barcodeIcon = (ImageView) findViewById(ViewIds.membercard_card_front_barcode_icon);
        loadingText = (TextView) findViewById(ViewIds.membercard_card_front_loading);
        backgroundImage = (ImageView) findViewById(ViewIds.membercard_card_background);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(11,
                getResources().getDisplayMetrics()));
        gradientDrawable.setColor(ThemeManager.getInstance().resolveColor(
                AppContext.getInstance().getContext().getColor(ColorRes.bg_common_pullrefresh),
                ColorResources.default_main_theme_color));
        // Matches toRoundedCard's 984 by 600 size and 11dp radius, so the background lines up with
        // the front image.
        gradientDrawable.setSize(984, 600);
        backgroundImage.setImageDrawable(gradientDrawable);

        Bitmap localBitmap = BitmapFactory.decodeResource(getResources(),
                ThemeResourceIds.bg_sidebar_card);
        // Shown until setCardImg replaces it, including while a remote load is in progress.
        frontImage.setImageDrawable(toRoundedCard(localBitmap));

        frontLayout.setOnClickListener(cardClickListener);
    }

    /**
     * 預設要把圖做成圓角
     *
     * @param source
     * @return RoundedBitmapDrawable格式
     */
    public final RoundedBitmapDrawable toRoundedCard(Bitmap source) {

        // Scales to a fixed 984 by 600 whatever the source's aspect ratio, without filtering; a
        // 492 by 300 source is doubled in each direction.
        Bitmap output = Bitmap.createScaledBitmap(source, 984, 600, false);
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(),
                output);
        drawable.setCornerRadius(DisplayUtils.dpToPx(
                11, getResources().getDisplayMetrics()));

        return drawable;
    }

    public void setCardImg(String url) {
        loadingText.setVisibility(VISIBLE);
        StringBuilder httpsUrl = new StringBuilder();
        // Only the scheme is added, so the value must be scheme-relative, starting with two
        // slashes, to form an https address.
        httpsUrl.append("https:").append(url);
        // The loading text stays visible until bitmapTarget reports success or failure.
        ImageLoader.getInstance(getContext()).load(httpsUrl.toString(), bitmapTarget);
    }

    public void setCardImg(int resId) {
        // Skips the loader and the card file and shows the resource at once; a remote load still
        // in progress can later replace it.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        frontImage.setImageDrawable(toRoundedCard(bitmap));
    }

    public void setEnableClick(boolean enable) {
        // A disabled front layout does not deliver taps, so cardClickListener stops firing.
        frontLayout.setEnabled(enable);
    }

}
