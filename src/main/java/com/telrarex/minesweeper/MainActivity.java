package com.telrarex.minesweeper;

import android.app.Activity;
import android.os.Bundle;

/**
 * Entry point: sizes everything from the display, then shows the game.
 */
public class MainActivity extends Activity
{
    private GameView mGameView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // BitmapAssets reads the cell size, so the display must be known before the game is built.
        SizeConfig.init(getWindowManager().getDefaultDisplay());

        mGameView = new MinesweeperGame(this);
        setContentView(mGameView);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        mGameView.save();
    }
}
