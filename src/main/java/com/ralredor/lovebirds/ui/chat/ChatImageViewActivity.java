/*
 * Shows chat or topic images full screen in a swipeable ViewPager, opening at the position passed
 * in the intent. onCreate reads parallel arrays from the intent extras, initViews wires the pager
 * and its "n/total" counter, and ImagePagerAdapter builds each page from a local file, a download
 * request or a topic URL. When a page's local file is missing, the download is queued and a
 * loading dialog is shown; onEvent then rebuilds every page so the written file is picked up.
 * Tapping the image or pressing back closes the screen.
 */
package com.ralredor.lovebirds.ui.chat;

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
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.FileDownloader;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.photobrowse.MaterialProgressBar;
import com.ralredor.lovebirds.widget.photobrowse.PhotoView;

import java.io.File;

/**
 * 聊天大图页面
 */
public class ChatImageViewActivity extends BaseActivity {

    /**
     * Parallel arrays indexed by page position; imageUrls sets the page count, so any other array
     * that is present must be at least as long.
     */
    private String[] imageUrls;
    private String[] imagePaths;
    private long[] fromIds;
    private String[] fromEmids;
    private String[] msgIds;
    /**
     * Read only when imagePaths is null, as the fallback source for each page.
     */
    private String[] topicImageUrls;

    /**
     * Index of the page on screen; it starts from the intent and is updated on every page change,
     * so a rebuild in onEvent returns to it.
     */
    private int currentPosition;
    /**
     * Placeholder drawable shown on the starting page while the full image loads; it is public and
     * static so it can be assigned without an instance, and onDestroy resets it to null.
     */
    public static Drawable cachedThumbnail = null;
    private ViewPager viewPager;
    private TextView pageText;
    private ImagePagerAdapter adapter;

    private View maskView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        // The same id value is checked in onEvent before the pages are rebuilt.
        startTimer(67108864L);
        setContentView(R.layout.image_browse_fragment);

        imageUrls = getIntent().getStringArrayExtra("chatImageUrl");
        imagePaths = getIntent().getStringArrayExtra("chatImagePath");
        fromIds = getIntent().getLongArrayExtra("chatFromId");
        fromEmids = getIntent().getStringArrayExtra("chatFromEmid");
        topicImageUrls = getIntent().getStringArrayExtra("topicDetailImageUrl");
        msgIds = getIntent().getStringArrayExtra("chatMsgId");
        // Defaults to -1 when the extra is missing, which makes the counter read 0/total.
        currentPosition = getIntent().getIntExtra("position", -1);

        initViews();
    }

    public void initViews() {

        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        pageText = (TextView) this.findViewById(R.id.text);
        maskView = findViewById(R.id.mask);
        // The counter is 1-based: position 2 of 5 images shows 3/5.
        pageText.setText((currentPosition + 1) + "/" + imageUrls.length);


        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                pageText.setText((arg0 + 1) + "/" + imageUrls.length);
                currentPosition = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onEvent(EventMessage message) {
        // refresh the pages after the download event
        if (message.getId() == 67108864L && message.getType() == 0) {
            // Clearing and re-setting the adapter makes the pager drop every page and call
            // instantiateItem again, which now finds the downloaded file on disk and takes the
            // Glide branch instead of enqueuing again.
            viewPager.setAdapter(null);
            viewPager.setAdapter(adapter);
            // Setting the adapter again moves the pager back to page 0, so the saved position is
            // restored here.
            viewPager.setCurrentItem(currentPosition);
            hideLoading();
        }
    }

    /**
     * Inflates a new page view for each position and returns that view as the page key, which is
     * what isViewFromObject compares against.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = LayoutInflater.from(ChatImageViewActivity.this).inflate(R.layout.layout_view_detail, null, false);

            final PhotoView detail_image = (PhotoView) layout.findViewById(R.id.image_detail);
            final PhotoView thumb_image = (PhotoView) layout.findViewById(R.id.image_thumbnail);
            final MaterialProgressBar progress = (MaterialProgressBar) layout.findViewById(R.id.progress);

            String url = imageUrls[position];
            thumb_image.setVisibility(View.VISIBLE);

            // Only the page that was open at start gets the cached thumbnail; other pages show the
            // thumbnail view empty until their image arrives.
            if (position == currentPosition && cachedThumbnail != null) {
                thumb_image.setImageDrawable(cachedThumbnail);
            }

            // Sources are tried in this order: an existing local file, then a download to that
            // path when the file is absent, then the topic URL when no paths were passed. With
            // none of these, the page keeps only the thumbnail and the progress bar.
            if (imagePaths != null && new File(imagePaths[position]).exists()) {

                Glide.with(ChatImageViewActivity.this).load(imagePaths[position]).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object o, GlideAnimation animation) {
                        showImage((GlideDrawable) o, animation);
                    }

                    // Hides the progress bar and the thumbnail, then puts the loaded drawable into
                    // detail_image and starts its animation from thumb_image's info.
                    public void showImage(GlideDrawable resource,
                                          GlideAnimation<? super GlideDrawable> glideAnimation) {
                        progress.setVisibility(View.GONE);
                        thumb_image.setVisibility(View.GONE);

                        detail_image.setImageDrawable(resource);
                        detail_image.animateFrom(thumb_image.getInfo());
                    }

                });

            } else if (imagePaths != null) {
                // Queues the file with the sender id and message id; no image is set here, and the
                // page is only filled once onEvent rebuilds the pager.
                FileDownloader.getInstance().enqueue(fromIds[position], msgIds[position], imageUrls[position], imagePaths[position], 1);
                showLoading("正在下载");
            } else if (topicImageUrls != null) {
                Glide.with(ChatImageViewActivity.this).load(topicImageUrls[position]).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object o, GlideAnimation animation) {
                        showImage((GlideDrawable) o, animation);
                    }

                    public void showImage(GlideDrawable resource,
                                          GlideAnimation<? super GlideDrawable> glideAnimation) {
                        progress.setVisibility(View.GONE);
                        thumb_image.setVisibility(View.GONE);

                        detail_image.setImageDrawable(resource);
                        detail_image.animateFrom(thumb_image.getInfo());
                    }

                });
            }




            // The image must hold focus for backKeyListener to receive key events.
            detail_image.setFocusableInTouchMode(true);
            detail_image.requestFocus();
            detail_image.setOnKeyListener(backKeyListener);
            detail_image.setOnClickListener(finishClickListener);
            detail_image.setTag(position);
            detail_image.enable();


            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed here is the layout view returned by instantiateItem, so it can be
            // removed directly.
            container.removeView((View) object);
        }
    }

    private View.OnClickListener finishClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Consumes both the down and up events of the back key but finishes only on up, so one press
     * closes the screen once; other keys return false and pass on.
     */
    private View.OnKeyListener backKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    finish();
                }
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static thumbnail so a later instance does not show this one's drawable and
        // the drawable is not kept after the screen closes.
        cachedThumbnail = null;
    }
}
