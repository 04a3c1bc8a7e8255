/*
 * Holds one board's rules. startNewGame clears both grids, scatters mines at random and counts
 * each safe cell's mined neighbours; openCell and setFlag then change the player's grid. Every
 * cell change, the flag count, the timer, the end and the button reset go to the single listener.
 * A Runnable on the main looper ticks the timer once a second from the first open until a mine, a
 * win or a new game removes it. mFinished blocks both moves after the end, and setModelListener
 * must come before startNewGame because every report goes to the listener unchecked.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telrarex.minesweeper.interfaces.ModelInterface;

import java.util.ArrayDeque;
import java.util.Random;

/**
 * The rules of one board: mines, neighbour counts, flags, the timer, and the end of the game.
 */
public class GameModel implements ModelInterface
{
    private Context mContext;
    private int mRowCount;
    private int mColumnCount;
    private int mMineCount;

    // MINE or the count of neighbouring mines
    int[][] mField;
    // CLOSE, FLAG, or the opened value
    int[][] mState;

    private int mFlagCount = 0;
    private int mOpenCount = 0;
    private int mTime = 0;
    private boolean mStarted = false;
    private boolean mFinished = false;

    private ModelListenerInterface mListener = null;
    private Random mRandom = new Random();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself, so the first tick comes one second after the first open and each later one a
     * second after that; removeCallbacks is the only thing that stops it.
     */
    private Runnable mTick = new Runnable()
    {
        @Override
        public void run()
        {
            updateTimer(++mTime);
            mHandler.postDelayed(this, 1000);
        }
    };

    public GameModel(Context context, int rowCount, int columnCount)
    {
        mContext = context;
        mRowCount = rowCount;
        mColumnCount = columnCount;

        // 10 mines on 9 x 9, 40 on 16 x 16, 99 on 30 x 16
        int cells = rowCount * columnCount;
        // Boards of other sizes take the next band up: 8 × 8 has 64 cells and gets 10 mines, and
        // 20 × 20 has 400 cells and gets 99.
        mMineCount = cells <= 81 ? 10 : cells <= 256 ? 40 : 99;

        mField = new int[rowCount][columnCount];
        mState = new int[rowCount][columnCount];
    }

    @Override
    public void setModelListener(ModelListenerInterface l)
    {
        mListener = l;
    }

    @Override
    public void startNewGame()
    {
        // The old tick is removed first, so a game restarted mid-play leaves no second timer
        // running.
        mHandler.removeCallbacks(mTick);
        mStarted = false;
        mFinished = false;
        mFlagCount = 0;
        mOpenCount = 0;
        mTime = 0;

        for (int i = 0; i < mRowCount; i++)
        {
            for (int j = 0; j < mColumnCount; j++)
            {
                mField[i][j] = ZERO;
                mState[i][j] = CLOSE;
                updateCell(i, j, CLOSE);
            }
        }

        // Draws positions until mMineCount distinct ones are mines; a draw that lands on a mine
        // already placed is retried without being counted.
        for (int placed = 0; placed < mMineCount; )
        {
            int i = mRandom.nextInt(mRowCount);
            int j = mRandom.nextInt(mColumnCount);

            if (mField[i][j] != MINE)
            {
                // Marked before the neighbour loop, so the mine's own square, which lies in its 3
                // × 3 block, is skipped rather than counted. A safe cell touched by two mines is
                // incremented twice and holds 2.
                mField[i][j] = MINE;
                placed++;

                // every neighbour that is no mine counts this one
                for (int r = Math.max(i - 1, 0); r <= Math.min(i + 1, mRowCount - 1); r++)
                {
                    for (int c = Math.max(j - 1, 0); c <= Math.min(j + 1, mColumnCount - 1); c++)
                    {
                        if (mField[r][c] != MINE)
                        {
                            mField[r][c]++;
                        }
                    }
                }
            }
        }

        // The counter shows mines minus flags, which is the full mine count while no flag is set.
        updateFlagCount(mMineCount);
        updateTimer(0);
        updateButton();
    }

