/*
 * Shows a four-page swipeable introduction and then hands off to the login or main screen.
 * onCreate finds the views and builds the pages, and a page-change listener swaps the skip and
 * start buttons on the last page. Skip, start, next on the last page, and dragging past the last
 * page all set the shared preference key_isGuide to false and call enterApp. enterApp routes by
 * the client's user status and finishes this activity.
 */
package com.ralredor.lovebirds.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.login.LoginActivity;
import com.ralredor.lovebirds.util.Logger;

import java.util.ArrayList;

public class GuideActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the four pre-inflated pages; GuidePagerAdapter serves these same instances instead of
     * inflating new ones.
     */
    private ArrayList<View> guideViews;
    private TextView jumpButton;
    private TextView startButton;
    private ImageView nextButton;

    /**
     * Kept in step by onPageSelected and read by the next button to decide which page to advance
     * to.
     */
    private int currentPage = 0;
    private ViewPager guidePager;
    /**
     * Set false when a drag starts and true once the pager settles or goes idle, so the idle check
     * can tell a drag that ended without any page movement.
     */
    private boolean isScrolling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pager and buttons must be found before initGuidePages, which uses guidePager and
        // changes the buttons from its listener.
        super.onCreate(savedInstanceState);
        setTranslucentStatus();

        setContentView(R.layout.activity_new_guide);

        guidePager = (ViewPager) findViewById(R.id.iv_guide_view);
        jumpButton = (TextView) findViewById(R.id.tv_jump);
        startButton = (TextView) findViewById(R.id.tv_immediately);

        jumpButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

        nextButton = (ImageView) findViewById(R.id.guide_next);
        nextButton.setOnClickListener(this);

        initGuidePages();
    }


    /**
     * Rebuilds the page list from scratch, inflating guide_image once per page with a different
     * image, then attaches the adapter and the listener.
     */
    private void initGuidePages() {

        if (guideViews != null) {
            guideViews.clear();
            guideViews = null;
        }
        guideViews = new ArrayList<>();
        // The page count is fixed at 4 here, while onPageSelected and onClick assume the last
        // index is 3.
        for (int i = 0; i < 4; i++) {
            View guide = LayoutInflater.from(this).inflate(R.layout.guide_image, null);
            ImageView iv = (ImageView) guide.findViewById(R.id.guide_iv);
            if (i == 0) {
                iv.setImageResource(R.mipmap.guide01);
            } else if (i == 1) {
                iv.setImageResource(R.mipmap.guide02);
            } else if (i == 2) {
                iv.setImageResource(R.mipmap.guide03);
            } else if (i == 3) {
                iv.setImageResource(R.mipmap.guide04);
            }

            guideViews.add(guide);
        }

        GuidePagerAdapter adapter = new GuidePagerAdapter();
        guidePager.setAdapter(adapter);
        guidePager.setCurrentItem(0);

        guidePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                currentPage = position;

                if (position == 3) {

                    startButton.setVisibility(View.VISIBLE);
                    jumpButton.setVisibility(View.GONE);
                    jumpButton.setText("立即体验");
                } else {
                    jumpButton.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.GONE);
                    jumpButton.setText("跳过");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

                // On a drag at the last page, DRAGGING sets isScrolling false and there is no page
                // to settle to, so IDLE follows directly and the app is entered. Swiping from page
                // 2 to page 3 passes through SETTLING, so the IDLE that follows does not trigger
                // it.
                switch (i) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // swiping past the last page enters the app
                        if (guidePager.getCurrentItem() == guidePager.getAdapter().getCount() - 1 && !isScrolling) {
                            ClientUtils.getInstance().setSharedPrefsBool("key_isGuide", false);
                            enterApp();
                        }
                        // Reset to true so that a later idle event without a new drag cannot enter
                        // the app a second time.
                        isScrolling = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isScrolling = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        break;
                }

            }
        });

    }


    public void setTranslucentStatus() {
        // The translucent status flag exists only from API 19; on older devices the window is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Because instantiateItem adds the stored view itself, destroyItem must remove it from the
     * container. Otherwise the view would still have a parent when the pager asks for it again.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the page view itself, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View guide = guideViews.get(position);
            container.addView(guide);
            return guide;
        }
    }

    @Override
    public void onClick(View v) {

        // The skip and start buttons act the same way. The next button moves forward one page, or
        // leaves the guide when already on page 3.
        if (v.getId() == R.id.tv_jump) {

            ClientUtils.getInstance().setSharedPrefsBool("key_isGuide", false);
            enterApp();
        } else if (v.getId() == R.id.tv_immediately) {
            ClientUtils.getInstance().setSharedPrefsBool("key_isGuide", false);
            enterApp();
        } else if (v.getId() == R.id.guide_next) {
            if (currentPage == 0) {
                guidePager.setCurrentItem(1);
            } else if (currentPage == 1) {
                guidePager.setCurrentItem(2);
            } else if (currentPage == 2) {
                guidePager.setCurrentItem(3);
            } else {
                ClientUtils.getInstance().setSharedPrefsBool("key_isGuide", false);
                enterApp();
            }
        }
    }

    /**
     * Status 0 opens login with extra_login false. Status 1 opens the main screen if auto-login is
     * on, or login with extra_login true if it is not. Statuses 2 and 3 open the main screen, and
     * any other value opens login with extra_login true.
     */
    public void enterApp() {
        switch (ClientUtils.getInstance().getUserStatus()) {
            case 0: {
                Intent intent = new Intent();
                intent.putExtra("extra_login", false);
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                break;
            }
            case 1: {
                if (ClientUtils.getInstance().isAutoLogin()) {
                    Logger.log("WelCome", "isAutoLogin");
                    startActivity(new Intent(this, NavigateActivity.class));
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("extra_login", true);
                    startActivity(intent);
                }
                break;
            }
            case 2:
            case 3: {
                startActivity(new Intent(this, NavigateActivity.class));
                break;
            }
            default: {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.putExtra("extra_login", true);
                startActivity(intent);
                break;
            }
        }
        // Runs after whichever branch was taken, so the guide is removed and pressing back from
        // the next screen does not return to it.
        finish();
    }
}
