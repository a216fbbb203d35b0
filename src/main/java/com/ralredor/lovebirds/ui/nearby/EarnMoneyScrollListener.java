/*
 * Tracks whether the list's first fully visible item is position 0, and sets an image view to the
 * earn-money drawable. The drawable is set at construction when the current user's identity code
 * has the 8 bit set, or later when a type-0 event with the subscribed id arrives. The listener
 * registers with EventCenter as soon as it is built, so its owner must call unsubscribe to stop
 * event delivery.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;

class EarnMoneyScrollListener extends RecyclerView.OnScrollListener implements EventCenter.EventListener {

    private boolean atTop = true;
    private boolean subscribed = false;
    private ImageView imageView;

    public EarnMoneyScrollListener(ImageView imageView) {
        super();
        this.imageView = imageView;
        if (LBAppliction.getCurrentUser() != null && (LBAppliction.getCurrentUser().identityCode & 8) > 0) {  //身份标记含该位时显示赚钱图标
            imageView.setImageResource(R.drawable.earn_money);
        }
        subscribe(281474976710656L);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Assumes the list uses a LinearLayoutManager. The position is -1 when no item is fully
        // visible, which counts as away from the top.
        int top = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (top == 0) {
            if (!atTop) { //刚到顶部
                atTop = true;
            }
        } else {
            if (atTop) { //刚离开顶部
                atTop = false;
            }
        }
    }

    public void subscribe(long id) {
        // The flag stops repeated subscribe calls from registering twice, and lets unsubscribe
        // return early when nothing is registered.
        if (!subscribed) {
            subscribed = true;
            EventCenter.getInstance().register(this, id);
        }
    }

    public void unsubscribe() {
        if (subscribed) {
            subscribed = false;
            EventCenter.getInstance().unregister(this);
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        if (event.getId() == 281474976710656L && event.getType() == 0) {
            imageView.setImageResource(R.drawable.earn_money);
        }
    }
}
