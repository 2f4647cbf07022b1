/*
 * Plays the game's sounds. The background music is one static MediaPlayer shared by all callers.
 * Starting the music first stops and releases any earlier player, and stopping it releases the
 * player and clears the field, so pause and resume do nothing when no music exists. Effects live
 * in one SoundPool of the singleton, created on first load and keyed by name to the ids that load
 * returns. playSound answers a stream id that stopSound takes back, and release frees the pool and
 * forgets every name.
 */
package com.hm.iou.game.toast;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's sounds: short effects loaded by name into a SoundPool, and the background music,
 * which a screen may pause, resume or stop while an effect plays.
 */
public class GameAudioController {

    private static GameAudioController sInstance;
    private static MediaPlayer sBackgroundMusic;

    private final Context mContext;
    private SoundPool mSoundPool;
    private final Map<String, Integer> mSounds = new HashMap<>();

    private GameAudioController(Context context) {
        // Keeping the application context means the singleton holds no activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized GameAudioController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GameAudioController(context);
        }
        return sInstance;
    }

    /** Starts the looping background music from a raw resource. */
    public static void startBackgroundMusic(Context context, int rawRes) {
        stopBackgroundMusic(context);
        // MediaPlayer.create answers null when the resource cannot be prepared; then nothing plays
        // and the field stays null.
        sBackgroundMusic = MediaPlayer.create(context.getApplicationContext(), rawRes);
        if (sBackgroundMusic != null) {
            sBackgroundMusic.setLooping(true);
            sBackgroundMusic.start();
        }
    }

    public static void pauseBackgroundMusic(Context context) {
        if (sBackgroundMusic != null && sBackgroundMusic.isPlaying()) {
            sBackgroundMusic.pause();
        }
    }

    public static void resumeBackgroundMusic(Context context) {
        if (sBackgroundMusic != null && !sBackgroundMusic.isPlaying()) {
            sBackgroundMusic.start();
        }
    }

    public static void stopBackgroundMusic(Context context) {
        if (sBackgroundMusic != null) {
            sBackgroundMusic.release();
            sBackgroundMusic = null;
        }
    }

    @SuppressWarnings("deprecation")
    public synchronized void loadSound(String name, int rawRes) {
        if (mSoundPool == null) {
            // Allows 4 effect streams at the same time.
            mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        }
        // A name loaded twice keeps only the newest sample id. Loading is asynchronous, so a play
        // right after loading may be silent.
        mSounds.put(name, mSoundPool.load(mContext, rawRes, 1));
    }

    /** Plays a loaded sound once; answers its stream id (0 when not loaded). */
    public synchronized int playSound(String name) {
        Integer sound = mSounds.get(name);
        if (mSoundPool == null || sound == null) {
            return 0;
        }
        // Plays at full volume on both sides, priority 1, no loop, normal rate.
        return mSoundPool.play(sound, 1f, 1f, 1, 0, 1f);
    }

    public synchronized void stopSound(int streamId) {
        // A stream id of 0, as returned for an unknown name, is ignored.
        if (mSoundPool != null && streamId != 0) {
            mSoundPool.stop(streamId);
        }
    }

    /** Frees the sounds; they must be loaded again. */
    public synchronized void release() {
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        mSounds.clear();
    }
}
