/*
 * Shows one cell of the board as a TextView that remembers its row and column. A new cell starts
 * closed; update maps the FLAG, MINE and CLOSE values from ModelInterface to those looks and
 * treats any other value as a number to show, where 0 means an empty opened cell.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.telrarex.minesweeper.interfaces.ModelInterface;

public class OneCell extends TextView
{
    /**
     * Position is fixed at construction and only read back through getRow and getColumn.
     */
    int mRow = 0;
    int mColumn = 0;

    Context mContext = null;

    public OneCell(Context context, int row, int column)
    {
        super(context);

        mContext = context;
        mRow = row;
        mColumn = column;

        setClosed();
    }

    public final int getRow()
    {
        return mRow;
    }

    public final int getColumn()
    {
        return mColumn;
    }

    /**
     * The special values are checked first; everything else, including 0, goes to setValue.
     */
    public void update(int value)
    {
        if (value == ModelInterface.FLAG)
        {
            setFlag();
        }
        else if (value == ModelInterface.MINE)
        {
            setMine();
        }
        else if (value == ModelInterface.CLOSE)
        {
            setClosed();
        }
        else
        {
            setValue(value);
        }
    }

    /**
     * A closed cell hides its contents under the button drawable in the foreground and clears any
     * number.
     */
    public void setClosed()
    {
        setForeground(getResources().getDrawable(R.drawable.button));
        setText("");
    }

    public void setOpened()
    {
        setForeground(null);
        setBackgroundColor(getContext().getColor(R.color.colorBackground));
    }

    public void setMine()
    {
        setForeground(null);
        setBackgroundColor(mContext.getColor(R.color.colorBackground));
        setForeground(mContext.getDrawable(R.drawable.mine));
    }

    /**
     * Only the foreground is replaced; text and background colour are left as they were.
     */
    public void setFlag()
    {
        setForeground(mContext.getDrawable(R.drawable.flagbtn));
    }

    public void setValue(int value)
    {
        // Zero shows an opened cell with no number.
        if (value == 0)
        {
            setOpened();
        }
        else
        {
            setForeground(null);
            setBackgroundColor(getContext().getColor(R.color.colorBackground));
            setText(Integer.toString(value));

            // Values 1 to 8 each get their own colour resource; any other value stays black, e.g.
            // 9 is shown in black bold.
            int color = Color.BLACK;

            if (value == 1)
            {
                color = getContext().getColor(R.color.colorValue1);
            }
            else if (value == 2)
            {
                color = getContext().getColor(R.color.colorValue2);
            }
            else if (value == 3)
            {
                color = getContext().getColor(R.color.colorValue3);
            }
            else if (value == 4)
            {
                color = getContext().getColor(R.color.colorValue4);
            }
            else if (value == 5)
            {
                color = getContext().getColor(R.color.colorValue5);
            }
            else if (value == 6)
            {
                color = getContext().getColor(R.color.colorValue6);
            }
            else if (value == 7)
            {
                color = getContext().getColor(R.color.colorValue7);
            }
            else if (value == 8)
            {
                color = getContext().getColor(R.color.colorValue8);
            }

            setTextColor(color);
            setTypeface(Typeface.DEFAULT_BOLD);
        }

    }
}
