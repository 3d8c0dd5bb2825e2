// Stand-in for record-view's RecordButton (com.devlomi:record-view, not served by Maven Central): the
// microphone button; its press, slide and release drive the RecordView given to setRecordView.
package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * With a RecordView set, press starts, moving slides and release or cancel ends its recording;
 * without one, touches get default handling.
 */
public class RecordButton extends AppCompatImageView {
    private RecordView recordView;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recordView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recordView.start(event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                recordView.slide(event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recordView.release();
                break;
        }
        return true;
    }
}
