/*
 * Largest board preset, 30 rows by 16 columns; the counts are assigned before init runs and the
 * GameModel is built with them.
 */
package com.telrarex.minesweeper;

import android.content.Context;

public class MaximumDrawView extends DrawView
{
    public MaximumDrawView(Context context)
    {
        super(context);

        mRowCount = 30;
        mColumnCount = 16;

        init(context);

        GameModel model = new GameModel(context, mRowCount, mColumnCount);

        setModel(model);
    }
}
