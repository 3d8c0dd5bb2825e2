// Stand-in for autoimageslider's SliderView (com.smarteist:autoimageslider, not served by Maven Central):
// shows one page of its adapter at a time and, once startAutoCycle is called, moves to the next page
// every scrollTimeInSec seconds (back and forth, or round to the first page). The library's page
// indicator and transition animations are left out.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private SliderViewAdapter adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int page;
    private int step = 1;
    private int autoCycleDirection;
    private int scrollTimeInSec = 2;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One view holder shows every page: it is bound again with the page to show. */
    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        holder = adapter.onCreateViewHolder(this);
        addView(holder.itemView);
        showPage(0);
    }

    /** No page indicator is drawn. */
    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    /** Pages change without a transition. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public int getAutoCycleDirection() {
        return autoCycleDirection;
    }

    public void setAutoCycleDirection(int autoCycleDirection) {
        this.autoCycleDirection = autoCycleDirection;
    }

    public int getScrollTimeInSec() {
        return scrollTimeInSec;
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = scrollTimeInSec;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    private void showNext() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) {
            return;
        }
        if (autoCycleDirection != AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
            showPage((page + 1) % count);
            return;
        }
        if (page + step < 0 || page + step >= count) {
            step = -step;
        }
        showPage(page + step);
    }

    private void showPage(int page) {
        if (page < adapter.getCount()) {
            this.page = page;
            adapter.onBindViewHolder(holder, page);
        }
    }
}
