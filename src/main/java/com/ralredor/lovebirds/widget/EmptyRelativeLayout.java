/*
 * Shows a status overlay on top of whatever children the layout already holds: a loading spinner,
 * or an image with a retry button for the empty, network-error and timeout states. These views are
 * built lazily the first time they are needed and added as extra children. Every state change
 * first sets every child to GONE, or every child to VISIBLE, and then shows or hides the status
 * views as needed. setStatus maps a code from 0 to 4 to one of these states, and the retry button
 * forwards clicks to the registered RetryListener.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;

public class EmptyRelativeLayout extends RelativeLayout {

    /**
     * Created on the first showLoading and then reused.
     */
    private ProgressBar progressBar = null;
    /**
     * Created together with emptyImage on the first setChildrenGone and reused after that; it is
     * actually a Button.
     */
    private TextView retryButton = null;
    private ImageView emptyImage = null;
    private boolean childrenHidden = true;
    private RetryListener retryListener = null;

    /**
     * The last code passed to setStatus; codes other than 0 to 4 are stored but change nothing on
     * screen.
     */
    private int status;

    public EmptyRelativeLayout(Context context) {
        this(context, null);
    }

    public EmptyRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyRelativeLayout(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showLoading() {
        if (progressBar == null) {
            // 45 dp converted to pixels for the current density, for example 90 px at density 2.
            int size = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 45, getResources()
                            .getDisplayMetrics());

            progressBar = new ProgressBar(getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    size, size);
            lp.addRule(CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp);
            addView(progressBar);
        }
        if (getChildCount() > 0) {
            int count = getChildCount();
            if (count > 0) {
                // Hides every child, the status views included, so only the spinner shown below
                // stays visible.
                for (int i = count - 1; i >= 0; i--) {
                    getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
        if (retryButton != null)
            retryButton.setVisibility(GONE);
        if (emptyImage != null)
            emptyImage.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    public void setStatus(int status) {
        this.status = status;
        switch (status) {
            case 0: // empty
                setChildrenGone(R.mipmap.empty);
                break;
            case 1: // network error
                setChildrenGone(R.mipmap.network_fail);
                break;
            case 2: // loading
                showLoading();
                break;
            case 3: // timeout
                setChildrenGone(R.mipmap.time_out);
                break;
            case 4: // content
                showContent();
                break;
        }
    }

    /**
     * Builds the retry button and image only once; after that each call just swaps the image
     * resource and shows both views again.
     */
    public void setChildrenGone(int imageId) {
        if (retryButton == null) {
            retryButton = new Button(getContext());
            emptyImage = new ImageView(getContext());

            retryButton.setTextColor(getResources().getColor(
                    R.color.color_2a2a2a));
            retryButton.setBackgroundColor(getResources().getColor(
                    R.color.color_f7f7f7));
            emptyImage.setImageResource(imageId);
            retryButton.setText("点击刷新");
            retryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null)
                        retryListener.onRetry();
                }
            });
            // 80 dp in pixels, for example 160 px at density 2.
            int buttonWith = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 80, getResources()
                            .getDisplayMetrics());
            LayoutParams params = new LayoutParams(buttonWith,
                    LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            // The top margin of 10 is in raw pixels, not dp.
            params.setMargins(0, 10, 0, 0);
            retryButton.setLayoutParams(params);
            // The id is needed so the image can be placed ABOVE the button in the layout rules.
            retryButton.setId(R.id.empty_layout_button);
            retryButton.setVisibility(GONE);
            addView(retryButton);

            LayoutParams eparams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            eparams.addRule(ABOVE, R.id.empty_layout_button);
            eparams.addRule(CENTER_HORIZONTAL);
            emptyImage.setLayoutParams(eparams);
            addView(emptyImage);
        }
        if (getChildCount() > 0) {
            int count = getChildCount();
            if (count > 0) {
                // Every child is hidden, including the spinner and the status views; the image and
                // button are shown again at the end.
                for (int i = count - 1; i >= 0; i--) {
                    getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        childrenHidden = false;
        emptyImage.setImageResource(imageId);
        retryButton.setVisibility(VISIBLE);
        emptyImage.setVisibility(VISIBLE);
    }

    /**
     * Does nothing while the layout has no children. Otherwise it shows every child and then hides
     * the spinner, button and image that were added by this class.
     */
    public void showContent() {
        if (getChildCount() > 0) {
            int count = getChildCount();
            if (count > 0) {
                for (int i = count - 1; i >= 0; i--) {
                    getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (retryButton != null) {
                retryButton.setVisibility(GONE);
            }
            if (emptyImage != null) {
                emptyImage.setVisibility(GONE);
            }
            childrenHidden = true;
        }
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Called when the retry button is clicked; the click is ignored if no listener is set.
     */
    public interface RetryListener {
        void onRetry();
    }
}
