/*
 * GameView subtype with no added behaviour; constructing it builds the same settings-driven game
 * screen.
 */
package com.telrarex.minesweeper;

import android.content.Context;

public class MinesweeperGame extends GameView
{
    public MinesweeperGame(Context context)
    {
        super(context);
    }
}
