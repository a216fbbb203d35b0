/*
 * Shows an endlessly looping, auto-advancing image carousel with a row of page dots over it.
 * setViewUrls or setViewRes turns a list of URLs or resource ids into Glide-loaded ImageViews, and
 * setViews puts them in a fresh CustomViewPager whose adapter reports Integer.MAX_VALUE pages and
 * maps each position onto the views by modulo. A Handler message moves the pager one page forward
 * every interval milliseconds. Touches, window visibility changes and each setViews call stop and
 * restart that message. Each page selection repaints the dots and reports the real item index to
 * the optional IntCallback.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.bumptech.glide.Glide;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.callback.IntCallback;
import com.ralredor.lovebirds.widget.customviewpager.CustomViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends RelativeLayout {
	private IntCallback pageChangeListener;

	private enum IndicatorShape {
		rect, oval
	}

	private enum IndicatorGravity {
		centerBottom, rightBottom, leftBottom, centerTop, rightTop, leftTop
	}

	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private Drawable normalIndicator;
	private Drawable selectedIndicator;
	/**
	 * Number of distinct items supplied; the dots and every index reported to listeners use this
	 * count, not the size of the view list.
	 */
	private int itemCount;
	private int placeholderRes;
	private OnBannerItemClickListener itemClickListener;
	private Context context;
	private boolean noScroll = false;

	/**
	 * What-code of the single auto-play message, used both to post it and to remove it.
	 */
	private int messageWhat = 1000;

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	public void setOnBannerPageChangeListener(IntCallback pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	public BannerLayout(Context context) {
		super(context);
		this.context = context;
		initAttributes(null, 0);
	}

	public BannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs, 0);
	}

	public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs, defStyle);
	}

	private boolean autoPlay = true;

	private int selectedColor = 0xffff0000;
	private int normalColor = 0x88888888;

	private IndicatorShape indicatorShape = IndicatorShape.oval;
	private int selectedHeight = 6;
	private int selectedWidth = 6;
	private int normalHeight = 6;
	private int normalWidth = 6;
	private IndicatorGravity indicatorGravity = IndicatorGravity.centerBottom;

	/**
	 * Auto-play delay in milliseconds, 4000 by default; transformDuration is the fixed length of
	 * each page scroll animation.
	 */
	private int interval = 2000 * 2;

	private int transformDuration = 900;
	private int indicatorPadding = 3;
	private int indicatorMargin = 10;

	/**
	 * Reads the styleable values in the order of the attributes in R.styleable.BannerLayoutStyle,
	 * keeping the field defaults for any that are absent. It then builds the normal and selected
	 * dot drawables, so it must finish before setViews hands them to the dots.
	 */
	private void initAttributes(AttributeSet attrs, int defStyle) {
		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyle, 0);
		selectedColor = array.getColor(0, selectedColor);
		normalColor = array.getColor(1, normalColor);
		// The integer enum value is matched against ordinals; an unknown code leaves the oval
		// default.
		int transformCode = array.getInt(2,
				IndicatorShape.oval.ordinal());
		for (IndicatorShape shape : IndicatorShape.values()) {
			if (shape.ordinal() == transformCode) {
				indicatorShape = shape;
				break;
			}
		}
		// getDimension returns pixels, while the defaults of 6, 3 and 10 are raw pixel counts.
		selectedHeight = (int) array.getDimension(3,
				selectedHeight);
		selectedWidth = (int) array.getDimension(4,
				selectedWidth);
		normalHeight = (int) array
				.getDimension(5, normalHeight);
		normalWidth = (int) array.getDimension(6, normalWidth);
		int gravityCode = array.getInt(7,
				IndicatorGravity.centerBottom.ordinal());
		for (IndicatorGravity gravity : IndicatorGravity.values()) {
			if (gravityCode == gravity.ordinal()) {
				indicatorGravity = gravity;
			}
		}
		indicatorPadding = (int) array.getDimension(8,
				indicatorPadding);
		indicatorMargin = (int) array
				.getDimension(9, indicatorMargin);
		interval = array.getInt(10, interval);
		transformDuration = array.getInt(11,
				transformDuration);
		autoPlay = array.getBoolean(12, autoPlay);
		placeholderRes = array.getResourceId(13, placeholderRes);
		array.recycle();

		GradientDrawable normalbg = new GradientDrawable();
		GradientDrawable selectedbg = new GradientDrawable();

		switch (indicatorShape) {
		case rect:
			normalbg.setShape(GradientDrawable.RECTANGLE);
			selectedbg.setShape(GradientDrawable.RECTANGLE);
			break;
		case oval:
			normalbg.setShape(GradientDrawable.OVAL);
			selectedbg.setShape(GradientDrawable.OVAL);
			break;
		}

		normalbg.setColor(normalColor);
		normalbg.setSize(normalWidth, normalHeight);
		normalIndicator = new LayerDrawable(new Drawable[] { normalbg });
		selectedbg.setColor(selectedColor);
		selectedbg.setSize(selectedWidth, selectedHeight);
		selectedIndicator = new LayerDrawable(new Drawable[] { selectedbg });
	}

	/**
	 * An empty list throws. With one or two items, copies are added because the pager keeps
	 * neighbouring pages attached at the same time and a View can have only one parent. One item
	 * gives three views, and two items give four as 0,1,0,1. Each copy keeps the click index of
	 * its original item.
	 */
	public void setViewRes(List<Integer> urls) {
		List<View> views = new ArrayList<>();
		itemCount = urls.size();
		if(itemCount < 1){
			throw new IllegalStateException("item count not equal zero");
		}else if(itemCount < 2){
			views.add(createResView(urls.get(0), 0));
			views.add(createResView(urls.get(0), 0));
			views.add(createResView(urls.get(0), 0));
		}else if(itemCount < 3){
			views.add(createResView(urls.get(0), 0));
			views.add(createResView(urls.get(1), 1));
			views.add(createResView(urls.get(0), 0));
			views.add(createResView(urls.get(1), 1));
		} else {
			for (int i = 0; i < urls.size(); i++) {
				views.add(createResView(urls.get(i), i));
			}
		}
		setViews(views);
	}

	@NonNull
	private ImageView createResView(Integer itemUrl, final int position) {
		ImageView view = new ImageView(getContext());
		view.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onBannerItemClick(position);
				}
			}
		});
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Glide.with(getContext()).load(itemUrl).centerCrop().into(view);
		return view;
	}

	/**
	 * Follows the same duplication rules as setViewRes, but loads remote URLs and can show a
	 * placeholder while they load.
	 */
	public void setViewUrls(List<String> urls) {
		List<View> views = new ArrayList<>();
		itemCount = urls.size();

		if(itemCount < 1){
			throw new IllegalStateException("item count not equal zero");
		}else if(itemCount < 2){
			views.add(createUrlView(urls.get(0), 0));
			views.add(createUrlView(urls.get(0), 0));
			views.add(createUrlView(urls.get(0), 0));
		}else if(itemCount < 3){
			views.add(createUrlView(urls.get(0), 0));
			views.add(createUrlView(urls.get(1), 1));
			views.add(createUrlView(urls.get(0), 0));
			views.add(createUrlView(urls.get(1), 1));
		} else {
			for (int i = 0; i < urls.size(); i++) {
				views.add(createUrlView(urls.get(i), i));
			}
		}
		setViews(views);
	}

	@NonNull
	private ImageView createUrlView(String itemUrl, final int position) {
		ImageView view = new ImageView(getContext());
		view.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onBannerItemClick(position);
				}
			}
		});
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A placeholderRes of 0 means the attribute was not set, so no placeholder is requested.
		if (placeholderRes != 0) {
			Glide.with(getContext()).load(itemUrl).placeholder(placeholderRes).centerCrop().into(view);
		} else {
			Glide.with(getContext()).load(itemUrl).centerCrop().into(view);
		}
		return view;
	}

	/**
	 * Calling this again removes the previous pager and dot row, so each call replaces all
	 * content. The scroller is swapped before the adapter is set.
	 */
	private void setViews(List<View> views) {
		if (viewPager != null) {
			removeView(viewPager);
			removeView(indicatorLayout);
		}
		viewPager = new CustomViewPager(getContext());
		addView(viewPager);
		setSliderTransformDuration(transformDuration);

		indicatorLayout = new LinearLayout(getContext());
		indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		switch (indicatorGravity) {
		case centerBottom:
			indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			break;
		case centerTop:
			indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			break;
		case leftBottom:
			indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			break;
		case leftTop:
			indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			break;
		case rightBottom:
			indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			break;
		case rightTop:
			indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			break;
		}
		indicatorParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
		addView(indicatorLayout, indicatorParams);

		//add indicator views
		for (int i = 0; i < itemCount; i++) {
			ImageView imageView = new ImageView(getContext());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(params);
			imageView.setPadding(indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding);
			imageView.setImageDrawable(normalIndicator);
			indicatorLayout.addView(imageView);
		}
		BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(views);
		viewPager.setAdapter(pagerAdapter);
		// Starts near the middle of the huge page range so the user can swipe back almost as far
		// as forward, and rounds down to a multiple of itemCount so the first page shows item 0.
		// For example, with 4 items, 1073741823 % 4 = 3 gives 1073741820.
		int firstIndex = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % itemCount;
		viewPager.setCurrentItem(firstIndex);
		updateIndicator(firstIndex % itemCount);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override public void onPageSelected(int position) {
				// position % itemCount folds the infinite position back to the dot index 0 to
				// itemCount-1.
				updateIndicator(position % itemCount);
			}
		}); startAutoPlay();
	}

	/**
	 * Uses reflection to replace ViewPager's private mScroller field with a ScrollerWithDuration,
	 * so every page change animates for the given duration. Any failure is printed and the pager
	 * keeps its own scroller.
	 */
	public void setSliderTransformDuration(int duration) {
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			ScrollerWithDuration scroller = new ScrollerWithDuration(viewPager.getContext(), null, duration);
			mScroller.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes any pending message first so that only one auto-play message is ever queued, then
	 * posts the next advance one interval from now.
	 */
	public void startAutoPlay() {
		stopAutoPlay();
		if (autoPlay) {
			handler.sendEmptyMessageDelayed(messageWhat, interval);
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Auto-play runs only while the window is visible and pauses otherwise.
		if (View.VISIBLE == visibility) {
			startAutoPlay();
		} else {
			stopAutoPlay();
		}
	}

	public void stopAutoPlay(){
		if (autoPlay) {
			handler.removeMessages(messageWhat);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Asks the parent not to intercept touches, so horizontal drags go to the pager. Down or
		// move pauses auto-play, and up or cancel restarts it, so the next advance comes a full
		// interval after release.
		getParent().requestDisallowInterceptTouchEvent(true);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			stopAutoPlay();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startAutoPlay();
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Each handled message advances one page with animation and posts the next one, which keeps
	 * the loop running until stopAutoPlay removes the message.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override public boolean handleMessage(Message msg) {
			if (msg.what == messageWhat) {
				if (viewPager != null) {
					int nextItem = viewPager.getCurrentItem() + 1;
					viewPager.setCurrentItem(nextItem, true);
					handler.sendEmptyMessageDelayed(messageWhat, interval);
				}
			}
			return false;
		}
	});

	/**
	 * Marks only the dot at position as selected and then passes the same index to the page-change
	 * callback.
	 */
	private void updateIndicator(int position) {
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
			imageView.setImageDrawable(i == position ? selectedIndicator : normalIndicator);
		}

			if (pageChangeListener != null) {
				pageChangeListener.onIndex(position);
		}
	}

	public void setOnBannerItemClickListener(OnBannerItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnBannerItemClickListener {
		void onBannerItemClick(int position);
	}

	public class BannerPagerAdapter extends PagerAdapter {

		private List<View> items;

		public BannerPagerAdapter(List<View> items) {
			this.items = items;
		}

		/**
		 * Reports Integer.MAX_VALUE pages so that swiping never reaches an end.
		 */
		@Override public int getCount() { return Integer.MAX_VALUE; }

		@Override public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Maps the position onto the view list by modulo. A reused view that is still inside the
		 * container is detached first, because addView fails for a view that already has a parent.
		 */
		@Override public Object instantiateItem(ViewGroup container, int position) {
			View view = null;
			if (items.size() > 0) {
				view = items.get(position % items.size());
				if (container.equals(view.getParent())) {
					container.removeView(view);
				}
				container.addView(view);
			}
			return view;
		}


		/**
		 * Leaves pages attached; instantiateItem detaches a reused view before adding it again.
		 */
		@Override public void destroyItem(ViewGroup container, int position, Object object) {

		}
	}

	/**
	 * Both startScroll overloads ignore any duration from the caller and use the fixed duration,
	 * 1000 ms unless one is given to the constructor.
	 */
	public class ScrollerWithDuration extends Scroller {
		private int duration = 1000;

		public ScrollerWithDuration(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		public ScrollerWithDuration(Context context, Interpolator interpolator, int duration) {
			this(context, interpolator);
			this.duration = duration;
		}

		@Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, this.duration);
		}

		@Override public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, duration);
		}
	}
}
