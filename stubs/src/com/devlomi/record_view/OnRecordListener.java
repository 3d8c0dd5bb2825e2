// Stand-in for record-view's OnRecordListener (com.devlomi:record-view, not served by Maven Central):
// told when a recording gesture starts, is cancelled by sliding, or ends (with its length in ms).
package com.devlomi.record_view;

public interface OnRecordListener {
    void onStart();

    void onCancel();

    void onFinish(long recordTime);

    void onLessThanSecond();
}
