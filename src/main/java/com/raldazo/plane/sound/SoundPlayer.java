package com.raldazo.plane.sound;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.pr.scuritycenter.R;
import com.raldazo.plane.MainActivity;

import java.util.HashMap;

public class SoundPlayer {
	@SuppressWarnings({ "rawtypes" })
	private HashMap sounds;	
	private SoundPool soundPool;
	private MainActivity activity;	
	
	@SuppressLint("UseSparseArrays")
	public SoundPlayer(MainActivity activity) {
		this.activity = activity;
		this.sounds = new HashMap();
		// Up to 8 sounds can play at once on the music stream.
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		// Keys are the kill codes HeroPlane hands to onKill: small, middle, big and boss.
		sounds.put(2, soundPool.load(activity, R.raw.explosion_small, 1));
		sounds.put(3, soundPool.load(activity, R.raw.explosion_middle, 1));
		sounds.put(4, soundPool.load(activity, R.raw.explosion_big, 1));
		sounds.put(5, soundPool.load(activity, R.raw.explosion_boss, 1));
	}
	

	public void playSound(int code, int loop) {
		AudioManager audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);
		float audioMaxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Plays at the device's current music volume as a fraction of its maximum, e.g. 5 of 15
		// gives 0.33.
		float volumeRatio = volumeCurrent / audioMaxVolume;
		// The kill code must already map to a loaded sound ID in sounds; otherwise the unboxing
		// throws.
		soundPool.play((Integer) sounds.get(code), volumeRatio, volumeRatio, 1,
				loop, 1.0f);
	}

	public void release() {
		soundPool.release();
	}
}
