/*
 * Subclasses call registerEvents with an id mask to receive EventCenter messages in onEvent, which
 * does nothing here. onDestroy clears the Rx subscriptions and unregisters, so both last as long
 * as the fragment. Loading and title calls are passed to the hosting activity, and releaseView
 * strips the drawables from a view tree.
 */
package com.ralredor.lovebirds.widget;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's support fragments: EventCenter registration by id mask, undone in onDestroy,
 * and the loading dialog of the hosting BaseActivity.
 */
public class BaseFragment extends Fragment implements EventCenter.EventListener {
    protected View rootView;
    /**
     * Guards against a second register and against unregistering a fragment that never registered.
     */
    private boolean registered = false;
    /**
     * Subscriptions added here are unsubscribed in onDestroy; clear leaves the container usable
     * afterwards.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    //register with EventCenter; later calls are ignored until onDestroy unregisters
    protected void registerEvents(long mask) {
        if (!registered) {
            registered = true;
            EventCenter.getInstance().register(this, mask);
        }
    }

    /**
     * Empty by default; subclasses that register override it.
     */
    @Override
    public void onEvent(EventMessage message) {

    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        if (registered) {
            registered = false;
            EventCenter.getInstance().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Called by the hosting page with a new location fix.
     */
    public void onLocationChanged(double longitude, double latitude) {

    }

    /**
     * Does nothing when the fragment is detached or its host is another activity type, since
     * instanceof is false for null.
     */
    public void showLoading(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(msg);
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /**
     * Precondition: the fragment is attached, because getActivity() is used without a check.
     */
    public void setTitle(String title) {
        getActivity().setTitle(title);
    }

    /**
     * Drops the drawables and listeners of a view tree, so its images can be freed.
     */
    protected void releaseView(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // Clearing the callback unhooks the drawable from the view before it is removed.
            background.setCallback(null);
            view.setBackgroundDrawable(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are released depth first, before their parent empties itself.
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseView(group.getChildAt(i));
            }
            // AdapterView children are only released, not removed, because AdapterView does not
            // support removeAllViews.
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }
}
