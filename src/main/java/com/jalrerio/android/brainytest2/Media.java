/*
 * Wraps one MediaPlayer created from a raw resource. stop releases and nulls the player and clears
 * both flags, so the object can never play or pause again. Every method checks for a null player,
 * so a failed create makes all calls no-ops.
 */
package com.jalrerio.android.brainytest2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

public class Media{
	
	private MediaPlayer media;
	private boolean playable = true;
	private boolean pausable = true;

	public Media(int audio, Context context){
		this.media = MediaPlayer.create(context, audio);
		if (media != null)
			media.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stop();
				}
			});
	}
	public void play(){
		if (playable && media != null)
			media.start();
	}
	public void stop(){
		if (media != null){
			media.stop();
			media.release();
			media = null;
		}		
		this.playable = false;	
		this.pausable = false;
	}
	public void setLooping(boolean loop){
		if(media != null)
			media.setLooping(loop);				
	}
	public void pause(){
		if (pausable && media != null){
			media.pause();			
		}
		
	}
	public MediaPlayer getMedia(){
		return this.media;
	}
	/**
	 * Only affects play; after stop the player is gone, so setting it back to true has no effect.
	 */
	public void setPlayable(boolean playable){
		this.playable = playable;
	}
	public void setPausable(boolean pausable){
		this.pausable = pausable;
	}
	public void setOnCompletionListener(OnCompletionListener listener){
		if (media != null)
			media.setOnCompletionListener(listener);
	}
}
