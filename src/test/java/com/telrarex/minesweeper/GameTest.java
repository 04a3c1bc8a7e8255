/*
 * Plays whole games through the touch screen against the real model. It covers the board size and
 * counter at start, opened counts and empty areas, flags, loss and win, the timer, restarting from
 * the face, scrolling, and when an interstitial loads. The tests read mField to pick cells of a
 * known kind, so they do not depend on where the random mines fall.
 */
package com.telrarex.minesweeper;

import static com.telrarex.minesweeper.interfaces.ModelInterface.CLOSE;
import static com.telrarex.minesweeper.interfaces.ModelInterface.FLAG;
import static com.telrarex.minesweeper.interfaces.ModelInterface.MINE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class GameTest extends AppTestBase
{
    @Test
    public void startShowsTheMenuOverTheMediumBoard()
    {
        start();

        // With no saved mode the game starts at medium, 16 × 16 with 40 mines, so the counter
        // reads 040.
        assertEquals(16, mDrawView.mRowCount);
        assertEquals(16, mDrawView.mColumnCount);
        assertEquals("040", counter());
        assertEquals("000", timer());
        assertEquals(R.mipmap.face_smile, face());
        assertSame(assets().button, shown(15, 15));
    }

    @Test
    public void tapShowsTheCountAndAnEmptyCellOpensItsNeighbours() throws Exception
    {
        startBeginner();
        int[] one = find(1);
        tap(one[0], one[1]);
        assertSame(assets().one, shown(one[0], one[1]));
        assertTrue(played("click.wav"));

        int[] zero = find(0);
        tap(zero[0], zero[1]);
        assertSame(assets().open, shown(zero[0], zero[1]));
        // After the flood, every opened zero must have all its neighbours shown as something other
        // than the closed button, and no mine may be open.
        for (int i = 0; i < 9; i++)
        {
            for (int j = 0; j < 9; j++)
            {
                assertNotEquals(MINE, mModel.mState[i][j]);
                if (mModel.mState[i][j] == 0)
                {
                    for (int r = Math.max(i - 1, 0); r <= Math.min(i + 1, 8); r++)
                    {
                        for (int c = Math.max(j - 1, 0); c <= Math.min(j + 1, 8); c++)
                        {
                            assertNotSame(assets().button, shown(r, c));
                        }
                    }
                }
            }
        }
    }

    @Test
    public void longPressFlagsAClosedCellOnly() throws Exception
    {
        startBeginner();
        int[] zero = find(0);
        // Picks the cell above the empty one, or below it when the empty one is on the top row, so
        // that the flood from the empty cell reaches it.
        int row = zero[0] == 0 ? 1 : zero[0] - 1;

        longPress(row, zero[1]);
        assertSame(assets().flag, shown(row, zero[1]));
        // One flag against 10 mines leaves 009.
        assertEquals("009", counter());
        assertTrue(played("select_click.wav"));

        // a flag is neither opened by a tap nor by the flood around it
        tap(row, zero[1]);
        tap(zero[0], zero[1]);
        assertSame(assets().flag, shown(row, zero[1]));

        // an open cell takes no flag
        longPress(zero[0], zero[1]);
        assertSame(assets().open, shown(zero[0], zero[1]));
        assertEquals("009", counter());

        longPress(row, zero[1]);
        assertSame(assets().button, shown(row, zero[1]));
        assertEquals("010", counter());
    }

    @Test
    public void openingAMineShowsEveryMineAndFreezesTheBoard() throws Exception
    {
        startBeginner();
        int[] one = find(1);
        // A count is opened first so that the timer is running when the mine ends the game.
        tap(one[0], one[1]);
        int[] mine = find(MINE);
        tap(mine[0], mine[1]);

        for (int i = 0; i < 9; i++)
        {
            for (int j = 0; j < 9; j++)
            {
                if (mModel.mField[i][j] == MINE)
                {
                    assertSame(assets().mine, shown(i, j));
                }
            }
        }
        assertEquals(R.mipmap.face_sad, face());
        assertTrue(played("mine_explosion.wav"));
        assertTrue(shadowOf((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        String time = timer();
        // Three seconds pass with no change, so the tick was removed.
        idle(3000);
        assertEquals(time, timer());

        int[] zero = find(0);
        tap(zero[0], zero[1]);
        // After the loss neither move does anything: the cell stays closed and the counter stays
        // at 010.
        longPress(zero[0], zero[1]);
        assertSame(assets().button, shown(zero[0], zero[1]));
        assertEquals("010", counter());
    }

    @Test
    public void openingEverySafeCellWins() throws Exception
    {
        startBeginner();
        for (int i = 0; i < 9; i++)
        {
            for (int j = 0; j < 9; j++)
            {
                // Cells already opened by an earlier flood are skipped, since tapping them would
                // do nothing.
                if (mModel.mField[i][j] != MINE && mModel.mState[i][j] == CLOSE)
                {
                    tap(i, j);
                }
            }
        }

        assertEquals(R.mipmap.face_smile_glasses, face());
        assertTrue(played("win_sound.wav"));
        String time = timer();
        idle(3000);
        assertEquals(time, timer());
    }

    @Test
    public void timerCountsSecondsFromTheFirstOpen()
    {
        startBeginner();
        idle(5000);
        assertEquals("000", timer());

        int[] one = find(1);
        tap(one[0], one[1]);
        // tap itself waits 400 ms after lifting, so the clock stands 3000 ms past the open and
        // three ticks have run.
        idle(2600);
        assertEquals("003", timer());
    }

    @Test
    public void faceStartsANewGame()
    {
        startBeginner();
        int[] mine = find(MINE);
        // A flag and a running timer are set up so that the restart has to clear both.
        longPress(mine[0], mine[1]);
        int[] zero = find(0);
        tap(zero[0], zero[1]);
        idle(2000);
        String mines = Arrays.deepToString(mModel.mField);

        mMenu.getChildAt(3).performClick();
        idle(2000);

        for (int i = 0; i < 9; i++)
        {
            for (int j = 0; j < 9; j++)
            {
                assertSame(assets().button, shown(i, j));
            }
        }
        assertEquals("000", timer());
        assertEquals("010", counter());
        assertEquals(R.mipmap.face_smile, face());
        // The field is compared as text to show that the mines were placed again.
        assertNotEquals(mines, Arrays.deepToString(mModel.mField));
    }

    @Test
    public void swipeScrollsTheBoardWithinItsBoundsAndTapsHitTheCellDrawn()
    {
        start();
        Point origin = mDrawView.mCells[0][0].getLocation();

        gesture(250, 200, 0, -150, 0);
        // 150 px is within the scroll range, so the board moves the full distance.
        assertEquals(origin.x - 150, mDrawView.mCells[0][0].getLocation().x);

        gesture(250, 200, 0, -150, 0);
        Point last = mDrawView.mCells[15][15].getLocation();
        // The second swipe would pass the edge and is clamped, leaving the last cell's right edge
        // plus the padding exactly at the view's width.
        assertEquals(mDrawView.getWidth(), last.x + SizeConfig.getCellSize() + SizeConfig.getBoardPadding());

        gesture(100, 50, 0, 0, 300);
        // The board was never scrolled down, so a swipe down stays clamped at offset 0.
        assertEquals(origin.y, mDrawView.mCells[0][0].getLocation().y);

        // unscrolled, the finger would be over column 8
        longPress(0, 15);
        // The long press aims at the scrolled cell's centre, so the flag lands on column 15 and
        // not on the column under that point before scrolling.
        assertEquals(FLAG, mModel.mState[0][15]);
        assertEquals(CLOSE, mModel.mState[0][8]);
        tap(1, 15);
        assertNotEquals(CLOSE, mModel.mState[1][15]);
    }

    @Test
    public void interstitialLoadsAtMostEveryTwoMinutesAndShowsWhenAGameEnds()
    {
        startBeginner();
        Advertising ad = ReflectionHelpers.getField(mPage, "mAdvertising");
        // The first game loads an ad straight away.
        assertTrue(ad.isLoaded());

        int[] mine = find(MINE);
        tap(mine[0], mine[1]);
        // Losing shows the loaded ad, so none is left loaded.
        assertFalse(ad.isLoaded());

        mMenu.getChildAt(3).performClick();
        // A restart right after the loss loads no new ad.
        assertFalse(ad.isLoaded());

        // two minutes later, by the wall clock that Advertising reads
        ReflectionHelpers.setStaticField(Advertising.class, "mLastTime", System.currentTimeMillis() - 120001);
        mMenu.getChildAt(3).performClick();
        assertTrue(ad.isLoaded());
    }
}
