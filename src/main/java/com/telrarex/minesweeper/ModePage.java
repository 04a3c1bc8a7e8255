/*
 * Builds the settings page where the player picks difficulty, piece style, board colour and sound,
 * then applies the choice. The constructor creates the controls, checks a default in each group,
 * then overwrites those defaults from the Settings singleton so the page opens showing the stored
 * choices. Pressing OK writes the selections back into Settings, passes style and sound to the
 * AndroidAudio singleton and board and style to the BitmapAssets singleton, saves, and asks the
 * GameView to switch to a new GamePage with a DrawView built for the chosen difficulty.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class ModePage extends Page
{
    public ModePage(final Context context, final GameView gameView)
    {
        super(context, gameView);

        // layout setup
        this.setOrientation(VERTICAL);

        this.setBackgroundColor(getResources().getColor(BitmapAssets.getInstance(context).colorBackgroundLight));

        // components of the game settings page
        TextView tvDifficulty = new TextView(context);
        tvDifficulty.setText(R.string.difficulty);
        // Each option set has its own RadioGroup, so checking one button unchecks only the others
        // in that group.
        final RadioGroup rgDiff = new RadioGroup(context);

        final RadioButton rbMin = new RadioButton(context);
        rbMin.setText(R.string.beginner);
        final RadioButton rbMedium = new RadioButton(context);
        rbMedium.setText(R.string.intermediate);
        final RadioButton rbMax = new RadioButton(context);
        rbMax.setText(R.string.advanced);

        TextView tvStyle = new TextView(context);
        tvStyle.setText(R.string.selectGameStyle);
        final RadioGroup rgStyle = new RadioGroup(context);

        final RadioButton rbMine = new RadioButton(context);
        rbMine.setText(R.string.styleMinesweeper);
        final RadioButton rbFlower = new RadioButton(context);
        rbFlower.setText(R.string.styleFlowerGarden);

        TextView tvBoard = new TextView(context);
        tvBoard.setText(R.string.selectBoard);
        final RadioGroup rgBoard = new RadioGroup(context);

        final RadioButton rbGray = new RadioButton(context);
        rbGray.setText(R.string.boardGray);
        final RadioButton rbBlue = new RadioButton(context);
        rbBlue.setText(R.string.boardBlue);
        final RadioButton rbGreen = new RadioButton(context);
        rbGreen.setText(R.string.boardGreen);

        TextView tvSounds = new TextView(context);
        tvSounds.setText(R.string.playSounds);
        final CheckBox cbSound = new CheckBox(context);
        cbSound.setText(R.string.playSounds);

        Button btnOk = new Button(context);
        btnOk.setText("OK");

        // All controls sit in an inner vertical layout so they can be centred as one block inside
        // the page.
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(VERTICAL);

        ll.addView(tvDifficulty);

        ll.addView(rgDiff);
        rgDiff.addView(rbMin);
        rgDiff.addView(rbMedium);
        rgDiff.addView(rbMax);

        ll.addView(tvStyle);

        ll.addView(rgStyle);
        rgStyle.addView(rbMine);
        rgStyle.addView(rbFlower);

        ll.addView(tvBoard);

        ll.addView(rgBoard);
        rgBoard.addView(rbGray);
        rgBoard.addView(rbBlue);
        rgBoard.addView(rbGreen);

        ll.addView(tvSounds);

        ll.addView(cbSound);

        ll.addView(btnOk);

        this.addView(ll);

        // Every label, option, checkbox and button uses the one text size from SizeConfig.
        float textSize = SizeConfig.getTextSize();

        tvDifficulty.setTextSize(textSize);
        rbMin.setTextSize(textSize);
        rbMedium.setTextSize(textSize);
        rbMax.setTextSize(textSize);

        tvStyle.setTextSize(textSize);
        rbMine.setTextSize(textSize);
        rbFlower.setTextSize(textSize);

        tvBoard.setTextSize(textSize);
        rbGray.setTextSize(textSize);
        rbBlue.setTextSize(textSize);
        rbGreen.setTextSize(textSize);

        tvSounds.setTextSize(textSize);

        cbSound.setTextSize(textSize);

        btnOk.setTextSize(textSize);

        tvDifficulty.setTextColor(Color.DKGRAY);
        tvDifficulty.setTypeface(null, Typeface.BOLD);
        rbMin.setTextColor(Color.BLACK);
        rbMedium.setTextColor(Color.BLACK);
        rbMax.setTextColor(Color.BLACK);

        tvStyle.setTextColor(Color.DKGRAY);
        tvStyle.setTypeface(null, Typeface.BOLD);
        rbMine.setTextColor(Color.BLACK);
        rbFlower.setTextColor(Color.BLACK);

        tvBoard.setTextColor(Color.DKGRAY);
        tvBoard.setTypeface(null, Typeface.BOLD);
        rbBlue.setTextColor(Color.BLACK);
        rbGreen.setTextColor(Color.BLACK);

        tvSounds.setTextColor(Color.DKGRAY);
        tvSounds.setTypeface(null, Typeface.BOLD);
        cbSound.setTextColor(Color.BLACK);

        btnOk.setTextColor(Color.DKGRAY);

        // Defaults for when nothing else applies; the checks at the end of the constructor replace
        // them from Settings, except that a stored style matching neither constant leaves Mine
        // checked.
        rbMin.setChecked(true);
        rbMine.setChecked(true);
        rbGray.setChecked(true);

        cbSound.setChecked(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        params.weight = 0.0f;
        params.gravity = Gravity.FILL;

        this.setLayoutParams(params);

        // The inner layout wraps its content and is centred in the page; setVerticalGravity also
        // centres its children vertically.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.weight = 0.7f;
        params.gravity = Gravity.CENTER;

        ll.setVerticalGravity(Gravity.CENTER);
        ll.setLayoutParams(params);

        btnOk.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without a game view the button does nothing at all, so nothing is stored or
                // saved.
                if (mGameView != null)
                {
                    DrawView newDrawView = null;

                    // The difficulty choice both sets the stored mode and picks the DrawView
                    // subclass for the new game; with no difficulty checked, newDrawView stays
                    // null.
                    if (rbMin.isChecked())
                    {
                        Settings.getInstance(context).mode = Settings.MODE_MIN;
                        newDrawView = new MinimumDrawView(mContext);
                    }
                    else if (rbMedium.isChecked())
                    {
                        Settings.getInstance(context).mode = Settings.MODE_MEDIUM;
                        newDrawView = new MediumDrawView(mContext);
                    }
                    else if (rbMax.isChecked())
                    {
                        Settings.getInstance(context).mode = Settings.MODE_MAX;
                        newDrawView = new MaximumDrawView(mContext);
                    }

                    // Gray is the fallback for the board, as Mine is for the style, so these
                    // fields always receive one of the named constants.
                    if (rbBlue.isChecked())
                    {
                        Settings.getInstance(context).board = Settings.BOARD_BLUE;
                    }
                    else if (rbGreen.isChecked())
                    {
                        Settings.getInstance(context).board = Settings.BOARD_GREEN;
                    }
                    else
                    {
                        Settings.getInstance(context).board = Settings.BOARD_GRAY;
                    }

                    if (rbFlower.isChecked())
                    {
                        Settings.getInstance(context).style = Settings.STYLE_FLOWER;
                    }
                    else
                    {
                        Settings.getInstance(context).style = Settings.STYLE_MINE;
                    }

                    Settings.getInstance(context).soundEnabled = cbSound.isChecked();

                    // These calls read the Settings fields just assigned, so they must follow the
                    // assignments above; the audio and bitmap singletons then hold the new sound,
                    // style and board before the new page is built.
                    AndroidAudio.getInstance(mContext).setSoundEnabled(cbSound.isChecked());

                    AndroidAudio.getInstance(mContext).setStyle(Settings.getInstance(context).style);

                    BitmapAssets.getInstance(mContext)
                            .setBoardAndStyle(Settings.getInstance(context).board, Settings.getInstance(context).style);

                    // Saved once, after every field is set, so all choices are written together.
                    Settings.getInstance(mContext).save();

                    // The settings are already saved at this point even if no page change happens.
                    if (newDrawView != null)
                    {
                        mGameView.changePage(new GamePage(mContext, mGameView, newDrawView));
                    }
                }
            }
        });

        // Restores the stored difficulty; any mode other than MIN or MEDIUM shows the advanced
        // option.
        if (Settings.getInstance(context).mode == Settings.MODE_MIN)
        {
            rbMin.setChecked(true);
        }
        else if (Settings.getInstance(context).mode == Settings.MODE_MEDIUM)
        {
            rbMedium.setChecked(true);
        }
        else
        {
            rbMax.setChecked(true);
        }

        // Any board value other than blue or green shows gray, matching the fallback used when OK
        // is pressed.
        if (Settings.getInstance(context).board == Settings.BOARD_BLUE)
        {
            rbBlue.setChecked(true);
        }
        else if (Settings.getInstance(context).board == Settings.BOARD_GREEN)
        {
            rbGreen.setChecked(true);
        }
        else
        {
            rbGray.setChecked(true);
        }

        if (Settings.getInstance(context).style == Settings.STYLE_MINE)
        {
            rbMine.setChecked(true);
        }
        else if (Settings.getInstance(context).style == Settings.STYLE_FLOWER)
        {
            rbFlower.setChecked(true);
        }

        // The checkbox starts from the stored sound flag, replacing the default set above.
        cbSound.setChecked(Settings.getInstance(context).soundEnabled);
    }
}
