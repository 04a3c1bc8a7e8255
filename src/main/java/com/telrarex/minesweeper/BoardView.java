/*
 * Lays out a grid of OneCell views as a TableLayout with one TableRow per row, sized from
 * SizeConfig. The constructor stores the dimensions and calls makeBoard, which creates every cell
 * through makeCell and appends it to mCellList in row-major order. Cell taps and long presses are
 * turned into row and column callbacks through ClickListener. updateCell maps a row and column
 * back to a list index and passes the model value to that cell.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;

public class BoardView extends TableLayout {
    /**
     * Index of a cell is row * mColumnCount + column because cells are appended row by row.
     */
    private ArrayList<OneCell> mCellList = null;
    private int mWidth = 0;
    private int mHeight = 0;
    private int mColumnCount = 0;
    private int mRowCount = 0;
    /**
     * For a 9 by 9 board this is 81, used as the list's starting capacity.
     */
    private int mSize = 0; // total cell number

	private SizeConfig mSizeConfig = null;

    /**
     * Null until a listener is set; clicks are ignored while null.
     */
    private ClickListener mSingleClick = null;
    private ClickListener mLongClick = null;

    public BoardView(Context context, SizeConfig sizeConfig, int columnCount, int rowCount) {
		super(context);
        this.mSizeConfig = sizeConfig;

        // Width is fixed by SizeConfig, while height depends on the column and row counts.
        this.mWidth = SizeConfig.getBoardWidth();
        this.mHeight = SizeConfig.getBoardHeight(columnCount, rowCount);
        this.mColumnCount = columnCount;
        this.mRowCount = rowCount;
        this.mSize = columnCount * rowCount;
        this.mCellList = new ArrayList<>(this.mSize);
        this.makeBoard();
	}

    /**
     * Called once from the constructor after the counts and sizes are set.
     */
    void makeBoard() {
        TableLayout.LayoutParams params = new TableLayout.LayoutParams();
        params.height = this.mHeight;
        params.width = this.mWidth;
        params.weight = 0;
        this.setLayoutParams(params);
        // This color shows through the padding and cell margins as grid lines.
        this.setBackgroundColor(getContext().getColor(R.color.colorGrid)); // cell border
        int padding = SizeConfig.getBoardPadding();
        this.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < this.mRowCount; i++) {
            TableRow newRow = new TableRow(getContext());

            TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams();
            // Weight 1 shares the board height equally among rows.
            rowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rowParams.weight = 1;
            newRow.setLayoutParams(rowParams);
            newRow.setBackgroundColor(getContext().getColor(R.color.colorGrid)); // cell border

            for (int j = 0; j < this.mColumnCount; j++) {
                newRow.addView(makeCell(i, j));
            }
            // Inserting at index i keeps rows in top-to-bottom order.
            addView(newRow, i);
        }
    }
    OneCell makeCell(int row, int column)
    {
		// Reads mSingleClick when a click happens, so a listener set after the board is built
		// still receives events.
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view instanceof OneCell) {
                    OneCell cell = (OneCell) view;
                    // call single click event
                    if (mSingleClick != null)
                        mSingleClick.onClick(cell.getRow(), cell.getColumn());

				}
			}
		};
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (view instanceof OneCell) {
                    OneCell cell = (OneCell) view;
                    // call long click event
                    if (mLongClick != null)
                        mLongClick.onClick(cell.getRow(), cell.getColumn());
                }
                // Returning true consumes the long press, so the single-click handler does not
                // also fire.
                return true;
            }
        };
        // set layout for cell
        TableRow.LayoutParams params = new TableRow.LayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.weight = 1;
        params.gravity = Gravity.FILL;
        // set margin between cells
        params.leftMargin = params.topMargin = SizeConfig.getCellMargin();

		OneCell cell = new OneCell(getContext(), row, column);
        cell.setWidth(-1);
        cell.setHeight(-1);
        cell.setLayoutParams(params);
        cell.setPadding(0, 0, 0 ,0);
        cell.setGravity(Gravity.CENTER);
        cell.setOnClickListener(clickListener);
        cell.setOnLongClickListener(longClickListener);

        // Appended in creation order, which matches the row-major index used by updateCell.
        this.mCellList.add(cell);
		return cell;
	}

	public void setSingleClickListener(ClickListener listener) {
		this.mSingleClick = listener;
	}
	public void setLongClickListener(ClickListener listener) {
		this.mLongClick = listener;
	}

    // update the cell state value to the view
    public void updateCell(int row, int column, int value)
    {
        // With 9 columns, row 2 column 3 gives index 21; only this combined index is
        // range-checked, so callers must keep column below mColumnCount.
        int i = row * mColumnCount + column; // get index of the cell
        if (i < this.mCellList.size() && i >= 0)
            this.mCellList.get(i).update(value);
    }

    /**
     * Receives the tapped cell's row and column; the same type serves single and long clicks.
     */
    public interface ClickListener {
		void onClick(int row, int column);
	}
}
