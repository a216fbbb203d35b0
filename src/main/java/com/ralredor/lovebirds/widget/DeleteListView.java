/*
 * A ListView that reveals a per-row delete button on long press and animates the row away when
 * that button is tapped. setAdapter wraps the caller's adapter so that every row except position 0
 * sits inside a RelativeLayout holding the delete button, either reused from the caller's view or
 * inflated from item_list_delete. A long press slides that row's button in and records the row and
 * its position, and any touch down on the list slides the button back out. Clicking the button
 * slides the row left, collapses its height, then reports the position through OnDeleteListener.
 * The data change and the refreshList call are left to the listener.
 */
package com.ralredor.lovebirds.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralredor.lovebirds.R;

public class DeleteListView extends ListView implements View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemLongClickListener {

    /**
     * The long-pressed row, used later by onClick's slide and collapse animations.
     */
    private View itemView; //长按的Item
    /**
     * The button currently slid in, or null when none is shown or it is already hiding.
     */
    private View deleteButton; //删除按钮
    private OnDeleteListener deleteListener;

    /**
     * Adapter position of the long-pressed row, passed to onDelete.
     */
    private int position;

    private BaseAdapter wrappedAdapter;

    public DeleteListView(Context context) {
        this(context, null);
    }

    public DeleteListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The list is its own long-click and touch listener, so calling setOnItemLongClickListener
        // or setOnTouchListener from outside replaces this behavior.
        setOnItemLongClickListener(this);
        setOnTouchListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        itemView = view; //记录长按的Item

        this.position = position;

        deleteButton = view.findViewById(R.id.delete_bt);

        if (deleteButton != null) {
            deleteButton.setOnClickListener(this);
            // Slides the button in from one full button width to the right over 350 ms.
            TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);

            deleteButton.setVisibility(VISIBLE);
            trans.setDuration(350);
            deleteButton.startAnimation(trans);
        }

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideDeleteButton();
                break;
        }

        return false;
    }

    private void hideDeleteButton() {
        if (deleteButton != null) {
            // The field is cleared once the hide animation starts, so the final GONE goes through
            // this captured copy.
            final View button = deleteButton;

            /**
             * 隐藏删除按钮
             */
            TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);

            trans.setDuration(200);
            trans.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    deleteButton = null;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    button.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            button.startAnimation(trans);
        }
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // The wrapper forwards count, items and ids unchanged but declares its own two view types:
        // 0 for position 0, left as the caller built it, and 1 for every other row, which is
        // wrapped. The caller's own view types are not consulted.
        wrappedAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? 0 : 1;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    switch (getItemViewType(position)) {
                        case 0:
                            // Position 0 always asks the caller for a new view, passing no
                            // convertView.
                            convertView = adapter.getView(position, null, parent);
                            break;
                        case 1:
                            View v = convertView = adapter.getView(position, null, parent);
                            RelativeLayout layout;
                            // A caller view that is already a RelativeLayout containing delete_bt
                            // serves as the wrapper. Its child 0 is rebound by passing it back to
                            // the caller as convertView and putting the result in its place.
                            if (v instanceof RelativeLayout && v.findViewById(R.id.delete_bt) != null) {
                                layout = (RelativeLayout) v;
                                View old = adapter.getView(position, layout.getChildAt(0), parent);
                                layout.removeViewAt(0);
                                layout.addView(old, 0);
                            } else {
                                // Otherwise the row is measured unconstrained before insertion,
                                // and its height becomes the delete button's minimum height so the
                                // button is not shorter than the row.
                                layout = (RelativeLayout) View.inflate(getContext(), R.layout.item_list_delete, null);
                                convertView.measure(0, 0);
                                int height = convertView.getMeasuredHeight();
                                layout.addView(convertView, 0);

                                View delete = layout.findViewById(R.id.delete_bt);
                                delete.setMinimumHeight(height);
                            }

                            ViewGroup.LayoutParams params = layout.getLayoutParams();
                            if (params == null) {
                                params = new AbsListView.LayoutParams(
                                        ViewGroup.LayoutParams.FILL_PARENT,
                                        ViewGroup.LayoutParams.FILL_PARENT
                                );
                            }

                            // Wrapped rows always get FILL_PARENT in both directions, creating
                            // list layout params when none are set.
                            params.height = ViewGroup.LayoutParams.FILL_PARENT;
                            params.width = ViewGroup.LayoutParams.FILL_PARENT;
                            layout.setLayoutParams(params);

                            convertView = layout;
                            break;
                    }

                } else {
                    switch (getItemViewType(position)) {
                        case 0:
                            convertView = adapter.getView(position, null, parent);
                            break;
                        case 1:
                            // A recycled wrapper holds the caller's row as child 0, which is
                            // handed back as convertView. Removing and re-adding at index 0 covers
                            // the caller returning a different view.
                            if (convertView instanceof RelativeLayout) {
                                RelativeLayout layout = (RelativeLayout) convertView;
                                View old = adapter.getView(position, layout.getChildAt(0), parent);

                                layout.removeViewAt(0);
                                layout.addView(old, 0);
                            } else {
                                // A recycled view that is not a RelativeLayout is wrapped in a
                                // newly inflated layout in the same way as a new row.
                                RelativeLayout layout = (RelativeLayout)
                                        View.inflate(getContext(), R.layout.item_list_delete, null);
                                convertView.measure(0, 0);
                                int height = convertView.getMeasuredHeight();
                                layout.addView(convertView, 0);

                                View delete = layout.findViewById(R.id.delete_bt);
                                delete.setMinimumHeight(height);

                                convertView = layout;
                            }

                            ViewGroup.LayoutParams params = convertView.getLayoutParams();
                            if (params == null) {
                                params = new AbsListView.LayoutParams(
                                        ViewGroup.LayoutParams.FILL_PARENT,
                                        ViewGroup.LayoutParams.FILL_PARENT
                                );
                            }

                            params.height = ViewGroup.LayoutParams.FILL_PARENT;
                            params.width = ViewGroup.LayoutParams.FILL_PARENT;
                            convertView.setLayoutParams(params);
                            break;
                    }

                }

                return convertView;
            }
        };

        super.setAdapter(wrappedAdapter);
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Does nothing unless a delete listener is set. It hides the button, slides the recorded row
     * fully left over 180 ms, then makes it invisible and animates its height down to 0 over
     * another 180 ms before reporting.
     */
    @Override
    public void onClick(View v) {
        if (deleteListener != null) {
            hideDeleteButton();

            TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);

            trans.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    itemView.setVisibility(INVISIBLE);

                    ObjectAnimator animator = ObjectAnimator.ofInt(itemView, "123",
                            itemView.getHeight(), 0);

                    // Each frame replaces the row's layout params using the current animated value
                    // and redraws the list.
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer) animation.getAnimatedValue();
                            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                                    AbsListView.LayoutParams.FILL_PARENT,
                                    MeasureSpec.makeMeasureSpec(value, MeasureSpec.EXACTLY)
                            );
                            itemView.setLayoutParams(params);
                            invalidate();
                        }
                    });

                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The row is made visible again before the listener runs, and onDelete
                            // receives the position recorded at the long press.
                            itemView.setVisibility(VISIBLE);
                            deleteListener.onDelete(position);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    animator.setDuration(180);
                    animator.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            trans.setDuration(180);

            itemView.startAnimation(trans);
        }
    }

    /**
     * Needs setAdapter to have run first. The list observes the wrapper, so this is how changes in
     * the caller's data reach it.
     */
    public void refreshList() {
        wrappedAdapter.notifyDataSetChanged();
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
