/*
 * Shows the closing screen with the final IQ and plays the checkpoint music on a loop while the
 * screen is visible. When the game is not the full version and the buy-pro option is enabled, it
 * shows an upsell title and message and a button that opens the pro version URL. Otherwise that
 * button is made invisible and a completion message is shown. The Heyzap button is always hidden.
 * The back button and the system back key both go to the main menu.
 */
package com.jalrerio.android.brainytest2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class EndGame extends MainActivity {

	Media backgroundAudio;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.end_game);
		
		ImageView imageBuyPro = (ImageView) findViewById(R.id.end_game_buy_pro);
		TextView textTitle = (TextView) findViewById(R.id.end_game_title);
		TextView textMessage = (TextView) findViewById(R.id.end_game_text_message);
		TextView textIQ = (TextView) findViewById(R.id.end_game_text_iq);

		textTitle.setTypeface(getTf());
		textMessage.setTypeface(getTf());	
		textIQ.setTypeface(getTf());	
		
		textIQ.setText("Your IQ: "+ String.format("%.2f", getActualIQ()));
		
		imageBuyPro.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getVersionProURL()));
                startActivity(viewIntent); 				
			}
		});
		
		ImageView imageHeyzap = (ImageView) findViewById(R.id.end_game_button_heyzap);
		imageHeyzap.setVisibility(View.GONE);

		// In the else branch the button is INVISIBLE, not GONE, so it keeps its place in the
		// layout while it cannot be seen.
		if(!isFullVersion() && isWithBuyPro()){
			imageBuyPro.setVisibility(View.VISIBLE);
			textTitle.setText("Congratulations!");
			textMessage.setText("But that's not all!\nTry the full version:\n\n- No Ads\n- 80 Fun Questions\n- 100x more stupid\n- You can't pass this!");
		}else{
			imageBuyPro.setVisibility(View.INVISIBLE);
			textTitle.setText("Wohooooooo!");
			textMessage.setText("\n\nYou cleared all the stages\n\n\n");
		}
		
		ImageView buttonBack = (ImageView) findViewById(R.id.end_game_button_back);
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToMain();
			}
		});

		// playAudio may return null. The lifecycle methods below each check for that before they
		// play, stop, or remove the track from getAudios.
		backgroundAudio = playAudio(R.raw.sound_checkpoint);
		if (backgroundAudio != null) {
			backgroundAudio.setLooping(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (backgroundAudio != null) {
			backgroundAudio.stop();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (backgroundAudio != null) {
			backgroundAudio.play();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (backgroundAudio != null) {
			getAudios().remove(backgroundAudio);
		}
	}

	@Override
	public void onBackPressed() {
		goToMain();
	}
}
