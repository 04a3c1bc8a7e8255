/*
 * Draws one board square directly on a Canvas at its location plus an offset, using a bitmap taken
 * from the BitmapAssets singleton. update maps a model value (flag, mine, closed or a neighbor
 * count) to the matching bitmap. Bitmaps are looked up when the state changes, so a restyle shows
 * on a cell only after its next update.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.telrarex.minesweeper.interfaces.ModelInterface;

public class Cell {
    private Context mContext;
    private Point mLocation;
    /**
     * Starts at (0, 0) and is added to the location both when drawing and in getLocation.
     */
    private Point mOffset;
    private int mSize;
    private Bitmap mCurrentBitmap;
    int mRow = 0;
    int mColumn = 0;

    Cell(Context context, Point location, int size, int row, int column) {
        this.mContext = context;
        this.mLocation = location;
        this.mSize = size;
        this.mRow = row;
        this.mColumn = column;
        mOffset = new Point(0, 0);
        // Starts as a closed button until update changes it.
        mCurrentBitmap = BitmapAssets.getInstance(context).button; // default bitmap
    }
    public void setOffset(Point offset)
    {
        // Stores the given Point object itself, so later changes to it move the cell.
        mOffset = offset;
    }
    public Point getLocation() {
        // Returns a new Point; location (40, 80) with offset (10, 0) gives (50, 80).
        return new Point(mLocation.x + mOffset.x, mLocation.y + mOffset.y);
    }
    public int getSize() {
        return mSize;
    }

    void draw(Canvas canvas, Paint paint) {
        // Draws from the top-left corner; the bitmap is already scaled to the cell size, so mSize
        // plays no part here.
        canvas.drawBitmap(mCurrentBitmap, mLocation.x + mOffset.x, mLocation.y + mOffset.y, paint);
    }
    public final int getRow() { return mRow; }
    public final int getColumn() { return mColumn; }
    public void update(int value)
    {
        // Special values are checked first; any value that matches none of them is treated as a
        // neighbor count.
        if (value == ModelInterface.FLAG) // add flag
            setFlag();
        else if (value == ModelInterface.MINE) // add mine
            setMine();
        else if (value == ModelInterface.CLOSE) // reset to close button
            setClosed();
        else // add number
            setValue(value);
    }
    public void setClosed()
    {
        mCurrentBitmap = BitmapAssets.getInstance(mContext).button;
    }
    public void setOpened()
    {
        mCurrentBitmap = BitmapAssets.getInstance(mContext).open;
    }
    public void setMine()
    {
        mCurrentBitmap = BitmapAssets.getInstance(mContext).mine;
    }
    public void setFlag()
    {
        mCurrentBitmap = BitmapAssets.getInstance(mContext).flag;
    }
    public void setValue(int value)
    {
        // Zero shows a plain open square; values outside 0 to 8 leave the current bitmap
        // unchanged.
        if (value == 0) {
            setOpened();
            return;
        }
        else if (value == 1) // text color set by bitmap
            mCurrentBitmap = BitmapAssets.getInstance(mContext).one;
        else if (value == 2)
            mCurrentBitmap = BitmapAssets.getInstance(mContext).two;
        else if (value == 3)
            mCurrentBitmap = BitmapAssets.getInstance(mContext).three;
        else if (value == 4)
            mCurrentBitmap = BitmapAssets.getInstance(mContext).four;
        else if (value == 5)
            mCurrentBitmap = BitmapAssets.getInstance(mContext).five;
        else if (value == 6)
            mCurrentBitmap = BitmapAssets.getInstance(mContext).six;
        else if (value == 7)
            mCurrentBitmap = BitmapAssets.getInstance(mContext).seven;
        else if (value == 8)
            mCurrentBitmap = BitmapAssets.getInstance(mContext).eight;
    }

}
