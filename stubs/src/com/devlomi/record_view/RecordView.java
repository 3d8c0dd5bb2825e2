// Stand-in for record-view's RecordView (com.devlomi:record-view, not served by Maven Central): the bar
// beside the RecordButton showing the running time and "slide to cancel". Pressing the button starts a
// recording (onStart); sliding the finger left by CANCEL_DISTANCE_DP cancels it (onCancel); releasing
// reports how long the button was held (onFinish, or onLessThanSecond under one second).
package com.devlomi.record_view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordView extends LinearLayout {
    private static final float CANCEL_DISTANCE_DP = 100;

    private final Chronometer counter;
    private final TextView slideToCancel;
    private OnRecordListener listener;
    private boolean recording;
    private float startX;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        counter = new Chronometer(context);
        slideToCancel = new TextView(context);
        slideToCancel.setText("< Slide to cancel");
        slideToCancel.setPadding((int) (16 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(counter);
        addView(slideToCancel);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    void start(float x) {
        recording = true;
        startX = x;
        counter.setBase(SystemClock.elapsedRealtime());
        counter.start();
        if (listener != null) {
            listener.onStart();
        }
    }

    void slide(float x) {
        if (!recording) {
            return;
        }
        float moved = Math.max(0, startX - x);
        slideToCancel.setTranslationX(-moved);
        if (moved >= CANCEL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
            stop();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    void release() {
        if (!recording) {
            return;
        }
        long recordTime = stop();
        if (listener == null) {
            return;
        }
        if (recordTime < 1000) {
            listener.onLessThanSecond();
        } else {
            listener.onFinish(recordTime);
        }
    }

    /** Returns how long the recording ran, in ms. */
    private long stop() {
        recording = false;
        counter.stop();
        slideToCancel.setTranslationX(0);
        return SystemClock.elapsedRealtime() - counter.getBase();
    }
}
