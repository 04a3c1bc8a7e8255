/*
 * Draws the board as a grid of Cell objects and turns touches into model calls. A tap finds the
 * cell under the finger and opens it, a long press toggles its flag, and a swipe shifts every cell
 * by a clamped offset. The model reports back through updateCell, which redraws the view, while
 * the flag count, timer, end of game and button reset pass straight on to the view listener.
 * setModel must be called before any touch or startNewGame, and setViewListener before the model
 * first reports, since both fields start null and are used unchecked.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrarex.minesweeper.interfaces.ModelInterface;
import com.telrarex.minesweeper.interfaces.ViewInterface;

/**
 * The board drawn on a canvas, one Cell per position. A tap opens the cell under the finger, a
 * long press flags it, and a swipe scrolls a board larger than the view.
 */
public class DrawView extends View implements ViewInterface, ModelInterface.ModelListenerInterface
{
    protected int mRowCount = 0;
    protected int mColumnCount = 0;

    Cell[][] mCells = null;
    ModelInterface mModel = null;
    private ViewListenerInterface mViewListener = null;
    private Point mOffset = new Point(0, 0);
    private Paint mPaint = new Paint();

    public DrawView(Context context)
    {
        super(context);
    }

    /**
     * Lays out the cells; subclasses call it once they have set the row and column counts.
     */
    protected void init(Context context)
    {
        // Cell i,j sits at padding + j·step across and padding + i·step down; with a size of 40
        // and a margin of 2 the step is 42, so column 3 starts at padding + 126.
        int size = SizeConfig.getCellSize();
        int step = size + SizeConfig.getCellMargin();
        int padding = SizeConfig.getBoardPadding();

        mCells = new Cell[mRowCount][mColumnCount];

        for (int i = 0; i < mRowCount; i++)
        {
            for (int j = 0; j < mColumnCount; j++)
            {
                mCells[i][j] = new Cell(context, new Point(padding + j * step, padding + i * step), size, i, j);
            }
        }

        // Both directions of a swipe go to the same scroll call with the distance as given, so the
        // distance's sign must carry the direction.
        setOnTouchListener(new OnSwipeTouchListener(context)
        {
            @Override
            public void onClick(float x, float y)
            {
                Cell cell = findCell(x, y);

                if (cell != null)
                {
                    mModel.openCell(cell.getRow(), cell.getColumn());
                }
            }

            @Override
            public void onLongClick(float x, float y)
            {
                Cell cell = findCell(x, y);

                if (cell != null)
                {
                    mModel.setFlag(cell.getRow(), cell.getColumn());
                }
            }

            @Override
            public void onSwipeLeft(float distance)
            {
                scroll(distance, 0);
            }

            @Override
            public void onSwipeRight(float distance)
            {
                scroll(distance, 0);
            }

            @Override
            public void onSwipeUp(float distance)
            {
                scroll(0, distance);
            }

            @Override
            public void onSwipeDown(float distance)
            {
                scroll(0, distance);
            }
        });
    }

    /**
     * Searches every cell's drawn square in turn. A point in the padding or in a margin between
     * cells hits none and gives null, so that tap or long press is ignored. Locations follow the
     * scroll offset, as the swipe test checks, so the hit test matches what is drawn.
     */
    private Cell findCell(float x, float y)
    {
        for (Cell[] row : mCells)
        {
            for (Cell cell : row)
            {
                Point location = cell.getLocation();

                if (x >= location.x && x < location.x + cell.getSize()
                        && y >= location.y && y < location.y + cell.getSize())
                {
                    return cell;
                }
            }
        }

        return null;
    }

    /**
     * Moves the board by the swipe, so that no edge comes further in than the view's own edge.
     */
    private void scroll(float dx, float dy)
    {
        int step = SizeConfig.getCellSize() + SizeConfig.getCellMargin();
        // The board spans padding on both sides and a margin after each cell but the last; with 16
        // columns, step 42, padding 10 and margin 2 the width is 672 + 18 = 690.
        int edges = 2 * SizeConfig.getBoardPadding() - SizeConfig.getCellMargin();
        int boardWidth = mColumnCount * step + edges;
        int boardHeight = mRowCount * step + edges;

        mOffset = new Point(clamp(mOffset.x + (int) dx, getWidth() - boardWidth),
                clamp(mOffset.y + (int) dy, getHeight() - boardHeight));

        for (Cell[] row : mCells)
        {
            for (Cell cell : row)
            {
                cell.setOffset(mOffset);
            }
        }

        invalidate();
    }

    /**
     * Keeps the offset between min and 0, or at 0 when min is positive because the board fits.
     * With a view 500 wide and a board 690 wide, min is −190, so an offset of −300 becomes −190
     * and +20 becomes 0.
     */
    private static int clamp(int offset, int min)
    {
        return Math.max(Math.min(offset, 0), Math.min(min, 0));
    }

    public void startNewGame()
    {
        mModel.startNewGame();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The background is painted first so that it shows through the margins and padding between
        // cells.
        canvas.drawColor(ContextCompat.getColor(getContext(), BitmapAssets.getInstance(getContext()).colorBackground));

        for (Cell[] row : mCells)
        {
            for (Cell cell : row)
            {
                cell.draw(canvas, mPaint);
            }
        }
    }

    @Override
    public void setViewListener(ViewListenerInterface l)
    {
        mViewListener = l;
    }

    @Override
    public void setModel(ModelInterface model)
    {
        mModel = model;
        mModel.setModelListener(this);
    }

    @Override
    public void updateCell(int i, int j, int value)
    {
        // Every cell change redraws the whole view.
        mCells[i][j].update(value);
        invalidate();
    }

    @Override
    public void updateFlagCount(int value)
    {
        mViewListener.updateFlagCount(value);
    }

    @Override
    public void updateTimer(int time)
    {
        mViewListener.updateTimer(time);
    }

    @Override
    public void gameFinish(boolean status)
    {
        mViewListener.gameFinish(status);
    }

    @Override
    public void updateButton()
    {
        mViewListener.updateButton();
    }
}
