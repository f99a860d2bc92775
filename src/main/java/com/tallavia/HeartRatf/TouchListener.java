/*
 * Routes each preview touch by pointer count: two or more fingers go only to the scale detector
 * (pinch zoom), one finger only to the gesture detector (tap and fling focus), whose result is
 * returned.
 */
package com.tallavia.HeartRatf;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class TouchListener implements View.OnTouchListener
{
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public TouchListener(ScaleGestureDetector scaleDetector, GestureDetector gestureDetector)
    {
        this.scaleDetector = scaleDetector;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return event.getPointerCount() >= 2 ? scaleDetector.onTouchEvent(event) : gestureDetector.onTouchEvent(event);
    }
}