    /**
     * Opens a closed cell and returns its value; a cell that is flagged or open, or a finished
     * game, gives UNDEFINED and changes nothing.
     */
    @Override
    public int openCell(int i, int j)
    {
        if (mFinished || mState[i][j] != CLOSE)
        {
            return UNDEFINED;
        }

        AndroidAudio audio = AndroidAudio.getInstance(mContext);

        // The timer starts on the first successful open, not at startNewGame, so an untouched
        // board keeps showing 0.
        if (!mStarted)
        {
            mStarted = true;
            mHandler.postDelayed(mTick, 1000);
        }

        if (mField[i][j] == MINE)
        {
            // finish comes first, so the timer stops and no further move is accepted while the
            // mines are shown.
            finish();

            for (int r = 0; r < mRowCount; r++)
            {
                for (int c = 0; c < mColumnCount; c++)
                {
                    if (mField[r][c] == MINE)
                    {
                        // Every mine is shown as MINE, whether or not it carried a flag.
                        mState[r][c] = MINE;
                        updateCell(r, c, MINE);
                    }
                }
            }

            audio.playSound(audio.mineCellSound, 1.0f);
            audio.playVibrator(500);
            gameFinish(false);

            return MINE;
        }

        audio.playSound(audio.openCellSound, 1.0f);

        // flood: an empty cell opens its closed neighbours, and so on
        ArrayDeque<int[]> pending = new ArrayDeque<>();
        // Uses an explicit stack instead of recursion. The same cell can be pushed more than once,
        // and the state check below drops repeats, flagged cells, and the cell itself when its own
        // 3 × 3 loop pushes it again.
        pending.push(new int[] { i, j });

        while (!pending.isEmpty())
        {
            int[] cell = pending.pop();
            int r0 = cell[0];
            int c0 = cell[1];

            if (mState[r0][c0] != CLOSE)
            {
                continue;
            }

            mState[r0][c0] = mField[r0][c0];
            mOpenCount++;
            updateCell(r0, c0, mField[r0][c0]);

            // Only a zero spreads; a numbered cell opens, but the flood stops there.
            if (mField[r0][c0] == ZERO)
            {
                for (int r = Math.max(r0 - 1, 0); r <= Math.min(r0 + 1, mRowCount - 1); r++)
                {
                    for (int c = Math.max(c0 - 1, 0); c <= Math.min(c0 + 1, mColumnCount - 1); c++)
                    {
                        pending.push(new int[] { r, c });
                    }
                }
            }
        }

        // A win means every safe cell is open: on 9 × 9 with 10 mines that is 71 opens, whatever
        // mix of taps and floods reached it.
        if (mOpenCount == mRowCount * mColumnCount - mMineCount)
        {
            finish();
            audio.playSound(audio.winSound, 1.0f);
            gameFinish(true);
        }

        // The result is the tapped cell's own value, even when the flood opened many more.
        return mField[i][j];
    }

    private void finish()
    {
        mFinished = true;
        mHandler.removeCallbacks(mTick);
    }

    /**
     * Flags a closed cell or takes its flag away; open cells and a finished game are left alone.
     */
    @Override
    public void setFlag(int i, int j)
    {
        // Any state above FLAG is taken as an opened value, so only CLOSE and FLAG get past; mines
        // shown after a loss are kept out by mFinished.
        if (mFinished || mState[i][j] > FLAG)
        {
            return;
        }

        if (mState[i][j] == FLAG)
        {
            mState[i][j] = CLOSE;
            mFlagCount--;
        }
        else
        {
            mState[i][j] = FLAG;
            mFlagCount++;
        }

        updateCell(i, j, mState[i][j]);
        // The counter reports mines left minus flags: 10 mines and 3 flags show 7.
        updateFlagCount(mMineCount - mFlagCount);

        AndroidAudio audio = AndroidAudio.getInstance(mContext);
        audio.playSound(audio.flagCellSound, 1.0f);
    }

    /**
     * The five report methods forward to the listener one to one, and the rest of the class
     * reports only through them.
     */
    @Override
    public void updateCell(int i, int j, int value)
    {
        mListener.updateCell(i, j, value);
    }

    @Override
    public void updateFlagCount(int value)
    {
        mListener.updateFlagCount(value);
    }

    @Override
    public void updateTimer(int time)
    {
        mListener.updateTimer(time);
    }

    @Override
    public void gameFinish(boolean status)
    {
        mListener.gameFinish(status);
    }

    @Override
    public void updateButton()
    {
        mListener.updateButton();
    }
}
