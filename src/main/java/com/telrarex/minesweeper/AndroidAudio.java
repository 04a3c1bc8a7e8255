/*
 * Holds one shared sound pool and vibrator for the app. The singleton is built from the activity
 * and loads the game's sound effects from assets. Callers can play a sound, which happens only
 * while sound is enabled, or vibrate for a given time. setStyle swaps the mine sound between two
 * files.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.io.IOException;

public final class AndroidAudio {
	public static final int STYLE_MINE = 0;
	public static final int STYLE_FLOWER = 1;
	static private AndroidAudio instance = null;
	private AssetManager mAssets = null;
	private SoundPool mSoundPool = null;
	private Vibrator mVibrator = null;
	private Context context = null;
	public AndroidSound openCellSound = null;
	public AndroidSound flagCellSound = null;
	public AndroidSound mineCellSound = null;
	public AndroidSound winSound = null;
	private boolean soundEnabled = true;

	/**
	 * Once the instance exists, the context passed on later calls is ignored; the first call must
	 * pass a MainActivity, since the constructor casts it.
	 */
	public static AndroidAudio getInstance(Context context)
	{
		if (instance == null)
			instance = new AndroidAudio(context);
		return instance;
	}
	private AndroidAudio(Context context)
	{
		this.context = context;
		MainActivity activity = (MainActivity) context;
		// Routes the hardware volume keys to the music stream that the pool plays on.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mAssets = context.getAssets();
		mSoundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
		this.openCellSound = newSound("click.wav");
		this.flagCellSound = newSound("select_click.wav");
		this.winSound = newSound("win_sound.wav");
		this.mineCellSound = newSound("mine_explosion.wav");
		this.mineCellSound = newSound("mine_explosion.wav");
		this.mVibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void setStyle(int style)
	{
		// Unloads the old mine sound from the pool before loading the replacement; any style other
		// than STYLE_MINE picks the flower sound.
		this.mineCellSound.unload();
		if (style == STYLE_MINE)
			this.mineCellSound = newSound("mine_explosion.wav");
		else
			this.mineCellSound = newSound("flower.wav");
	}
	public void setSoundEnabled(boolean enable)
	{
		this.soundEnabled = enable;
	}
	private AndroidSound newSound(String filename)
	{
		try
		{
			AssetFileDescriptor assetDescriptor = mAssets.openFd(filename);
			int soundId = mSoundPool.load(assetDescriptor, 0);
			assetDescriptor.close();
			return new AndroidSound(mSoundPool, soundId);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't load sound '" + filename + "'");
		}
	}
	public void playSound(AndroidSound sound, float speed)
	{
		if (this.soundEnabled)
			sound.play(speed);
	}
	public void playVibrator(int durationms)
	{
		// VibrationEffect exists from API 26; older devices use the plain millisecond overload.
		if (Build.VERSION.SDK_INT >= 26)
			mVibrator.vibrate(VibrationEffect.createOneShot(durationms, VibrationEffect.DEFAULT_AMPLITUDE));
		else
			mVibrator.vibrate(durationms);
	}
}
