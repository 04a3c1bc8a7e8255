/*
 * Turns raw touch events into higher-level gestures through a GestureDetector and reports them
 * through empty hook methods that a subclass can override. The gestures are tap, double tap, long
 * press and four swipe directions. A fling counts as a swipe only along its dominant axis, and
 * only past fixed distance and speed thresholds.
 */
package com.telrarex.minesweeper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener
{
    private GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context ctx)
    {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        // The detector's return value tells the view whether the event was consumed.
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft(float distance)
    {
    }

    public void onSwipeRight(float distance)
    {
    }

    public void onSwipeUp(float distance)
    {
    }

    public void onSwipeDown(float distance)
    {
    }

    public void onDoubleClick()
    {
    }

    public void onClick(float x, float y)
    {
    }

    public void onLongClick(float x, float y)
    {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener
    {

        /**
         * Distance is in pixels and velocity in pixels per second; both checks use strict
         * greater-than.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Returning true on the down event is what lets the detector receive the rest of the
         * gesture.
         */
        @Override
        public boolean onDown(MotionEvent e)
        {
            return true;
        }

        /**
         * This fires on the release of any plain tap, so the first tap of a double tap also
         * reports onClick before onDoubleClick.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            onClick(e.getX(), e.getY());

            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            onDoubleClick();

            return super.onDoubleTap(e);
        }

        @Override
        public void onLongPress(MotionEvent e)
        {
            onLongClick(e.getX(), e.getY());

            super.onLongPress(e);
        }

        /**
         * Example: a fling 150 px right and 40 px down at 500 px/s horizontally is horizontal
         * because 150 > 40. It passes both 100 thresholds and calls onSwipeRight(150). The
         * distance keeps its sign, so left and up swipes receive negative values.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            float xDiff = 0.0f;
            float yDiff = 0.0f;

            // The start event can be null for some flings; any exception is printed and the fling
            // is still reported as handled.
            try
            {
                yDiff = e2.getY() - e1.getY();
                xDiff = e2.getX() - e1.getX();

                if (Math.abs(xDiff) > Math.abs(yDiff))
                {
                    if (Math.abs(xDiff) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
                    {
                        if (xDiff > 0)
                        {
                            onSwipeRight(xDiff);
                        }
                        else
                        {
                            onSwipeLeft(xDiff);
                        }
                    }
                }
                else
                {
                    if (Math.abs(yDiff) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)
                    {
                        if (yDiff > 0)
                        {
                            onSwipeDown(yDiff);
                        }
                        else
                        {
                            onSwipeUp(yDiff);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return true;
        }
    }
}
