/*
 * Builds a BoardView directly, apart from the activity. It checks that the cell at child 7 of
 * table row 2 reports row 2, column 7 to the click and long-click listeners. It also checks that
 * updateCell shows a count as coloured text with no picture, and a flag or a mine as a foreground
 * picture. SizeConfig is first set up from the default display, as the activity does.
 */
package com.telrarex.minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.WindowManager;
import android.widget.TableRow;

import com.telrarex.minesweeper.interfaces.ModelInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoardViewTest
{
    @Test
    public void cellsReportTheirRowAndColumnAndShowTheirValue()
    {
        Context context = RuntimeEnvironment.getApplication();
        SizeConfig.init(context.getSystemService(WindowManager.class).getDefaultDisplay());
        BoardView board = new BoardView(context, new SizeConfig(), 9, 5);

        List<String> clicks = new ArrayList<>();
        board.setSingleClickListener((row, column) -> clicks.add("click " + row + "," + column));
        board.setLongClickListener((row, column) -> clicks.add("long " + row + "," + column));
        // The row comes from the TableRow's index and the column from the cell's position within
        // that row.
        OneCell cell = (OneCell) ((TableRow) board.getChildAt(2)).getChildAt(7);
        cell.performClick();
        cell.performLongClick();
        assertEquals(Arrays.asList("click 2,7", "long 2,7"), clicks);

        board.updateCell(2, 7, 3);
        // A count leaves no foreground, so the number text is what shows.
        assertNull(cell.getForeground());
        assertEquals("3", cell.getText().toString());
        assertEquals(context.getColor(R.color.colorValue3), cell.getCurrentTextColor());

        board.updateCell(2, 7, ModelInterface.FLAG);
        assertEquals(R.drawable.flagbtn, shadowOf(cell.getForeground()).getCreatedFromResId());

        OneCell last = (OneCell) ((TableRow) board.getChildAt(4)).getChildAt(8);
        board.updateCell(4, 8, ModelInterface.MINE);
        assertEquals(R.drawable.mine, shadowOf(last.getForeground()).getCreatedFromResId());
    }
}
