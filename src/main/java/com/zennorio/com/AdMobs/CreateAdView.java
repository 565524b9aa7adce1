/*
 * Holds one banner AdView that is built and starts loading on the first create() call, then moves
 * into whichever LinearLayout each later call passes in. The ad listener keeps isAddLoaded in step
 * with the load result and shows or hides the current container. getInstance lazily creates a
 * shared instance; the activity overload stores the activity only if it is the first caller.
 */
package com.zennorio.com.AdMobs;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zennorio.com.R;

import java.util.HashSet;
import java.util.Set;

public class CreateAdView {


	/**
	 * Shared instance set by whichever getInstance overload runs first; later calls return it
	 * unchanged and ignore any new activity.
	 */
	private static CreateAdView	createAdd;
	private AdRequest adRequest;

	private AdView	        adView;

	private LinearLayout	bannerAddl;
	private Activity		activity;
	private boolean	       IsFbAdloaded	= false;
	/**
	 * Set true only in onAdLoaded; failing, leaving the app or closing resets it, so the next
	 * create() asks for a fresh load.
	 */
	private boolean			isAddLoaded	= false;

	private CreateAdView() {

	}

	public CreateAdView(Activity activity) {
		this.activity = activity;
	}

	public static CreateAdView getInstance() {

		if (createAdd == null)
			createAdd = new CreateAdView();
		return createAdd;

	}


	public static Set<String> getTestIds() {
		Set<String> DEVICE_IDS = new HashSet<String>();
		DEVICE_IDS.add("A5706E051EC3016F9A0005521FFC590C");
		DEVICE_IDS.add("BD1130E01AFF60C19AFB3E6FA18D770F");
		DEVICE_IDS.add("3CE2E758B585E0994382AFA847C1B6A3");
		DEVICE_IDS.add("75CB087B2D403720B25906D0AB76D39A");
		DEVICE_IDS.add("F54E8E54ED161BD0B76A19A62152AF0E");
		DEVICE_IDS.add("D4BF940E3717A9662D7135580C20E654");
		DEVICE_IDS.add("E65549D214B2DFFF468F2DF303C0F59E");
		DEVICE_IDS.add("D115C32BDC75D8B18D3906B12899FB09");
		DEVICE_IDS.add("20F006057C36E5D7EFF33C0AA01A04BD");
		
		
		
		return DEVICE_IDS;
	}

	public static CreateAdView getInstance(Activity activity) {

		if (createAdd == null)
			createAdd = new CreateAdView(activity);
		return createAdd;

	}

	public void create(Activity ctx, LinearLayout ll) {
		this.activity = ctx;
		if (this.adView == null) {

			this.adView = new AdView(ctx);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(ctx.getResources().getString(R.string.admob_banner_ads_id));
			adRequest = new AdRequest.Builder().build();

			// The callbacks read bannerAddl when they fire, so they toggle the container most
			// recently passed to create(), not the one present when the listener was attached.
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();

					bannerAddl.setVisibility(View.VISIBLE);
					isAddLoaded = true;
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					bannerAddl.setVisibility(View.GONE);
					isAddLoaded = false;
				}

				@Override
				public void onAdLeftApplication() {

					isAddLoaded = false;
				}

				@Override
				public void onAdClosed() {
					isAddLoaded = false;
				}

				@Override
				public void onAdOpened() {
				}

			});
			adView.loadAd(adRequest);

		}
		// A View can have only one parent, so the AdView is detached from the old container before
		// it is added to the new one.
		if (this.bannerAddl != null)
			this.bannerAddl.removeAllViews();

		this.bannerAddl = ll;
		this.bannerAddl.addView(adView);

		if (!isAddLoaded) {
			adView.loadAd(adRequest);
			bannerAddl.setVisibility(View.GONE);
		}

		else
			bannerAddl.setVisibility(View.VISIBLE);

	}


}
