package quametix.studios.android.ui.widget;

// Stand-in for the maker's quametix library (not served): a RecyclerView with pull-to-refresh.

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewWidget extends RecyclerView implements Refreshable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private OnRefreshListener refreshListener;
	private boolean refreshing;
	/**
	 * Y of the touch where the list was at its top, {@code -1} when not tracking a pull.
	 */
	private float pullStartY = -1;
	private float pull;

	public RecyclerViewWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.density = getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3 * density);
		paint.setColor(0xFF1E88E5);
	}

	public final void setOnRefreshListener(@Nullable OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	@Override
	public final void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		invalidate();
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				if (refreshing || canScrollVertically(-1)) {
					pullStartY = -1;
				} else if (pullStartY < 0) {
					pullStartY = event.getY();
				} else {
					pull = Math.max(0, event.getY() - pullStartY);
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				final boolean pulled = pull >= 64 * density;
				pullStartY = -1;
				pull = 0;
				invalidate();
				if (pulled && !refreshing) {
					setRefreshing(true);
					if (refreshListener != null) refreshListener.onRefresh(this);
				}
				break;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (!refreshing && pull <= 0) return;
		final float radius = 12 * density;
		final float cy = refreshing ? 3 * radius : Math.min(pull / 2, 3 * radius);
		final float start = refreshing ? (SystemClock.uptimeMillis() / 3) % 360 : -90;
		final float sweep = refreshing ? 270 : 360 * Math.min(1, pull / (64 * density));
		canvas.drawArc(getWidth() / 2f - radius, cy - radius, getWidth() / 2f + radius, cy + radius, start, sweep, false, paint);
		if (refreshing) postInvalidateOnAnimation();
	}
}
