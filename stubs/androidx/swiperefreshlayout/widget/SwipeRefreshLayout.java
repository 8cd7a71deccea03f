// Stand-in for the support library's SwipeRefreshLayout: a FrameLayout around the list that calls its listener on a pull down at the list's top.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    // Set once a gesture has started a refresh, so it starts only one.
    private boolean pulled;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    // Whether a refresh is showing.
    public boolean c() {
        return refreshing;
    }

    // Watches the gesture the list handles; the list keeps its touches.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackPull(event);
        return false;
    }

    // Gets the gesture when no child takes it, e.g. a touch below the list's last row.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackPull(event);
        return true;
    }

    private void trackPull(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!pulled && !refreshing && event.getY() - downY > touchSlop && !canChildScrollUp()) {
                    pulled = true;
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean canChildScrollUp() {
        View child = getChildAt(0);
        return child != null && child.canScrollVertically(-1);
    }
}
