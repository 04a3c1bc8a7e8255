/*
 * Base screen that GameView swaps in. It holds the context and the owning GameView so subclasses
 * can call changePage, and its load and save do nothing by default.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.widget.LinearLayout;

public class Page extends LinearLayout
{
    protected Context mContext;
    protected GameView mGameView;

    public Page(Context context, GameView gameView)
    {
        super(context);

        mContext = context;
        mGameView = gameView;
    }

    public void load()
    {
    }

    public void save()
    {
    }
}
