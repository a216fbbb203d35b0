/*
 * Builds the pull-to-refresh header in code, a horizontal row of a small spinner and a status
 * line, and hands it to PtrFrameLayout through setHeaderView. PtrFrameLayout then reports each
 * pull state through onHeaderStateChanged. That method shows the spinner only while refreshing and
 * picks the line's text, and any state other than release, refreshing and complete gets the pull
 * text.
 */
package com.ralredor.lovebirds.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * PtrFrameLayout with a header of a spinner and a line of text telling the state of the pull.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private ProgressBar progressBar;
    private TextView stateText;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader();
    }

    private void initHeader() {
        // Converts 15 density-independent pixels to screen pixels, truncated; at density 2.0 this
        // is 30 px. It is used above and below the row and between the spinner and the text.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        header.addView(progressBar);
        stateText = new TextView(getContext());
        stateText.setPadding(padding, 0, 0, 0);
        header.addView(stateText);
        // The header is added here in the constructor, so it is a child before any children
        // inflated from XML, and the content lookup in PtrFrameLayout skips it.
        setHeaderView(header);
        onHeaderStateChanged(STATE_PULL);
    }

    @Override
    protected void onHeaderStateChanged(int state) {
        progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_RELEASE:
                stateText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                stateText.setText("正在刷新...");
                break;
            case STATE_COMPLETE:
                stateText.setText("刷新完成");
                break;
            default:
                stateText.setText("下拉刷新");
                break;
        }
    }
}
