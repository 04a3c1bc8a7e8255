/*
 * Board preset of 16 by 16 cells; the counts are assigned before init runs and the GameModel is
 * built with them.
 */
package com.telrarex.minesweeper;

import android.content.Context;

public class MediumDrawView extends DrawView
{
    public MediumDrawView(Context context)
    {
        super(context);

        mRowCount = 16;
        mColumnCount = 16;

        init(context);

        GameModel model = new GameModel(context, mRowCount, mColumnCount);

        setModel(model);
    }
}
