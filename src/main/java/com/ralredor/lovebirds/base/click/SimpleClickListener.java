/*
 * Turns raw RecyclerView touches into four callbacks on BaseRecyclerAdapter rows: item click, item
 * long click, child click and child long click. Every event is fed to a GestureDetectorCompat. Its
 * ItemGestureListener records the row under the finger on down and marks the press as shown. On
 * tap-up or long press it decides whether the touch hit one of the holder's registered child views
 * or the row itself. touchDown, pressActive and pressedView are shared between the inner listener
 * and this class, so an ACTION_UP the detector leaves unhandled can clear a long-press highlight.
 * Special view types get no callbacks, and every reported position subtracts the adapter's header
 * count.
 */
package com.ralredor.lovebirds.base.click;

import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.ralredor.lovebirds.base.BaseHolder;
import com.ralredor.lovebirds.base.BaseRecyclerAdapter;

import java.util.Set;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

	public static String TAG = "SimpleClickListener";
	private GestureDetectorCompat mGestureDetector;
	/**
	 * Set on ACTION_DOWN. It is cleared after a tap is dispatched, or when an unhandled ACTION_UP
	 * ends an active press. Tap and long-press handling both require it.
	 */
	private boolean touchDown = false;
	/**
	 * True once the press has been shown or a long press has highlighted a view.
	 * onInterceptTouchEvent uses it to un-press the view on ACTION_UP.
	 */
	private boolean pressActive = false;
	/**
	 * Row view found under the finger at ACTION_DOWN. It is null when the touch starts outside
	 * every child, which disables tap and long-press handling for that gesture.
	 */
	private View pressedView = null;

	protected BaseRecyclerAdapter mAdapter;
	private RecyclerView mRecyclerView;


	/**
	 * For the item callbacks the view is the whole row; for the child callbacks it is the child
	 * that was hit.
	 */
	public abstract void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
	public abstract void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position);
	public abstract void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);
	public abstract void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position);



	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
		// The adapter and detector are bound lazily to whichever RecyclerView delivers events. A
		// different RecyclerView causes both to be rebuilt, so one instance follows the latest
		// list.
		if (mRecyclerView == null) {
			mRecyclerView = recyclerView;
			// The cast requires a BaseRecyclerAdapter; any other adapter type throws
			// ClassCastException here.
			mAdapter = (BaseRecyclerAdapter) mRecyclerView.getAdapter();
			mGestureDetector = new GestureDetectorCompat(mRecyclerView.getContext(), new ItemGestureListener(mRecyclerView));
		} else {
			if (mRecyclerView != recyclerView) {
				mRecyclerView = recyclerView;
				mAdapter = (BaseRecyclerAdapter) mRecyclerView.getAdapter();
				mGestureDetector = new GestureDetectorCompat(mRecyclerView.getContext(), new ItemGestureListener(mRecyclerView));
			}
		}
		// Each event goes through the detector. Returning false below means the RecyclerView never
		// intercepts, so its children still receive their touches.
		boolean res = mGestureDetector.onTouchEvent(motionEvent);
		if (!res) {
			switch (motionEvent.getActionMasked()) {
				case MotionEvent.ACTION_UP:
					// An unhandled ACTION_UP after a shown press or a long press removes the
					// highlight, except on special view types, and resets the press state.
					if (pressActive) {
						if (pressedView != null) {
							BaseHolder holder = (BaseHolder) mRecyclerView.getChildViewHolder(pressedView);
							if (holder == null || !isSpecialViewType(holder.getItemViewType())) {
								pressedView.setPressed(false);
							}
						}
						pressActive = false;
						touchDown = false;
					}
					break;
				default:
					break;
			}
		}
		return false;
	}

	// view types of the adapter's special rows, which take no clicks
	private boolean isSpecialViewType(int viewType) {
		// The same four values are tested in isSpecialPosition, so the two lists must change
		// together.
		return  (viewType == 1365) ||
				(viewType == 273) ||
				(viewType == 819) ||
				(viewType == 546);

	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
		mGestureDetector.onTouchEvent(motionEvent);
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean b) {
	}



	/**
	 * Bound to one RecyclerView. It reads and writes the outer class's press fields, so a new
	 * instance is made whenever the outer listener switches lists.
	 */
	private class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

		private RecyclerView recyclerView;

		ItemGestureListener(RecyclerView recyclerView){
			this.recyclerView = recyclerView;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			touchDown = true;
			// findChildViewUnder returns null when the touch lands between or outside rows.
			pressedView = recyclerView.findChildViewUnder(e.getX(), e.getY());
			super.onDown(e);
			// Returning false reports ACTION_DOWN as unhandled. The detector still tracks the
			// gesture, so the later callbacks still fire.
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			if (touchDown && pressedView != null) {
				pressActive = true;
			}
			super.onShowPress(e);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {

			if (touchDown && pressedView != null) {
				// A tap while the list is scrolling or settling is not treated as a click; 0 is
				// RecyclerView.SCROLL_STATE_IDLE.
				if (recyclerView.getScrollState() != 0) {
					return false;
				}
				// The local copy keeps the row view in hand for the final reset, because
				// resetPressState sets the field to null.
				final View pressedView = SimpleClickListener.this.pressedView;
                BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(pressedView);
				// Special rows return false with no callback, and touchDown and pressedView are
				// left as they are.
				if (isSpecialPosition(holder.getLayoutPosition())) {
					return false;
				}
				Set<Integer> childIds = holder.getChildClickViewIds();
				Set<Integer> nestIds = holder.getNestViews();
				// Children are hit-tested in the set's iteration order. The first shown, enabled
				// child under the raw touch point gets the click. If that child is also a nest
				// view, the tap returns false with no callback.
				if (childIds != null && childIds.size() > 0) {
					for (Integer childId : childIds) {
						View child = pressedView.findViewById(childId);
						if (child != null) {
							if (isTouchInView(child, e) && child.isEnabled()) {
								if (nestIds != null && nestIds.contains(childId)) {
									return false;
								}
								updateHotspot(e, child);
								child.setPressed(true);

								// Example: a child in layout position 3 with one header row is
								// reported at position 2.
								onItemChildClick(mAdapter,child, holder.getLayoutPosition() - mAdapter.getHeaderLayoutCount());
								resetPressState(child);
								// Returning here skips the whole-row branch, so a child click
								// never also fires onItemClick.
								return true;
							} else {
								// Children the touch missed are un-pressed, so only a hit child
								// shows as pressed.
								child.setPressed(false);
							}
						}
					}
					// No child was hit. The row is pressed, every registered child is forced
					// unpressed, and then onItemClick fires.
					updateHotspot(e, pressedView);
					SimpleClickListener.this.pressedView.setPressed(true);
					for (Integer childId : childIds) {
						View childView = pressedView.findViewById(childId);
						if (childView != null) {
							childView.setPressed(false);
						}
					}
					onItemClick(mAdapter,pressedView, holder.getLayoutPosition() - mAdapter.getHeaderLayoutCount());

				} else {
					// With no child ids registered, the row is the only click target.
					updateHotspot(e, pressedView);
					SimpleClickListener.this.pressedView.setPressed(true);
					if (childIds != null && childIds.size() > 0) {
						for (Integer childId : childIds) {
							View child = pressedView.findViewById(childId);
							if (child != null) {
								child.setPressed(false);
							}
						}
					}
					onItemClick(mAdapter,pressedView, holder.getLayoutPosition() - mAdapter.getHeaderLayoutCount());
				}

				resetPressState(pressedView);
			}
			return true;
		}

		/**
		 * Clears the highlight 100 ms later through the view's message queue, so the press stays
		 * visible briefly. touchDown and pressedView are cleared at once, which ends the gesture.
		 */
		private void resetPressState(final View view) {
			if (view != null) {
				view.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (view != null) {
							view.setPressed(false);
						}
					}
				}, 100);
			}
			touchDown = false;
			pressedView = null;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// Long presses count only when the list is idle. Haptic feedback fires before the
			// special-row check, so special rows still vibrate.
			if (recyclerView.getScrollState() == 0) {

				if(touchDown && pressedView != null){
					pressedView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

					BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(pressedView);
					if (isSpecialPosition(holder.getLayoutPosition())) {
						return;
					}
					// Long-press targets come from their own id set, separate from the tap
					// targets.
					Set<Integer> childIds = holder.getItemChildLongClickViewIds();
					Set<Integer> nestIds = holder.getNestViews();

					boolean consumed = false;
					if(childIds != null && childIds.size() > 0 ) {
						for(Integer childId : childIds) {
							View childView = pressedView.findViewById(childId);

							// isTouchInView returns false for a null view, so a child missing from
							// this row is skipped.
							if (isTouchInView(childView, e) && childView.isEnabled()) {
								// A nest view under the finger ends the long press with neither a
								// child nor an item callback.
								if (nestIds != null && nestIds.contains(childId)) {
									consumed = true;
									break;
								}
								updateHotspot(e, childView);
								onItemChildLongClick(mAdapter,childView, holder.getLayoutPosition() - mAdapter.getHeaderLayoutCount());
								childView.setPressed(true);
								// No delayed reset is posted for long presses; pressActive lets
								// the ACTION_UP in onInterceptTouchEvent remove this highlight.
								pressActive = true;
								consumed = true;
								break;
							}
						}
					}
					// Falls back to the row. onItemLongClick fires first, then the row is pressed
					// and its registered children are unpressed.
					if (!consumed) {
						onItemLongClick(mAdapter,pressedView, holder.getLayoutPosition() - mAdapter.getHeaderLayoutCount());
						updateHotspot(e, pressedView);
						pressedView.setPressed(true);
						if(childIds != null) {
							for (Integer childId : childIds) {
								View child = pressedView.findViewById(childId);
								if (child != null) {
									child.setPressed(false);
								}
							}
						}
						pressActive = true;
					}
				}
			}
		}
	}

	private void updateHotspot(MotionEvent e, View view){
		// Drawable.setHotspot exists only from API 21, so older devices skip the hotspot update.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			if(view != null && view.getBackground() != null) {
				view.getBackground().setHotspot(e.getRawX(), e.getY() - view.getY());
			}
		}
	}

	/**
	 * Compares the event's raw screen coordinates with the view's on-screen origin, edges
	 * inclusive. Example: a 100x50 view at (20,300) accepts rawX 20..120 and rawY 300..350. Null
	 * or hidden views never match.
	 */
	public boolean isTouchInView(View view, MotionEvent e) {
		if(view == null || !view.isShown()) return false;

		int[] location = new int[2];
		view.getLocationOnScreen(location);

		int x = location[0];
		int y = location[1];

		if (e.getRawX() < x || e.getRawX() > (x + view.getWidth())
				|| e.getRawY() < y || e.getRawY() > (y + view.getHeight())) {
			return false;
		}
		return true;
	}

	/**
	 * Looks up the view type of a layout position through the adapter. If the adapter is unset it
	 * is reloaded from the RecyclerView; if both are unset the result is false.
	 */
	private boolean isSpecialPosition(int layoutPosition) {
		boolean result = false;

		if(mAdapter == null) {
			if(mRecyclerView == null){
				return result;
			}
			mAdapter = (BaseRecyclerAdapter) mRecyclerView.getAdapter();
		}

		int viewType = mAdapter.getItemViewType(layoutPosition);
		result = (viewType == 1365) ||
				(viewType == 273) ||
				(viewType == 819) ||
				(viewType == 546);
		return result;
	}
}
