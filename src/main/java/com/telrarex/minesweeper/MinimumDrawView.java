/*
 * Smallest board preset, 9 by 9 cells; the counts are assigned before init runs and the GameModel
 * is built with them.
 */
package com.telrarex.minesweeper;

import android.content.Context;

public class MinimumDrawView extends DrawView
{
    public MinimumDrawView(Context context)
    {
        super(context);

        mRowCount = 9;
        mColumnCount = 9;

        init(context);

        GameModel model = new GameModel(context, mRowCount, mColumnCount);

        setModel(model);
    }
}
