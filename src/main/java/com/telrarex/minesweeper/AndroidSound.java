package com.telrarex.minesweeper;

import android.media.SoundPool;

/**
 * One sound loaded into a SoundPool.
 */
public final class AndroidSound
{
    private final SoundPool mSoundPool;
    private final int mSoundId;

    public AndroidSound(SoundPool soundPool, int soundId)
    {
        mSoundPool = soundPool;
        mSoundId = soundId;
    }

    /**
     * Plays once at full volume; speed is the playback rate, 1.0 being normal.
     */
    public void play(float speed)
    {
        mSoundPool.play(mSoundId, 1.0f, 1.0f, 0, 0, speed);
    }

    public void unload()
    {
        mSoundPool.unload(mSoundId);
    }
}
