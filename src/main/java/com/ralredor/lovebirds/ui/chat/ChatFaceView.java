/*
 * Builds the emoji panel for a chat input. makeView inflates a ViewPager with one grid page per 20
 * faces from FaceManager, plus a row of dot indicators, and caches the result so later calls
 * return the same view. Tapping a grid cell passes the cell's integer tag to insertFace. For a
 * face index, insertFace appends that face's marker string to the EditText with the image drawn
 * over it; for tag -1, it deletes the last character or the whole face marker before the cursor.
 * FacePageChangeListener keeps the dots in step with the current page, and setFragment only
 * matters if called before the first makeView.
 */
package com.ralredor.lovebirds.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChatFaceView {
    private View rootView = null;
    private ViewPager viewPager;
    private List<View> pageViews;
    private EditText editText = null;
    /**
     * Set by setFragment and read only during the first makeView, where true hides the divider
     * line_view.
     */
    private boolean hasFragment = false;
    /**
     * One indicator per page, indexed like the pages; onPageSelected relies on this to highlight
     * the selected page's dot.
     */
    private ImageView[] dotViews;
    private Context context;
    private Fragment fragment;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        hasFragment = true;
    }

    public ChatFaceView(EditText editText, Context context) {
        this.context = context;
        this.editText = editText;
    }

    public View makeView() {
        if (rootView == null) {
            Logger.log("    ChatFaceView makeView---------");
            LayoutInflater mLayoutInflater = LayoutInflater.from(context);
            rootView = mLayoutInflater.inflate(R.layout.chattab_face, null);

            viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
            LinearLayout tabGroup = (LinearLayout) rootView.findViewById(R.id.dotGroup);

            // FaceManager.init must already have run, otherwise getFaceNames has no list to size
            // the pages from.
            int faceCount = FaceManager.getInstance().getFaceNames().size();
            // 默认每页20个表情
            final int pageSize = 20;
            // Ceiling division: 45 faces with 20 per page gives (45 + 19) / 20 = 3 pages, the last
            // holding 5; 0 faces gives 0 pages and an empty pager.
            int pageCount = (faceCount + pageSize - 1) / pageSize;
            pageViews = new ArrayList<>();
            dotViews = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                Logger.log("add one gridView");
                View v = mLayoutInflater.inflate(R.layout.chat_facegrid, null);
                GridView gridView = (GridView) v.findViewById(R.id.faceGridView);
                // The adapter gets 21 slots per page (pageSize + 1) and the 1-based page number;
                // how it fills those slots is decided inside FaceAdapter.
                gridView.setAdapter(new FaceAdapter(gridView, context, pageSize + 1, i + 1));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // The clicked cell's tag is read as an int: -1 asks insertFace to delete,
                        // and any other value is a face index into FaceManager's list.
                        insertFace((int) view.getTag());
                    }
                });
                pageViews.add(v);

                ImageView view = new ImageView(context);
                view.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
                view.setPadding(20, 0, 20, 0);
                // Only the first dot starts highlighted, matching setCurrentItem(0) below.
                if (i == 0) {
                    view.setBackgroundResource(R.mipmap.banner_tabbutton_on);
                } else {
                    view.setBackgroundResource(R.mipmap.banner_tabbutton_off);
                }
                tabGroup.addView(view);
                dotViews[i] = view;
            }

            viewPager.setAdapter(new FacePagerAdapter(pageViews));
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new FacePageChangeListener());
            // Checked only inside the one-time build, so a setFragment call after the view exists
            // does not change it.
            if (hasFragment) {
                rootView.findViewById(R.id.line_view).setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    class FacePageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Highlights the dot whose position equals the newly selected page and dims every other
         * dot.
         */
        public void onPageSelected(int index) {
            for (int i = 0; i < dotViews.length; ++i) {
                if (i == index) {
                    dotViews[i].setBackgroundResource(R.mipmap.banner_tabbutton_on);
                } else {
                    dotViews[i].setBackgroundResource(R.mipmap.banner_tabbutton_off);
                }
            }
        }

    }

    /**
     * Serves the prebuilt page views and creates nothing on demand, so a page removed in
     * destroyItem is the same object that instantiateItem adds back later.
     */
    class FacePagerAdapter extends PagerAdapter {

        public List<View> pageViews;

        public FacePagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pageViews.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pageViews.get(arg1), 0);
            // Returns the page view itself as the page key, which is why isViewFromObject can
            // compare by identity.
            return pageViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }
    }

    /**
     * Deleting: if the text before the cursor ends in ']' and contains '[face:', everything from
     * the last '[face:' to the cursor goes as one unit. For example, "hi[face:abcd]" with the
     * cursor at 13 loses positions 2 to 13 and leaves "hi". Otherwise one character before the
     * cursor is removed, and with the cursor at 0 nothing happens.
     */
    private void insertFace(int index) {
        if (index == -1) {
            int selection = editText.getSelectionStart();
            if (selection > 0) {
                Editable text = editText.getText();
                String selectStr = editText.getText().toString().substring(0, selection);
                if (selectStr.endsWith("]")) {
                    int ls = selectStr.lastIndexOf("[face:");
                    if (ls >= 0) {
                        text.delete(ls, selection);
                        return;
                    }
                }
                text.delete(selection - 1, selection);
            }
        } else {
            // Inserting: the face image is scaled to a square derived from the text size, e.g. a
            // text size of 30 gives 30 - 10 - 4 = 16 passed to dpToPx. It is then attached as an
            // ImageSpan over the face's marker string, so the underlying text stays the marker.
            SpannableStringBuilder input = new SpannableStringBuilder();
            Bitmap bitmap = FaceManager.getInstance().getFaceBitmap(index);
            if (bitmap != null) {
                bitmap = Logger.scaleBitmap(bitmap, Logger.dpToPx(editText.getTextSize() - editText.getTextSize() / 3 - 4, context),
                        Logger.dpToPx(editText.getTextSize() - editText.getTextSize() / 3 - 4, context));
                final String key = FaceManager.getInstance().getFaceName(index);

                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                SpannableString faceSpanStr = new SpannableString(key);
                faceSpanStr.setSpan(imageSpan, 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                input.append(faceSpanStr);
                // Appends at the end of the text rather than at the cursor; if the bitmap could
                // not be loaded, nothing is inserted.
                editText.append(new SpannableString(input));
            }
        }
    }
}
