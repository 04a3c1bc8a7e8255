/*
 * Process-wide store for four game preferences, kept as public fields and mirrored to a private
 * SharedPreferences file. load overwrites the fields from storage and save writes them back. The
 * integer constants are the values other screens compare these fields against.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.content.SharedPreferences;

public final class Settings
{
    // Game setting values
    public static final int MODE_MIN = 0;
    public static final int MODE_MEDIUM = 1;
    public static final int MODE_MAX = 2;

    public static final int STYLE_MINE = 0;
    public static final int STYLE_FLOWER = 1;

    public static final int BOARD_GRAY = 0;
    public static final int BOARD_BLUE = 1;
    public static final int BOARD_GREEN = 2;

    /**
     * Created lazily on the first getInstance call; later calls ignore their context argument.
     */
    private static Settings instance = null;

    private Context context;

    private SharedPreferences pref;
    private SharedPreferences.Editor edit;

    public int mode;
    public int board;
    public int style;
    public boolean soundEnabled;

    /**
     * The fields start at the same defaults load uses for missing keys, so reading them before
     * load gives the same result as a fresh install.
     */
    private Settings(Context context)
    {
        this.context = context;

        pref = context.getSharedPreferences("minesweeper", Context.MODE_PRIVATE);
        // A single Editor is kept and reused for every write.
        edit = pref.edit();

        mode = Settings.MODE_MEDIUM;
        board = Settings.BOARD_GRAY;
        style = Settings.STYLE_MINE;
        soundEnabled = true;
    }

    public static Settings getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new Settings(context);
        }

        return instance;
    }

    private int getInt(String currPref, int defaultValue)
    {
        return pref.getInt(currPref, defaultValue);
    }

    private boolean getBoolean(String currPref, boolean defaultValue)
    {
        return pref.getBoolean(currPref, defaultValue);
    }

    private String getString(String currPref, String defaultValue)
    {
        return pref.getString(currPref, defaultValue);
    }

    /**
     * Each put commits synchronously, so save performs four separate commits in order.
     */
    private void putInt(String currPref, int value)
    {
        edit.putInt(currPref, value);
        edit.commit();
    }

    private void putBoolean(String currPref, boolean value)
    {
        edit.putBoolean(currPref, value);
        edit.commit();
    }

    private void putString(String currPref, String value)
    {
        edit.putString(currPref, value);
        edit.commit();
    }

    /**
     * Missing keys fall back to defaults; on a fresh install this gives MODE_MEDIUM, the gray
     * board, the mine style and sound on.
     */
    public void load()
    {
        mode = getInt("BOARD_MODE", Settings.MODE_MEDIUM);
        board = getInt("BOARD_COLOR", Settings.BOARD_GRAY);
        style = getInt("BOARD_STYLE", Settings.STYLE_MINE);
        soundEnabled = getBoolean("SOUND", true);
    }

    public void save()
    {
        putInt("BOARD_MODE", mode);
        putInt("BOARD_COLOR", board);
        putInt("BOARD_STYLE", style);
        putBoolean("SOUND", soundEnabled);
    }
}
