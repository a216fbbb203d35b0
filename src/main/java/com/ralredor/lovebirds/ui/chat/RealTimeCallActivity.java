/*
 * Runs the voice call flow as one fragment at a time. onCreate reads the partner, server, order
 * and starting page from the intent, or from the saved state. The base activity then shows that
 * page, and changeState swaps pages as the call moves on. The current page is saved across
 * recreation so the same page comes back. onEvent reacts to bus events: a scoring result moves on
 * to the scored page, and call events on the incoming page either start that page's clock or close
 * the screen.
 */
package com.ralredor.lovebirds.ui.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.SingleFragmentActivity;

/**
 * 语音通话: shows one page per call state, chosen by the call_statu extra and then by
 * changeState: 0 paid, 1 start call, 2 calling, 3 scoring, 4 scored, 5 incoming call. The pages
 * read userInfo, serverInfo and orderId from here in onAttach.
 */
public class RealTimeCallActivity extends SingleFragmentActivity {

    public UserInfo userInfo;
    public ServerInfo serverInfo;
    public int orderId;
    /** 1 from UserInfoFragment (request 377), 2 from ChatTabFragment (request 376) */
    public int from;
    public boolean isIncoming;
    /** set by ACallInFragment when the incoming call is rejected */
    public boolean hungUp;
    /** set by CallingFragment when the call was not answered in time */
    public boolean isFinished;

    /**
     * Current page number, saved in onSaveInstanceState under the same call_statu key as the
     * intent extra.
     */
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which attaches the first page.
        userInfo = getIntent().getParcelableExtra("user_info");
        serverInfo = getIntent().getParcelableExtra("server_info");
        orderId = getIntent().getIntExtra("orderId", 0);
        from = getIntent().getIntExtra("from", 0);
        state = getIntent().getIntExtra("call_statu", 0);
        if (savedInstanceState != null) {
            // A saved state wins over the intent, so a recreated screen returns to the page it was
            // on, not the one it was opened with.
            state = savedInstanceState.getInt("call_statu", state);
        }
        // Decided only here, from the starting page; changeState never updates it.
        isIncoming = state == 5;
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        startTimer(292733975779082240L);
        // Opened straight on the calling page: place the call, as StartCallFragment does before
        // changeState(2).
        if (savedInstanceState == null && state == 2) {
            // userInfo must be present in the intent here, or this dereference fails.
            ClientUtils.getInstance().operateEMCall(0, userInfo.easemobAccount);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("call_statu", state);
    }

    @Override
    protected Fragment createFragment() {
        return createPage(state);
    }

    /**
     * Page 1 and any unknown number fall through to the start-call page.
     */
    private Fragment createPage(int page) {
        switch (page) {
            case 0:
                return new PaySuccessFragment();
            case 2:
                return new CallingFragment();
            case 3:
                return new ScoringFragment();
            case 4:
                return new ScoreSuccessFragment();
            case 5:
                return new ACallInFragment();
            default:
                return new StartCallFragment();
        }
    }

    /**
     * state is set before the swap. If commitAllowingStateLoss runs after the state was saved and
     * the transaction is lost, a recreated screen still builds the new page from state.
     */
    public void changeState(int page) {
        state = page;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, createPage(page))
                .commitAllowingStateLoss();
    }

    /**
     * Asks before hanging up: the negative button only closes the dialog, the positive one ends
     * the call, whose disconnect event the calling page then handles.
     */
    public void showConfirmDialog(String message, String negative, String positive) {
        // The buttons are looked up in the dialog's layout by id, so that layout must contain
        // btnLeft, iv_close and btnRight.
        final Dialog dialog = showDialog(0, null, message, negative, null, positive);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.btnLeft).setOnClickListener(dismiss);
        dialog.findViewById(R.id.iv_close).setOnClickListener(dismiss);
        dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ClientUtils.getInstance().operateEMCall(3, "");
            }
        });
    }

    @Override
    public void onEvent(EventMessage event) {
        long id = event.getId();
        if (id == 288230376151711744L) {
            // Result of ScoringFragment's addEvaluateByServer.
            hideLoading();
            // Type 0 means the evaluation was stored, and only then does the flow move to page 4;
            // any other type keeps the user on the scoring page.
            if (event.getType() == 0) {
                changeState(4);
            } else {
                ToastUtils.show(this, "评价失败");
            }
        } else if (id == 4503599627370496L && state == 5) {
            // On the incoming page: start its clock once answered, close when the call ends.
            if (event.getType() == 5) {
                // The page is looked up at event time because changeState may have replaced it,
                // and the instanceof check skips the call when it is not the incoming page.
                Fragment page = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (page instanceof ACallInFragment) {
                    ((ACallInFragment) page).startCallTimer();
                }
            } else if (event.getType() == 6 && !hungUp && !isFinishing()) {
                // Skipped when a rejection has set hungUp, and when the activity is already
                // finishing, so finish is never called twice.
                finish();
            }
        }
    }
}
