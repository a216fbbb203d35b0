/*
 * Shows a full-screen, swipeable gallery of the image URLs in the "ImageUrl" extra. It opens at
 * the "position" extra, and an "n/total" counter follows the selected page. Each page inflates a
 * thumbnail and a detail PhotoView. The start page first shows the static transitionDrawable;
 * Glide then loads the URL into the detail view, hides the thumbnail and progress bar, and
 * animates from the thumbnail's info. A tap or back key on the detail view finishes the activity.
 * This class only reads and clears transitionDrawable.
 */
package com.ralredor.lovebirds.image;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.photobrowse.MaterialProgressBar;
import com.ralredor.lovebirds.widget.photobrowse.PhotoView;

import java.util.ArrayList;

public class PagerImageActivity extends BaseActivity {

    private ArrayList<String> imageUrls;
    /**
     * Defaults to -1 when the intent has no position. The counter then reads "0/total" and no page
     * receives the transition drawable.
     */
    private int startPosition;

    private ViewPager viewPager;
    private TextView counterText;
    private View maskView;

    /**
     * Static, so it outlives any single activity instance; onDestroy clears it so the drawable is
     * not kept after the gallery closes.
     */
    public static Drawable transitionDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.image_browse_fragment);
        // imageUrls must not be null, because initViews and the adapter call size() on it
        // directly.
        imageUrls = getIntent().getStringArrayListExtra("ImageUrl");
        startPosition = getIntent().getIntExtra("position",-1);
        initViews();
    }

    private View.OnClickListener finishClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            PagerImageActivity.this.finish();
        }
    };

    private View.OnKeyListener backKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // BACK is consumed on both key down and key up, but the activity finishes only on key
            // up.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    PagerImageActivity.this.finish();
                }
                return true;
            }
            return false;
        }
    };

    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        counterText = (TextView) findViewById(R.id.text);
        maskView = findViewById(R.id.mask);

        // Example: startPosition 0 with five URLs shows "1/5".
        counterText.setText((startPosition + 1) + "/" + imageUrls.size());

        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Each page is keyed by its own root view, which is the object instantiateItem
                // returns.
                return arg0 == arg1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without a parent and attached to the pager's container by addView
                // below.
                View view = LayoutInflater.from(PagerImageActivity.this).inflate(R.layout.layout_view_detail, null, false);
                final PhotoView detailView = (PhotoView) view.findViewById(R.id.image_detail);
                final PhotoView thumbnailView = (PhotoView) view.findViewById(R.id.image_thumbnail);
                final MaterialProgressBar progressBar = (MaterialProgressBar) view.findViewById(R.id.progress);



                String url = imageUrls.get(position);
                thumbnailView.setVisibility(View.VISIBLE);
                // Only the opening page gets the transition drawable as a placeholder. Other pages
                // get none here.
                if (position == startPosition && transitionDrawable != null) {
                    thumbnailView.setImageDrawable(transitionDrawable);
                }

                // override asks Glide to size the image to 720x1280. On success the detail image
                // replaces the thumbnail and progress bar, then animates from the thumbnail's
                // recorded info.
                Glide.with(PagerImageActivity.this).load(url).override(720, 1280).into(new SimpleTarget<GlideDrawable>(){

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        detailView.setImageDrawable(resource);
                        progressBar.setVisibility(View.GONE);
                        thumbnailView.setVisibility(View.GONE);
                        detailView.animateFrom(thumbnailView.getInfo());
                    }
                });


                // The detail view must hold focus for its key listener to receive BACK. Every page
                // requests focus as it is built.
                detailView.setFocusableInTouchMode(true);
                detailView.requestFocus();
                detailView.setOnKeyListener(backKeyListener);
                detailView.setOnClickListener(finishClickListener);
                detailView.setLongClickable(true);
                detailView.setTag(position);
                detailView.enable();

                container.addView(view);

                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView((View) object);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is the zero-based index of the selected page, hence the +1.
                counterText.setText((arg0 + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The pager opens on the start page, which is also the page given the transition drawable.
        viewPager.setCurrentItem(startPosition);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static reference releases the drawable once the gallery closes.
        transitionDrawable = null;
    }
}
