/*
 * Plays looping background tracks through one MediaPlayer per track and short effects through a
 * SoundPool, with both addressed by their index in the array given at load time. A Load method
 * must run before the matching play, pause or stop call, because the player array and the pool are
 * created there; loading again replaces them. Effects play only once GameView.effectLoaded is set.
 */
package com.data.base;

import app.game.GameView;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

public class GameMusicPlayer {

	private AudioManager audioManager;
	private MediaPlayer[] BackGroudMusic;
	private SoundPool effectMusic;
	/**
	 * Maps each effect's array index to the sound ID returned by SoundPool.load.
	 */
	private HashMap soundPoolMap = new HashMap();


	public GameMusicPlayer(Activity mContext) {
		audioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		// Routes the hardware volume keys to the music stream, which the SoundPool also plays on.
		mContext.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	public void LoadBackGround(int[] Music, Context context) {
		int index = Music.length;
		BackGroudMusic = new MediaPlayer[index];
		for (int i = 0; i < index; i++) {
			// MediaPlayer.create returns an already prepared player, so playBgMusic can start it
			// directly.
			BackGroudMusic[i] = MediaPlayer.create(context, Music[i]);
			BackGroudMusic[i].setLooping(true);
		}
	}
	public void LoadBackGroundAssert(String[] Music, Context context, boolean[] loop){
		int index = Music.length;
		BackGroudMusic = new MediaPlayer[index];
		for (int i = 0; i < index; i++) {
			try {
				// A failure on one asset is printed and that asset is skipped, leaving its slot
				// null or unprepared; loop must have at least as many entries as Music.
				AssetFileDescriptor fileDescriptor =context.getResources().getAssets().openFd(Music[i]);
				BackGroudMusic[i]=new MediaPlayer();

				BackGroudMusic[i].setDataSource(fileDescriptor.getFileDescriptor(),fileDescriptor.getStartOffset(), fileDescriptor.getLength());
				fileDescriptor.close();
				// prepare is synchronous and blocks until the asset is ready to play.
				BackGroudMusic[i].prepare();
				BackGroudMusic[i].setLooping(loop[i]);
				
			} catch (IllegalStateException e) {		
				e.printStackTrace();
			} catch (IOException e) {			
				e.printStackTrace();
			}
		}
	}
	public void LoadEffectMusic(int[] Music, Context context) {
		int index = Music.length;
		// maxStreams equals the number of effects, so each effect can sound once at the same time;
		// the third argument is the sample-rate quality.
		effectMusic = new SoundPool(index, AudioManager.STREAM_MUSIC, 100);
		for (int i = 0; i < index; i++) {
			// SoundPool.load is asynchronous: the ID is stored at once, but the sound cannot play
			// until its loading completes.
			soundPoolMap.put(i, effectMusic.load(context, Music[i], 1));
		}
	}
	public void LoadEffectMusicAssertPath(String[] Music, Context context) {

		effectMusic = new SoundPool(Music.length, AudioManager.STREAM_MUSIC, 100);
		for (int i = 0; i < Music.length; i++) {
			try {
				AssetFileDescriptor fileDescriptor =context.getResources().getAssets().openFd(Music[i]);
				soundPoolMap.put(i, effectMusic.load(fileDescriptor, 1));
				fileDescriptor.close();
				
			} catch (IllegalStateException e) {		
				e.printStackTrace();
			} catch (IOException e) {			
				e.printStackTrace();
			}
		}
	}


	public boolean bgMusicisplay(int index) {
		return BackGroudMusic[index].isPlaying();
	}

	public MediaPlayer getBackGroudMusic(int index) {
		return BackGroudMusic[index];
	}

	public int getBgMusicCurTime(int index) {
		return BackGroudMusic[index].getCurrentPosition();
	}

	public void pauseBgMusic(int index) {
		try {
			// A null slot, left by a failed asset load, is skipped here.
			if (BackGroudMusic[index] != null)
				BackGroudMusic[index].pause();
		} catch (IllegalStateException e) {

			e.printStackTrace();
		}
	}

	public void playBgMusic(int index) {
		try {			
			BackGroudMusic[index].start();
		} catch (IllegalStateException e) {

			e.printStackTrace();
		}
	}

	public void playEffectMusic(int index) {
		if (GameView.effectLoaded)
			effectMusic.play((Integer) soundPoolMap.get(index), 1.0f, 1.0f,
					100, 0, 1.0f);
	}

	public void setBgMusicLoop(int index, boolean islailing) {
		try {
			BackGroudMusic[index].setLooping(islailing);
		} catch (IllegalStateException e) {

			e.printStackTrace();
		}
	}
	public void stopBgMusic(int index) {
		try {
			// After stop, the player must be prepared again before it can start, which
			// stopToPlayBgMusic does.
			BackGroudMusic[index].stop();
		} catch (IllegalStateException e) {

			e.printStackTrace();
		}
	}

	public void stopToPlayBgMusic(int index) {
		try {
			// prepare is only legal from the stopped state, so this follows stopBgMusic; in any
			// other state IllegalStateException is printed and the track is left as it was.
			BackGroudMusic[index].prepare();
			BackGroudMusic[index].start();
		} catch (IllegalStateException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}
}
