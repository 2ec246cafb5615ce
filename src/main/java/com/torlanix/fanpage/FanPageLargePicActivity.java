/*
 * Shows the images of one Facebook post full screen in a swipeable pager with a position counter.
 * onCreate reads the album id and access token from the launching intent, shows a spinner and
 * fires the photo request. The subscriber parses the JSON reply, collects image URLs, builds the
 * pager adapter and hides the spinner. The page-change listener refreshes the counter and reads
 * the adapter that onNext creates.
 */
package com.torlanix.fanpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.activity.RetrofitActivity;
import com.torlanix.base.facebook.FacebookApiService;
import com.torlanix.base.facebook.model.FBPhotos;
import com.torlanix.base.facebook.model.FBSubPhoto;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;

import config.AppConfig;
import api.ApiCallExecutor;
import network.SdkInstance;
import gallery.GalleryPagerAdapter;
import app.event.LayoutIds;
import app.event.ViewIds;
import app.rx.BaseSubscriber;
import services.RetrofitServices;

public class FanPageLargePicActivity extends RetrofitActivity implements View.OnClickListener {

    /**
     * Access token taken from the intent's "token" extra and sent with the photo request.
     */
    public String authToken;

    public ViewPager viewPager;
    public GalleryPagerAdapter adapter;
    public TextView pageText;
    public ProgressBar progressBar;

    @Override
    public void onClick(View view) {
        // Any click delivered to this activity as a listener closes the screen; the activity is
        // handed to the gallery adapter when the adapter is built.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.product_salepage_large_picture_viewpager);
        Intent intent = getIntent();
        authToken = intent.getStringExtra("token");
        String albumId = intent.getStringExtra("id");
        pageText = (TextView) findViewById(ViewIds.PageText);
        progressBar = (ProgressBar) findViewById(ViewIds.notify_list_progressbar);
        // The spinner stays visible until the first response has built the adapter or come back
        // empty.
        progressBar.setVisibility(View.VISIBLE);

        viewPager = (ViewPager) findViewById(ViewIds.product_salepage_large_picture_pager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter shows the one-based position over the total, e.g. selecting index 2
                // of 5 pages gives "3/5".
                pageText.setText(formatPageCounter(FanPageLargePicActivity.this, position, adapter.getCount()));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        SdkInstance sdk = SdkInstance.getInstance();
        // Throws NullPointerException before any request is made if the SDK has no API client.
        Objects.requireNonNull(sdk.apiClient);
        // The subscription is registered through addDisposable from the base activity rather than
        // kept in a field here.
        addDisposable(
                (Disposable) ApiCallExecutor.execute(((FacebookApiService) RetrofitServices.facebook.service)
                        .getFBPhotos(albumId, authToken))
                .subscribeWith(new BaseSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        ArrayList<String> imgList = new ArrayList<>();
                        String fbDataInJson = s;
                        String pageToken = FanPageLargePicActivity.this.authToken;
                        FBPhotos fbPhotos = AppConfig.gson.fromJson(fbDataInJson, FBPhotos.class);
                        // An empty data list means there is nothing to show: the spinner goes away
                        // and no adapter is set.
                        if (fbPhotos.getData().isEmpty()) {
                            progressBar.setVisibility(View.GONE);
                            return;
                        }
                        //判斷該篇在fb上是否為相簿類別
                        if (fbPhotos.getData().get(0).getSubAttachment() == null) {
                            // Single-item post: only the first image is taken. The data list is
                            // non-empty here.
                            FBSubPhoto fbSubPhoto = AppConfig.gson.fromJson(fbDataInJson, FBSubPhoto.class);
                            imgList.add(fbSubPhoto.getData().get(0).getMedia().getImage().getSrc());
                        } else {
                            // Album post: each sub-attachment of the first item contributes its
                            // image source, in order.
                            for (int i = 0; i < fbPhotos.getData().get(0).getSubAttachment().getData().size(); i++) {
                                imgList.add(fbPhotos.getData().get(0).getSubAttachment().getData().get(i).getMedia().getImage().getSrc());
                            }
                        }

                        // adapter is assigned here, before the pager receives it, so the
                        // page-change listener can read its count.
                        adapter = new GalleryPagerAdapter(FanPageLargePicActivity.this, imgList, FanPageLargePicActivity.this);

                        // Starts the counter at the first page, e.g. "1/4" for four images.
                        pageText.setText(formatPageCounter(FanPageLargePicActivity.this, 0, adapter.getCount()));
                        viewPager.setAdapter(adapter);
                        progressBar.setVisibility(View.GONE);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (viewPager != null) {
            // Pager views are dropped before the base activity's teardown runs.
            viewPager.removeAllViews();
        }
        super.onDestroy();
    }

    /**
     * Turns a zero-based index into a one-based counter: current 0 with count 3 gives "1/3".
     */
    public static String formatPageCounter(FanPageLargePicActivity activity, int current, int count) {
        return (current + 1) + "/" + count;
    }
}
