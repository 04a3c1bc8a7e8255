/*
 * Goes through the settings page as a player would and checks the results. It covers the choices
 * saved to preferences, the board rebuilt in the chosen size, colour and mine picture, sound
 * turned off or left on, and the saved choices read by a new activity. Native graphics give the
 * bitmaps real pixels, so colours are compared at the centre pixel of a cell's picture.
 */
package com.telrarex.minesweeper;

import static com.telrarex.minesweeper.interfaces.ModelInterface.MINE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTestBase
{
    /**
     * The expected colours at the centre of a closed blue cell, a closed green cell and a shown
     * flower mine.
     */
    private static final int BLUE_BUTTON = 0xFF3F6FB5;
    private static final int GREEN_BUTTON = 0xFF3E8E41;
    private static final int FLOWER = 0xFFE040FB;

    /** Opens the settings page from the menu, picks the given buttons, checks that the saved values were shown, and presses OK. */
    private void choose(int mode, int style, int board, boolean toggleSound)
    {
        // Menu child 4 opens the settings page, which replaces the game page as the game view's
        // first child.
        mMenu.getChildAt(4).performClick();
        ModePage page = (ModePage) mGame.getChildAt(0);
        LinearLayout column = (LinearLayout) page.getChildAt(0);

        // Each test starts from fresh preferences, so the page must show the defaults: medium, the
        // mine style, gray and sound on.
        assertTrue(((CompoundButton) ((RadioGroup) column.getChildAt(1)).getChildAt(Settings.MODE_MEDIUM)).isChecked());
        assertTrue(((CompoundButton) ((RadioGroup) column.getChildAt(3)).getChildAt(Settings.STYLE_MINE)).isChecked());
        assertTrue(((CompoundButton) ((RadioGroup) column.getChildAt(5)).getChildAt(Settings.BOARD_GRAY)).isChecked());
        assertTrue(((CompoundButton) column.getChildAt(7)).isChecked());

        ((RadioGroup) column.getChildAt(1)).getChildAt(mode).performClick();
        ((RadioGroup) column.getChildAt(3)).getChildAt(style).performClick();
        ((RadioGroup) column.getChildAt(5)).getChildAt(board).performClick();
        if (toggleSound)
        {
            column.getChildAt(7).performClick();
        }
        // Child 8 is OK; idle(0) lets anything it posted run before the new board is read.
        column.getChildAt(8).performClick();
        idle(0);
    }

    private static int middle(Bitmap bitmap)
    {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void okSavesTheChoicesAndStartsAGameInTheNewLookAndSound() throws Exception
    {
        start();
        choose(Settings.MODE_MIN, Settings.STYLE_FLOWER, Settings.BOARD_BLUE, true);

        SharedPreferences prefs = mActivity.getSharedPreferences("minesweeper", Context.MODE_PRIVATE);
        assertEquals(Settings.MODE_MIN, prefs.getInt("BOARD_MODE", -1));
        assertEquals(Settings.STYLE_FLOWER, prefs.getInt("BOARD_STYLE", -1));
        assertEquals(Settings.BOARD_BLUE, prefs.getInt("BOARD_COLOR", -1));
        assertFalse(prefs.getBoolean("SOUND", true));

        // OK put a new game page in place, so the fields are bound again.
        bind(mGame);
        assertEquals(9, mDrawView.mRowCount);
        assertEquals(9, mDrawView.mColumnCount);
        assertEquals("010", counter());
        assertEquals(BLUE_BUTTON, middle(shown(0, 0)));

        int[] mine = find(MINE);
        tap(mine[0], mine[1]);
        assertEquals(FLOWER, middle(shown(mine[0], mine[1])));
        // Sound was switched off, so no mine sound of either style plays.
        assertFalse(played("flower.wav"));
        assertFalse(played("mine_explosion.wav"));
    }

    @Test
    public void aNewMainActivityStartsWithTheSavedSettings() throws Exception
    {
        start();
        choose(Settings.MODE_MAX, Settings.STYLE_FLOWER, Settings.BOARD_GREEN, false);

        // Clearing the singletons before a second start leaves the stored preferences as the only
        // link to the first activity.
        newProcess();
        start();
        // MODE_MAX gives 30 rows by 16 columns with 99 mines.
        assertEquals(30, mDrawView.mRowCount);
        assertEquals(16, mDrawView.mColumnCount);
        assertEquals("099", counter());
        assertEquals(GREEN_BUTTON, middle(shown(0, 0)));

        int[] mine = find(MINE);
        tap(mine[0], mine[1]);
        assertEquals(FLOWER, middle(shown(mine[0], mine[1])));
        assertTrue(played("flower.wav"));
    }

    @Test
    @Config(qualifiers = "w450dp-h800dp-mdpi")
    public void numbersAreDrawnOnACellAsLargeAsItsPicture() throws Exception
    {
        // the 48px pictures need no scaling for a 48px cell
        start();
        assertEquals(48, assets().open.getWidth());
        choose(Settings.MODE_MIN, Settings.STYLE_MINE, Settings.BOARD_BLUE, false);
        // The one picture differs from the open picture only by the number drawn on it.
        assertFalse(assets().one.sameAs(assets().open));
    }
}
