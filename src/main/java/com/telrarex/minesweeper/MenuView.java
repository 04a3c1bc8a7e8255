/*
 * Builds a horizontal menu bar for the game screen: a flag counter and flag icon, a spacer, the
 * face button that starts a new game, a settings button, then a clock icon and a time counter. The
 * constructor lays out every child once through makeMenu, and after that callers only change
 * content: setFlagCount and setTimer rewrite the counters, setSmile swaps the face image, and the
 * two listener setters register callbacks that the face and settings buttons forward their taps
 * to.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuView extends LinearLayout
{
    /**
     * Callback with no arguments, so owners of the menu need not handle View objects; the face and
     * settings buttons each forward their clicks to one of these.
     */
    public interface ClickListener
    {
        void onClick();
    }

    // Menu components
    private TextView mFlagTextView = null;
    private TextView mTimeTextView = null;
    private ImageButton mFlagImageButton = null;
    private ImageButton mTimeImageButton = null;
    private ImageButton mEmptyImageButton = null;
    private ImageButton mGameImageButton = null;
    private ImageButton mSettingsImageButton = null;

    /**
     * Both listeners may stay null; the click handlers check for null, so a tap before a listener
     * is set does nothing.
     */
    private ClickListener mStartNewGameListener = null;
    private ClickListener mSettingsListener = null;

    public MenuView(Context context)
    {
        super(context);
        makeMenu();
    }

    /**
     * Must run before any setter, because every child view is created here and the setters use
     * those views; the constructor calls it once.
     */
    void makeMenu()
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeConfig.getMenuHeight());

        // Zero weight keeps the bar at the fixed height from SizeConfig instead of taking a share
        // of spare space in a weighted parent LinearLayout.
        params.weight = 0.0f;
        params.gravity = Gravity.CENTER;

        int menuMargin = SizeConfig.getMenuMargin();

        setLayoutParams(params);
        setPadding(menuMargin, menuMargin, menuMargin, menuMargin);

        // Menu initialization
        mFlagTextView = new TextView(getContext());
        mFlagImageButton = new ImageButton(getContext());
        mEmptyImageButton = new ImageButton(getContext());
        mGameImageButton = new ImageButton(getContext());
        mSettingsImageButton = new ImageButton(getContext());
        mTimeImageButton = new ImageButton(getContext());
        mTimeTextView = new TextView(getContext());

        // The listener is looked up at tap time, so it can be replaced later without rebuilding
        // the menu.
        mGameImageButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mStartNewGameListener != null)
                {
                    mStartNewGameListener.onClick();
                }
            }
        });

        mSettingsImageButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mSettingsListener != null)
                {
                    mSettingsListener.onClick();
                }
            }
        });

        // One params object is shared by all five image buttons, so editing it later changes them
        // all; weight 1 makes them split equally the width left after the two fixed-width
        // counters.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        buttonParams.weight = 1.0f;
        buttonParams.gravity = Gravity.CENTER;

        mSettingsImageButton.setLayoutParams(buttonParams);
        mEmptyImageButton.setLayoutParams(buttonParams);
        mGameImageButton.setLayoutParams(buttonParams);
        mFlagImageButton.setLayoutParams(buttonParams);
        mTimeImageButton.setLayoutParams(buttonParams);

        // The counters get a fixed width from SizeConfig and no weight, so their width does not
        // depend on the text they show.
        LinearLayout.LayoutParams counterParams = new LinearLayout.LayoutParams(SizeConfig.getTextViewSize(), ViewGroup.LayoutParams.WRAP_CONTENT);

        counterParams.gravity = Gravity.CENTER;

        mFlagTextView.setLayoutParams(counterParams);
        mTimeTextView.setLayoutParams(counterParams);

        mFlagTextView.setText("000");
        mFlagTextView.setGravity(Gravity.CENTER);
        mFlagTextView.setTextSize(25.f);
        mFlagTextView.setBackgroundColor(Color.BLACK);
        mFlagTextView.setTextColor(Color.RED);

        mTimeTextView.setGravity(Gravity.CENTER);
        mTimeTextView.setTextSize(25.f);
        mTimeTextView.setBackgroundColor(Color.BLACK);
        mTimeTextView.setTextColor(Color.RED);
        mTimeTextView.setText("000");

        mTimeImageButton.setBackground(null);
        mTimeImageButton.setImageResource(R.drawable.clock);
        mEmptyImageButton.setBackground(null);
        mEmptyImageButton.setImageResource(R.mipmap.transparent);
        mGameImageButton.setBackground(null);
        // Must come after mGameImageButton is created above, because setSmile writes its image.
        setSmile(SMILE_STANDARD);
        mSettingsImageButton.setBackground(null);
        mSettingsImageButton.setImageResource(R.mipmap.settings);
        mFlagImageButton.setBackground(null);
        mFlagImageButton.setImageResource(R.drawable.flag);

        // Children are added left to right in this order, which fixes their order on screen.
        addView(mFlagTextView);
        addView(mFlagImageButton);
        addView(mEmptyImageButton);
        addView(mGameImageButton);
        addView(mSettingsImageButton);
        addView(mTimeImageButton);
        addView(mTimeTextView);

        // The background is the drawable whose resource id the BitmapAssets singleton holds.
        this.setBackground(this.getResources().getDrawable(
                BitmapAssets.getInstance(getContext()).menuBackground));
    }

    public void setStartNewGameListener(ClickListener listener)
    {
        mStartNewGameListener = listener;
    }

    public void setSettingsListener(ClickListener listener)
    {
        mSettingsListener = listener;
    }

    public void setFlagCount(int flagCount)
    {
        mFlagTextView.setText(to3NumFormat(flagCount));
    }

    public void setTimer(int time)
    {
        mTimeTextView.setText(to3NumFormat(time));
    }

    /**
     * Left-pads with zeros to at least three characters, e.g. 7 gives 007 and 42 gives 042; longer
     * numbers are not cut, so 1234 stays 1234.
     */
    private String to3NumFormat(int num)
    {
        String result = Integer.toString(num);

        while (result.length() < 3)
        {
            result = "0" + result;
        }

        return result;
    }

    public static final int SMILE_STANDARD = 0;
    public static final int SMILE_LOSER = 1;
    public static final int SMILE_WINNER = 2;

    /**
     * Any value other than the three SMILE constants leaves the current face unchanged.
     */
    public void setSmile(int smile)
    {
        if (smile == SMILE_STANDARD)
        {
            mGameImageButton.setImageResource(R.mipmap.face_smile);
        }
        else if (smile == SMILE_LOSER)
        {
            mGameImageButton.setImageResource(R.mipmap.face_sad);
        }
        else if (smile == SMILE_WINNER)
        {
            mGameImageButton.setImageResource(R.mipmap.face_smile_glasses);
        }
    }
}
