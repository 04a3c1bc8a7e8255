/*
 * Base for the app tests. It starts the real MainActivity under Robolectric, finds the page, menu,
 * board and model by their positions in the view tree, and drives the board with dispatched
 * MotionEvents while advancing the main looper's clock by hand. Helpers read back what a cell
 * shows, the counter, timer and face, and whether a sound asset was played. Each test must call
 * start or startBeginner first, and the singletons are cleared before each test so no state
 * carries over.
 */
package com.telrarex.minesweeper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

/**
 * Starts MainActivity as Android does and touches its board with MotionEvents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.AssetSoundPool.class)
public abstract class AppTestBase
{
    /** Robolectric loads no sound from an asset descriptor; this one names it by its place in the apk. */
    @Implements(SoundPool.class)
    public static class AssetSoundPool extends ShadowSoundPool
    {
        /**
         * The asset's start offset in the apk serves as the path. played recomputes the same
         * string from openFd, so both sides name the same sound.
         */
        @Implementation
        protected int load(AssetFileDescriptor afd, int priority)
        {
            return load(String.valueOf(afd.getStartOffset()), priority);
        }
    }

    MainActivity mActivity;
    GameView mGame;
    GamePage mPage;
    MenuView mMenu;
    DrawView mDrawView;
    GameModel mModel;

    @Before
    public void newProcess()
    {
        // the singletons live as long as the process; each test is a new one
        ReflectionHelpers.setStaticField(Settings.class, "instance", null);
        ReflectionHelpers.setStaticField(BitmapAssets.class, "instance", null);
        ReflectionHelpers.setStaticField(AndroidAudio.class, "instance", null);
        // Reset so that the last ad time from an earlier test does not hold back the first load.
        ReflectionHelpers.setStaticField(Advertising.class, "mLastTime", 0L);
    }

    void start()
    {
        // setup runs the activity through create, start and resume; idle(0) then runs anything it
        // posted to the main looper before the views are read.
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        bind((GameView) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Takes the game page that the game view shows now. */
    void bind(GameView game)
    {
        mGame = game;
        // The game view's first child is the page on show, and the page adds the menu before the
        // board, which fixes the indices here.
        mPage = (GamePage) game.getChildAt(0);
        mMenu = (MenuView) mPage.getChildAt(0);
        mDrawView = (DrawView) mPage.getChildAt(1);
        mModel = (GameModel) mDrawView.mModel;
    }

    void startBeginner()
    {
        // Written before start so that the new activity reads the beginner mode; commit stores it
        // before returning.
        RuntimeEnvironment.getApplication().getSharedPreferences("minesweeper", Context.MODE_PRIVATE)
                .edit().putInt("BOARD_MODE", Settings.MODE_MIN).commit();
        start();
    }

    static void idle(long millis)
    {
        // Advances the paused main looper's clock and runs every task due within that time, which
        // is how timers and touch timeouts pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    Point center(int row, int column)
    {
        Point location = mDrawView.mCells[row][column].getLocation();
        int half = mDrawView.mCells[row][column].getSize() / 2;
        return new Point(location.x + half, location.y + half);
    }

    /** A finger down at (x, y), held, moved by (dx, dy) in ten steps of 10 ms, and lifted. */
    void gesture(float x, float y, long holdMillis, float dx, float dy)
    {
        // Every event of one gesture shares this down time.
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        idle(holdMillis);
        // With no movement the loop is skipped, giving a tap, or a long press after a long hold; a
        // swipe of −150 moves in steps of −15 down to −150.
        for (int step = 1; step <= 10 && (dx != 0 || dy != 0); step++)
        {
            idle(10);
            touch(down, MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10);
        }
        touch(down, MotionEvent.ACTION_UP, x + dx, y + dy);
        // past the double-tap timeout, so that the next tap is a tap of its own
        idle(400);
    }

    private void touch(long down, int action, float x, float y)
    {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        mDrawView.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(int row, int column)
    {
        Point p = center(row, column);
        gesture(p.x, p.y, 0, 0, 0);
    }

    void longPress(int row, int column)
    {
        Point p = center(row, column);
        // A 600 ms hold makes a long press here, where a tap holds for 0 ms.
        gesture(p.x, p.y, 600, 0, 0);
    }

    Bitmap shown(int row, int column)
    {
        return ReflectionHelpers.getField(mDrawView.mCells[row][column], "mCurrentBitmap");
    }

    BitmapAssets assets()
    {
        return BitmapAssets.getInstance(mActivity);
    }

    String counter()
    {
        // The counter, face and timer are the menu's children 0, 3 and 6.
        return ((TextView) mMenu.getChildAt(0)).getText().toString();
    }

    String timer()
    {
        return ((TextView) mMenu.getChildAt(6)).getText().toString();
    }

    int face()
    {
        // The face is compared by the resource id its drawable was created from.
        return shadowOf(((ImageButton) mMenu.getChildAt(3)).getDrawable()).getCreatedFromResId();
    }

    boolean played(String asset) throws IOException
    {
        SoundPool pool = ReflectionHelpers.getField(AndroidAudio.getInstance(mActivity), "mSoundPool");
        try (AssetFileDescriptor afd = mActivity.getAssets().openFd(asset))
        {
            return shadowOf(pool).wasPathPlayed(String.valueOf(afd.getStartOffset()));
        }
    }

    /** The first cell, row by row, whose model value is the given one, as {row, column}. */
    int[] find(int value)
    {
        for (int i = 0; i < mModel.mField.length; i++)
        {
            for (int j = 0; j < mModel.mField[i].length; j++)
            {
                if (mModel.mField[i][j] == value)
                {
                    return new int[] { i, j };
                }
            }
        }
        // A board without the value, such as one with no empty cell, fails the test here instead
        // of going on.
        throw new AssertionError("no cell holds " + value);
    }
}
