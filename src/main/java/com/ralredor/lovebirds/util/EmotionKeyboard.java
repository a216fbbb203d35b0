/*
 * Built with create and then the chained setters; setEditText, setSwitchButton and bindExtraButton
 * attach their listeners at once. Each switch first pins the content view to its current pixel
 * height with zero weight. It then changes which of the keyboard and panels is visible, and 200 ms
 * later restores the saved height and weight, by which time the window has resized. Which panel is
 * open is never stored; it is read from the views' isShown each time.
 */
package com.ralredor.lovebirds.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralredor.lovebirds.R;

/**
 * Switches the space under an input between the soft keyboard, the face panel (emotion view,
 * opened by the switch button) and an extra panel (opened by the extra button), so at most one of
 * them shows. While a panel replaces the keyboard the content view keeps its height, so the list
 * above does not jump.
 */
public class EmotionKeyboard {
    private Activity activity;
    private InputMethodManager inputManager;
    private View contentView;
    private EditText editText;
    private ImageView switchButton;
    private View emotionView;
    private View extraView;
    private OnSwitchListener onSwitchListener;
    /**
     * True from lockContentHeight until the delayed unlock runs. It stops a second lock from
     * saving the pinned height as the original.
     */
    private boolean contentLocked;
    /**
     * Layout height and weight saved by the lock and put back by the unlock.
     */
    private int contentHeight;
    private float contentWeight;

    public interface OnSwitchListener {
        /**
         * Called after a button switched a panel; view is that button.
         */
        void onSwitch(View view);
    }

    /**
     * Instances come only from create, which sets activity and inputManager.
     */
    private EmotionKeyboard() {
    }

    public static EmotionKeyboard create(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.activity = activity;
        keyboard.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard;
    }

    public EmotionKeyboard setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * Touching the input closes an open panel and brings the keyboard back.
     */
    public EmotionKeyboard setEditText(EditText editText) {
        this.editText = editText;
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger up while a panel is open. Returning false lets the EditText
                // still take the touch, place the cursor and take focus.
                if (event.getAction() == MotionEvent.ACTION_UP && isPanelShown()) {
                    lockContentHeight();
                    hidePanel(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard setSwitchButton(ImageView switchButton) {
        this.switchButton = switchButton;
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads emotionView at click time, so setEmotionView may be called after
                // setSwitchButton.
                togglePanel(emotionView, v);
            }
        });
        return this;
    }

    public EmotionKeyboard bindExtraButton(View extraButton) {
        extraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(extraView, v);
            }
        });
        return this;
    }

    public EmotionKeyboard setExtraView(View extraView) {
        this.extraView = extraView;
        return this;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    public EmotionKeyboard setAdjustResize() {
        // ADJUST_RESIZE makes the window shrink for the keyboard, which is the size change the
        // height lock covers. STATE_HIDDEN keeps the keyboard closed when the screen opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return this;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    /**
     * A shown panel closes and the keyboard opens; otherwise the keyboard (and the other panel)
     * closes and the panel opens.
     */
    private void togglePanel(View panel, View button) {
        // Does nothing if that button's panel was never set, and the listener is not told either.
        if (panel == null) {
            return;
        }
        lockContentHeight();
        // isShown is also false when a parent is hidden, so a panel inside a hidden parent counts
        // as closed and is opened.
        if (panel.isShown()) {
            hidePanel(true);
        } else {
            // Hiding both panels first means switching straight from one panel to the other closes
            // the first.
            hidePanel(false);
            hideKeyboard();
            panel.setVisibility(View.VISIBLE);
            if (panel == emotionView && switchButton != null) {
                // The switch button shows the keyboard icon while the face panel is open, and
                // hidePanel restores the face icon.
                switchButton.setImageResource(R.mipmap.icon_tonghua_jianpan);
            }
        }
        unlockContentHeightDelayed();
        if (onSwitchListener != null) {
            onSwitchListener.onSwitch(button);
        }
    }

    private boolean isPanelShown() {
        return (emotionView != null && emotionView.isShown()) || (extraView != null && extraView.isShown());
    }

    /**
     * Hides both panels; with showKeyboard the keyboard opens after.
     */
    public void hidePanel(boolean showKeyboard) {
        // Both panels are hidden whichever one was open.
        if (emotionView != null) {
            emotionView.setVisibility(View.GONE);
        }
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
        if (switchButton != null) {
            switchButton.setImageResource(R.mipmap.icon_zbxq_bq);
        }
        if (showKeyboard) {
            showKeyboard();
        }
    }

    /**
     * Hides an open panel. Returns whether one was open, so Back can close it instead of the
     * screen.
     */
    public boolean hideEmotionIfShown() {
        if (isPanelShown()) {
            hidePanel(false);
            return true;
        }
        return false;
    }

    public boolean closePanel() {
        return hideEmotionIfShown();
    }

    public void showKeyboard() {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        // Posted so the request runs after the current message, once the focus change has been
        // handled.
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(editText, 0);
            }
        });
    }

    private void hideKeyboard() {
        if (editText != null) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void lockContentHeight() {
        // Only a LinearLayout child can be locked, since the lock works through height and weight;
        // any other content simply resizes with the window.
        if (contentView != null && !contentLocked && contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            contentHeight = params.height;
            contentWeight = params.weight;
            // Pins the measured height, and weight 0 stops the parent from sharing extra space
            // with it. For example, height 0 with weight 1 becomes 1200 px with weight 0 until the
            // unlock.
            params.height = contentView.getHeight();
            params.weight = 0f;
            contentView.setLayoutParams(params);
            contentLocked = true;
        }
    }

    /**
     * Gives the content its own size back once the keyboard has had time to open or close.
     */
    private void unlockContentHeightDelayed() {
        // Without a lock there is nothing to restore, and this also keeps contentView from being
        // touched when it was never set.
        if (!contentLocked) {
            return;
        }
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                params.height = contentHeight;
                params.weight = contentWeight;
                contentView.setLayoutParams(params);
                // Cleared only here. A switch within the 200 ms keeps the first saved size and
                // posts a second restore of the same values.
                contentLocked = false;
            }
        }, 200);
    }
}
