/*
 * Builds the game screen as a vertical layout with the menu above the board. It acts as the
 * board's view listener, turning flag counts, time, win or loss and reset into menu changes. The
 * face starts a new game, which loads an interstitial and then asks the board's model for a fresh
 * board; the settings button swaps this page for the mode page. The listener is set before the
 * first startNewGame because the model reports the flag count and timer at once.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrarex.minesweeper.interfaces.ViewInterface;

/**
 * The game screen: the menu bar over the board. It shows what the board reports, starts a new
 * game from the face, and opens the settings page.
 */
public class GamePage extends Page implements ViewInterface.ViewListenerInterface
{
    private MenuView mMenuView = null;
    private DrawView mDrawView = null;
    private Advertising mAdvertising = null;

    public GamePage(Context context, GameView gameView, DrawView drawView)
    {
        super(context, gameView);

        setOrientation(VERTICAL);

        mMenuView = new MenuView(context);
        mDrawView = drawView;
        mAdvertising = new Advertising(context);

        // The board takes all the height that the menu leaves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1.0f;
        mDrawView.setLayoutParams(params);

        addView(mMenuView);
        addView(mDrawView);

        // Must come before startNewGame below, or the model's first reports would find no
        // listener.
        mDrawView.setViewListener(this);

        mMenuView.setStartNewGameListener(new MenuView.ClickListener()
        {
            @Override
            public void onClick()
            {
                startNewGame();
            }
        });

        mMenuView.setSettingsListener(new MenuView.ClickListener()
        {
            @Override
            public void onClick()
            {
                mGameView.changePage(new ModePage(mContext, mGameView));
            }
        });

        startNewGame();
    }

    private void startNewGame()
    {
        mAdvertising.load();
        mDrawView.startNewGame();
    }

    @Override
    public void updateFlagCount(int val)
    {
        mMenuView.setFlagCount(val);
    }

    @Override
    public void updateTimer(int val)
    {
        mMenuView.setTimer(val);
    }

    @Override
    public void gameFinish(boolean status)
    {
        mMenuView.setSmile(status ? MenuView.SMILE_WINNER : MenuView.SMILE_LOSER);

        // An ad is shown only if one has finished loading; otherwise the game ends without one.
        if (mAdvertising.isLoaded())
        {
            mAdvertising.show();
        }
    }

    @Override
    public void updateButton()
    {
        mMenuView.setSmile(MenuView.SMILE_STANDARD);
    }
}
