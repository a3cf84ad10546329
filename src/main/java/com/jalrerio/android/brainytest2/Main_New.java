/*
 * Main menu screen. onCreate records the tablet setting, shows a RevMob fullscreen ad and an AdMob
 * banner, applies the shared typeface to the IQ labels and wires the play, options, buy-pro, mail,
 * Facebook and Twitter buttons. The visibility of the buy-pro frame, the Facebook button and the
 * pro label follows the edition and store flags read through MainActivity. The IQ number is
 * refreshed in onResume, so it shows any change made while the menu was hidden.
 */
package com.jalrerio.android.brainytest2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.revmob.RevMob;

public class Main_New extends MainActivity {
	
	private RevMob revmob;
	/**
	 * Both labels are looked up in onCreate; onResume writes to textIQNumber and relies on that
	 * lookup having run.
	 */
	TextView textIQText;
	TextView textIQNumber;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_new);

		// Records the tablet setting in the shared state from this context.
		setTablet(this);


		revmob = RevMob.start(this);
		revmob.showFullscreen(this);

		AdView adView;
		
		// Smart banner added to adsLayout and loaded straight away.
		adView = new AdView(this, AdSize.SMART_BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		LinearLayout layout = (LinearLayout) findViewById(R.id.adsLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		
		this.textIQText = (TextView) findViewById(R.id.main_menu_iq_text);
		this.textIQNumber = (TextView) findViewById(R.id.main_menu_iq_number);

		textIQNumber.setTypeface(getTf());
		textIQText.setTypeface(getTf());
		
	
		FrameLayout frameBuyPro= (FrameLayout) findViewById(R.id.main_menu_frame_buy_pro);
		final ImageView buttonBuyPro = (ImageView) findViewById(R.id.main_menu_button_buy_pro);
		buttonBuyPro.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getVersionProURL()));
				startActivity(browserIntent);
				
			}
		});
		// Buy-pro is shown only on the lite edition when the shared flag allows it; the frame and
		// the button are toggled together.
		if(!this.isFullVersion() && isWithBuyPro()){
			frameBuyPro.setVisibility(View.VISIBLE);
			buttonBuyPro.setVisibility(View.VISIBLE);
		}else{
			frameBuyPro.setVisibility(View.GONE);
			buttonBuyPro.setVisibility(View.GONE);
		}
		

		final ImageView buttonStartGame = (ImageView) findViewById(R.id.main_menu_button_play);
		buttonStartGame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Play resumes with the IQ from the last checkpoint; getActualLevel replaces a
				// missing or menu level with the first level.
				setActualIQ(getLastCheckPointIQ());
				goTo(getActualLevel());
				finish();
			}
		});
		final ImageView buttonOptions = (ImageView) findViewById(R.id.main_menu_button_options);
		buttonOptions.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goToOptions();
			}
		});
		final ImageView buttonSendMail = (ImageView) findViewById(R.id.main_menu_button_recommend_us);
		buttonSendMail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		            	emailIntent.setType("text/plain");
		            	// An empty recipient leaves the address for the user to fill in.
		            	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { ""});
		                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.recomment_us_subject));
		                // Body is built from string resources with the IQ at two decimals and the
		                // store link placed between them.
		                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, 
		                		getString(R.string.recomment_us1)
		                		+ String.format("%.2f", getActualIQ()) 
		                		+ getString(R.string.recomment_us2) 
		                		+ getMarketURL()
		                		+ getString(R.string.recomment_us3));
		                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			}
		});
		final ImageView buttonFacebook = (ImageView) findViewById(R.id.main_menu_button_facebook);
		// Hidden on the isForAmazon build; the click handler below is attached either way.
		if(this.isForAmazon())
			buttonFacebook.setVisibility(View.GONE);
		else
			buttonFacebook.setVisibility(View.VISIBLE);
		buttonFacebook.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					shareIQFacebook();
			}
		});
		final ImageView buttonTwitter = (ImageView) findViewById(R.id.main_menu_button_twitter);
		buttonTwitter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The IQ is concatenated raw, so 112.5 appears as "112.5", unlike the two-decimal
				// text used elsewhere.
				String twitterURL = "http://twitter.com/share?text=Can you beat me?, my score is "
						+ getActualIQ() + " at&url=" + getMarketURL();
				Uri tweetUri = Uri.parse(twitterURL);
				Intent intent = new Intent(Intent.ACTION_VIEW, tweetUri);
				startActivity(intent);
			}
		});
		// INVISIBLE keeps the label's space in the layout, unlike the GONE used for buy-pro.
		ImageView imageLabelPro= (ImageView) findViewById(R.id.main_menu_image_label_pro);
		if(this.isFullVersion())
			imageLabelPro.setVisibility(View.VISIBLE);
		else
			imageLabelPro.setVisibility(View.INVISIBLE);
	}

	/**
	 * Tries the store app's market scheme first; when no activity handles it, opens the web page
	 * for the same package instead.
	 */
	private void launchPlayStore(String packageName) {           
	    
		try {
	        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	    } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
	    }
	}

	
	/**
	 * Takes a View so its signature fits a handler named in a layout's onClick attribute.
	 */
	public void getHalloween(View view)
	{
	    launchPlayStore("com.appsmobileguide.android.brainytest2");

	} 
	@Override
	protected void onResume() {
		super.onResume();
		// Formatted to two decimals with a trailing space.
		this.textIQNumber.setText(String.format("%.2f", getActualIQ()) + " ");
	}
}
