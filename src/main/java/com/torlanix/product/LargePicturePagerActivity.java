package com.torlanix.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;

import truba.touchgallery.NineyiGalleryViewPager;

import gallery.GalleryPagerAdapter;
import price.FormattedPrice;
import price.PriceFormatHelper;
import app.event.LayoutIds;
import app.event.ViewIds;

/**
 * Displays one or more pictures in a pager view.
 * The picture URLs come as intent extras.
 */
public class LargePicturePagerActivity extends Activity implements View.OnClickListener {

	/**
	 * A parcelable class with product information to be shown with the pictures.
	 */
	public static final class PictureDescription implements Parcelable {
		/**
		 * text presentation of a product color and size
		 */
		public String colorSize;

		/**
		 * product name
		 */
		public String name;

		/**
		 * product original price
		 */
		public BigDecimal originalPrice = BigDecimal.ZERO;

		/**
		 * product discount price
		 */
		public BigDecimal discountPrice = BigDecimal.ZERO;

		/**
		 * Fields start with null text and zero prices until set.
		 */
		public PictureDescription() {
		}

		/**
         * Recreate an instance of this class from a parcel.
		 */
		public PictureDescription(Parcel in) {
			// Reads in the same order writeToParcel writes: colorSize, name, originalPrice,
			// discountPrice. Changing one side without the other misreads every later field.
			this.colorSize = in.readString();
			this.name = in.readString();
			// readValue returns null when null was written, so a price can come back null even
			// though the fields default to zero.
			this.originalPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
			this.discountPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Write this object to a parcel type.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.colorSize);
			dest.writeString(this.name);
			dest.writeValue(this.originalPrice);
			dest.writeValue(this.discountPrice);
		}

		public static final Parcelable.Creator<PictureDescription> CREATOR
				= new Parcelable.Creator<PictureDescription>() {
			/**
             * Create a new instance of this class from a parcel.
			 */
			public PictureDescription createFromParcel(Parcel in) {
				return new PictureDescription(in);
			}

			/**
             * Create a new array of this class.
			 */
			public PictureDescription[] newArray(int size) {
				return new PictureDescription[size];
			}
		};
	}

    /*
     * The view that displays the image currently selected.
     */
    public NineyiGalleryViewPager galleryPager;

	@Override
	public void onBackPressed() {
		//Add the current page index to the result extras.
		Intent result = new Intent();
		// The result must be set before super.onBackPressed finishes the activity, or the caller
		// never receives the page index.
		result.putExtra("resultExtraPageIndex", this.galleryPager.getCurrentItem());
		this.setResult(RESULT_OK, result);

		// Skips the default back handling when the activity is already finishing.
		if (!this.isFinishing()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		//Add the current page index to the result extras.
		Intent result = new Intent();
		// This listener is handed to the adapter, so a click delivered here closes the pager the
		// same way the back key does.
		result.putExtra("resultExtraPageIndex", this.galleryPager.getCurrentItem());
		this.setResult(RESULT_OK, result);

		if (!this.isFinishing()) {
			super.onBackPressed();
		}
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.large_picture_pager);

		// Initialise the ViewPager and listeners
		this.galleryPager = findViewById(ViewIds.large_picture_pager);
		final TextView pageText = findViewById(ViewIds.page_text);

		final ArrayList<String> imageUrls = this.getIntent().getStringArrayListExtra("com.torlanix.product.extra.imageUrls");
		if (imageUrls != null) {
			final int count = imageUrls.size();
			// With an empty list the label keeps its layout text.
			if (count > 0) {
				pageText.setText("1/" + count);
			}

			this.galleryPager.setAdapter(new GalleryPagerAdapter(this, imageUrls, this));
			// The listener is registered before setCurrentItem below, so the label follows a
			// restored or requested page.
			this.galleryPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
										   int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					// Position is zero-based; position 2 of 5 pages shows "3/5".
					pageText.setText((position + 1) + "/" + count);
				}
			});

			if (savedInstanceState != null) {
				// A saved index takes precedence over the intent extra; getInt yields 0 if the key
				// is absent.
				final int index = savedInstanceState.getInt("savedStateSelectedPageIndex");
				this.galleryPager.setCurrentItem(index);
			} else {
				final Intent intent = this.getIntent();
				/*
				 * The picture index defaults to -1; only a positive
				 * index changes the current page.
				 */
				final int pictureIndex
						= intent.getIntExtra("com.torlanix.product.extra.imageIndex", -1);
				if (pictureIndex > 0) {
					this.galleryPager.setCurrentItem(pictureIndex);
				}
			}
		}

		// The description is shown whether or not image URLs were supplied.
		final PictureDescription description
                = this.getIntent().getParcelableExtra("com.torlanix.product.extra.pictureDescription");

		if (description != null) {
			final View descriptionStub = this.findViewById(ViewIds.stub_picture_description);
			descriptionStub.setVisibility(View.VISIBLE);

			final TextView productName
					= descriptionStub.findViewById(ViewIds.name_result);
			productName.setText(description.name);

			final TextView productColorSize
					= descriptionStub.findViewById(ViewIds.colorsize_result);
			productColorSize.setText(description.colorSize);

			final TextView productOriPrice
					= descriptionStub.findViewById(ViewIds.price_origin_result);
			// OR keeps the existing paint flags and adds strike-through for the original price.
			productOriPrice.setPaintFlags(productOriPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			FormattedPrice oriPrice = PriceFormatHelper.format(description.originalPrice);
			oriPrice.flag = true;
			productOriPrice.setText(oriPrice.toString());

			final TextView productDiscPrice
					= descriptionStub.findViewById(ViewIds.price_discount_result);
			FormattedPrice discPrice = PriceFormatHelper.format(description.discountPrice);
			discPrice.flag = true;
			productDiscPrice.setText(discPrice.toString());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Restored in onCreate so rotation keeps the selected page.
		outState.putInt("savedStateSelectedPageIndex", this.galleryPager.getCurrentItem());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
