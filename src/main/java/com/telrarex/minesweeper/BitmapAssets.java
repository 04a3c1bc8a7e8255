/*
 * Builds and holds one shared set of square cell images and theme resource ids, chosen by a board
 * style and a mine style. getInstance creates the single instance on its first call, and the
 * constructor loads the gray board with the mine image. setBoardAndStyle decodes the button, open,
 * flag and mine drawables for the style, scales each to the cell size from SizeConfig, then draws
 * the digits one to eight onto copies of the scaled open image. Readers such as Cell take the
 * public fields directly, so a restyle changes what every later lookup returns.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

// singleton class BitmapAsset
// get the corresponding bitmap of each cell according to user style
public final class BitmapAssets {
	/**
	 * Created by the first getInstance call; later calls return it and ignore their context
	 * argument.
	 */
	private static BitmapAssets instance = null;
	/**
	 * Kept from the first call and used for every later decode and color lookup.
	 */
	private Context context;
	/**
	 * After setBoardAndStyle each bitmap is cellSize by cellSize; one to eight are the open image
	 * with a colored digit drawn on it.
	 */
	public Bitmap button, open, one, two, three, four, five, six, seven, eight, flag, mine;
	/**
	 * Resource ids (drawable, color and style), not resolved colors or objects.
	 */
	public int menuBackground;
	public int colorBackgroundLight, colorBackground;
	public int styleAlertDialog;
	// get the singleton instance
	public static BitmapAssets getInstance(Context context)
	{
		if (instance == null)
			instance = new BitmapAssets(context);
		return instance;
	}
	private BitmapAssets(Context context)
	{
		// Must be set before setBoardAndStyle runs, since that method decodes through it.
		this.context = context;
		// set default board style
		setBoardAndStyle(Settings.BOARD_GRAY, Settings.STYLE_MINE);
	}
	// set board style and mine style
	public void setBoardAndStyle(int boardStyle, int mineStyle)
	{
		// Read once per call, so images scaled here keep this size until setBoardAndStyle is
		// called again.
		int cellSize = SizeConfig.getCellSize();
		// default style
		if (boardStyle == Settings.BOARD_GRAY)
		{
			this.styleAlertDialog = R.style.AlertDialogCustom;
			this.colorBackgroundLight = R.color.colorBackground;
			this.colorBackground = R.color.colorBackground;
			this.menuBackground = R.drawable.menubackground;
			button = BitmapFactory.decodeResource(context.getResources(), R.drawable.button);
			open = BitmapFactory.decodeResource(context.getResources(), R.drawable.open);
			flag = BitmapFactory.decodeResource(context.getResources(), R.drawable.flagbtn);
			// Any mineStyle other than STYLE_MINE picks the flower image.
			if (mineStyle == Settings.STYLE_MINE)
				mine = BitmapFactory.decodeResource(context.getResources(), R.drawable.mine);
			else
				mine = BitmapFactory.decodeResource(context.getResources(), R.drawable.flower);
		}
		else if (boardStyle == Settings.BOARD_BLUE) {
			this.styleAlertDialog = R.style.AlertDialogCustomBlue;
			this.colorBackgroundLight = R.color.colorBackgroundLightBlue;
			this.colorBackground = R.color.colorBackgroundBlue;
			this.menuBackground = R.drawable.menubackground_blue;
			button = BitmapFactory.decodeResource(context.getResources(), R.drawable.button_blue);
			open = BitmapFactory.decodeResource(context.getResources(), R.drawable.open_blue);
			flag = BitmapFactory.decodeResource(context.getResources(), R.drawable.flagbtn_blue);
			if (mineStyle == Settings.STYLE_MINE)
				mine = BitmapFactory.decodeResource(context.getResources(), R.drawable.mine_blue);
			else
				mine = BitmapFactory.decodeResource(context.getResources(), R.drawable.flower_blue);
		}
		else {	// green style
			// Any boardStyle that is neither gray nor blue lands in this branch.
			this.styleAlertDialog = R.style.AlertDialogCustomGreen;
			this.colorBackgroundLight = R.color.colorBackgroundLightGreen;
			this.colorBackground = R.color.colorBackgroundGreen;
			this.menuBackground = R.drawable.menubackground_green;
			button = BitmapFactory.decodeResource(context.getResources(), R.drawable.button_green);
			open = BitmapFactory.decodeResource(context.getResources(), R.drawable.open_green);
			flag = BitmapFactory.decodeResource(context.getResources(), R.drawable.flagbtn_green);
			if (mineStyle == Settings.STYLE_MINE)
				mine = BitmapFactory.decodeResource(context.getResources(), R.drawable.mine_green);
			else
				mine = BitmapFactory.decodeResource(context.getResources(), R.drawable.flower_green);
		}
		// scale to square cell size
		button = Bitmap.createScaledBitmap(button, cellSize, cellSize, false);
		// With filtering turned off, the scaled image keeps hard pixel edges.
		open = Bitmap.createScaledBitmap(open, cellSize, cellSize, false);
		flag = Bitmap.createScaledBitmap(flag, cellSize, cellSize, false);
		mine = Bitmap.createScaledBitmap(mine, cellSize, cellSize, false);

		// get number bitmap
		one = drawStringOnBitmap(open, "1", ContextCompat.getColor(context, R.color.colorValue1));
		two = drawStringOnBitmap(open, "2", ContextCompat.getColor(context, R.color.colorValue2));
		three = drawStringOnBitmap(open, "3", ContextCompat.getColor(context, R.color.colorValue3));
		four = drawStringOnBitmap(open, "4", ContextCompat.getColor(context, R.color.colorValue4));
		five = drawStringOnBitmap(open, "5", ContextCompat.getColor(context, R.color.colorValue5));
		six = drawStringOnBitmap(open, "6", ContextCompat.getColor(context, R.color.colorValue6));
		seven = drawStringOnBitmap(open, "7", ContextCompat.getColor(context, R.color.colorValue7));
		eight = drawStringOnBitmap(open, "8", ContextCompat.getColor(context, R.color.colorValue8));
	}

	// draw a string and a color on the bitmap
	private static Bitmap drawStringOnBitmap(Bitmap image, String text, int color)
	{
		// set number in the cell
		int cellSize = SizeConfig.getCellSize();
		// Baseline sits at 65% of the cell height; with cellSize 80 this is y 52.
		int pixelHeight = (int)(cellSize * 0.65f);
		// Used both as the horizontal center and as the text size; with cellSize 80 the digit is
		// 40 pixels tall, centered at x 40.
		int pixelWidth = cellSize / 2;
		// A mutable ARGB_8888 copy, so the shared open bitmap stays unchanged while text is drawn.
		Bitmap output = image.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(output);
		canvas.drawBitmap(image, 0f, 0f, null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(pixelWidth);
		paint.setTextAlign(Paint.Align.CENTER);
		Typeface bold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		paint.setTypeface(bold);
		// With center alignment, x is the horizontal middle of the text and y is its baseline.
		canvas.drawText(text, pixelWidth, pixelHeight, paint);
		return output;
	}
}
