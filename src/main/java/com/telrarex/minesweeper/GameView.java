/*
 * Restores saved preferences into the Settings, BitmapAssets and AndroidAudio singletons, then
 * shows one Page at a time. It starts on a GamePage whose board size follows the stored difficulty
 * mode, and other pages replace it through changePage.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.widget.LinearLayout;

public class GameView extends LinearLayout
{
    private Context mContext = null;
    private Page mPage = null;
    private LinearLayout mLinearLayout = null;

    public GameView(Context context)
    {
        super(context);
        mContext = context;
        mLinearLayout = this;

        // load must run before the mode check so the board size comes from stored preferences
        // rather than the in-memory defaults.
        load();

        DrawView view;

        if (Settings.getInstance(mContext).mode == Settings.MODE_MIN)
        {
            view = new MinimumDrawView(mContext);
        }
        else if (Settings.getInstance(mContext).mode == Settings.MODE_MEDIUM)
        {
            view = new MediumDrawView(mContext);
        }
        else
        {
            // Any mode other than MIN or MEDIUM, including an unexpected stored value, gives the
            // 30 by 16 board.
            view = new MaximumDrawView(mContext);
        }

        changePage(new GamePage(mContext, this, view));
    }

    public void changePage(Page newPage)
    {
        mPage = newPage;

        // Clearing the children first keeps exactly one page on screen.
        mLinearLayout.removeAllViews();

        mLinearLayout.addView(mPage);
    }

    public void load()
    {
        Settings.getInstance(mContext).load();

        BitmapAssets.getInstance(mContext)
                .setBoardAndStyle(Settings.getInstance(mContext).board, Settings.getInstance(mContext).style);

        AndroidAudio.getInstance(mContext).setSoundEnabled(Settings.getInstance(mContext).soundEnabled);

        AndroidAudio.getInstance(mContext).setStyle(Settings.getInstance(mContext).style);
    }

    public void save()
    {
        Settings.getInstance(mContext).save();
    }
}
