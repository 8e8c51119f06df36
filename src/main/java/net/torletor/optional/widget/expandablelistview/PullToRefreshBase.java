/*
 * Puts a view built by the subclass between two hidden labels in a vertical layout, and turns a
 * vertical drag at either end of that view into a refresh request. onInterceptTouchEvent watches
 * each gesture. It claims the gesture once the finger has moved past the touch slop toward an end
 * that the subclass reports as reachable. onTouchEvent then switches the visible label between its
 * pull and release texts, and a release past the threshold calls the listener. The refreshing flag
 * makes both handlers step aside until onRefreshComplete clears it. LoadingLayoutProxy edits the
 * label arrays that onTouchEvent reads.
 */
package net.torletor.optional.widget.expandablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.R;

/**
 * A view of type T between two labels. Dragging down while T shows its start, or up while it shows
 * its end, shows the pull label of that side; past the threshold the release label; letting go
 * there shows the refreshing label and tells the listener, until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The pull, release and refreshing texts of one or both sides. */
	public class LoadingLayoutProxy {
		/**
		 * Choose which of the two label arrays set writes; with both true, one call changes the
		 * same text on both sides.
		 */
		private final boolean start;
		private final boolean end;

		LoadingLayoutProxy(boolean start, boolean end) {
			this.start = start;
			this.end = end;
		}

		public void setPullLabel(CharSequence label) {
			set(0, label);
		}

		public void setReleaseLabel(CharSequence label) {
			set(1, label);
		}

		public void setRefreshingLabel(CharSequence label) {
			set(2, label);
		}

		/**
		 * kind is the index PULL, RELEASE or REFRESHING. A label already on screen keeps its old
		 * text until the next move or release sets it again.
		 */
		private void set(int kind, CharSequence label) {
			if (start) {
				startLabels[kind] = label;
			}
			if (end) {
				endLabels[kind] = label;
			}
		}
	}

	/**
	 * Indexes into startLabels and endLabels, which hold their texts in this order.
	 */
	private static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

	private final T refreshableView;
	private final TextView startView;
	private final TextView endView;
	private final CharSequence[] startLabels;
	private final CharSequence[] endLabels;
	/**
	 * Distance in pixels a finger must travel before a drag counts as a pull.
	 */
	private final int touchSlop;
	/**
	 * Drag distance in pixels at which a pull becomes a release; it is 60 dp, so 120 px at density
	 * 2.
	 */
	private final int threshold;
	private PullToRefreshListener<T> listener;
	/**
	 * Y of the last ACTION_DOWN; both handlers measure the drag from it.
	 */
	private float downY;
	/** The side being pulled: 1 start, -1 end, 0 none. */
	private int pulling;
	/**
	 * Set by a release past the threshold when a listener exists, and cleared only by
	 * onRefreshComplete; while it is set, neither handler takes touches.
	 */
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Must be assigned before label runs below, because the label padding is a quarter of it:
		// at density 2, threshold is 120 and padding is 30.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		startLabels = new CharSequence[] { context.getString(R.string.pull_to_refresh),
				context.getString(R.string.release_to_refresh), context.getString(R.string.loading) };
		endLabels = new CharSequence[] { context.getString(R.string.pull_to_load),
				context.getString(R.string.release_to_load), context.getString(R.string.loading) };
		startView = label(context);
		// Called while this constructor is still running, so the subclass's own instance fields
		// are not yet initialized when it builds the view.
		refreshableView = createRefreshableView(context);
		endView = label(context);
		addView(startView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 lets the view take whatever height the two labels leave.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(endView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private TextView label(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		int padding = threshold / 4;
		view.setPadding(padding, padding, padding, padding);
		// Labels start gone and appear only when onTouchEvent handles a move.
		view.setVisibility(GONE);
		return view;
	}

	protected abstract T createRefreshableView(Context context);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		return new LoadingLayoutProxy(includeStart, includeEnd);
	}

	public void setOnRefreshListener(PullToRefreshListener<T> listener) {
		this.listener = listener;
	}

	/** Hides the labels once the refresh or the next page has arrived. */
	public void onRefreshComplete() {
		// Clears the pull side too, so a later event that comes without a fresh ACTION_DOWN is not
		// treated as part of the finished pull.
		refreshing = false;
		pulling = 0;
		startView.setVisibility(GONE);
		endView.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// During a refresh every touch goes to the children.
		if (!isEnabled() || refreshing) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			// Each gesture starts with no side chosen; only a later move can choose one.
			pulling = 0;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = event.getY() - downY;
			// dy is positive when dragging down. With a slop of 16 px, a 20 px drag down while the
			// start is showing picks side 1. Once set, pulling stays for the rest of the gesture
			// even if the finger turns back.
			if (dy > touchSlop && isReadyForPullStart()) {
				pulling = 1;
			} else if (dy < -touchSlop && isReadyForPullEnd()) {
				pulling = -1;
			}
		}
		// Returning true takes the rest of the gesture from the child, so later events arrive in
		// onTouchEvent.
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pulling == 0 || refreshing) {
			return false;
		}
		// Multiplying by pulling makes the distance positive for both sides: pulling up 130 px
		// gives dy -130, and -130 times -1 is 130, which is past a threshold of 120.
		boolean past = (event.getY() - downY) * pulling >= threshold;
		TextView view = pulling > 0 ? startView : endView;
		CharSequence[] labels = pulling > 0 ? startLabels : endLabels;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			view.setVisibility(VISIBLE);
			view.setText(labels[past ? RELEASE : PULL]);
			break;
		case MotionEvent.ACTION_UP:
			// With no listener set, a release past the threshold just hides the label as if
			// nothing had happened.
			if (past && listener != null) {
				// Stays set until onRefreshComplete, so the refreshing text remains and new pulls
				// are ignored in the meantime.
				refreshing = true;
				view.setText(labels[REFRESHING]);
				if (pulling > 0) {
					listener.onPullDownToRefresh(this);
				} else {
					listener.onPullUpToRefresh(this);
				}
			} else {
				onRefreshComplete();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			onRefreshComplete();
			break;
		}
		// Every action of a claimed pull is consumed, including the ones the switch ignores.
		return true;
	}
}
