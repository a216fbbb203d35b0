/*
 * Hosts a three-page swipeable home screen whose pages are child fragments held in the fragments
 * list, and wires the host NavigateActivity's left button to a sex-filter popup for the nearby
 * page. onCreateView builds the pages and starts a NearbyLocator. Each fix reported to onLocate is
 * forwarded to every page, stored in shared preferences and copied into the static LBAppliction
 * coordinates. The filter value is stored in shared preferences under "filter_sex_key" as 0, 1 or
 * 2 and is shared with NearUserFragment, which a popup choice reaches through setSexFilter.
 * onAttach must run before onCreateView, because initData and initViewPager cast the stored
 * activity.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.UserPreferences;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.PagerSlidingTabStrip;
import com.ralredor.lovebirds.widget.customviewpager.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change, click and location listener, so onPageSelected, onClick and
 * onLocate all run on this instance.
 */
public class NearHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
        NearbyLocator.LocationCallback {
    /**
     * Null until initViewPager runs inside onCreateView; setTabStrip reads it without a check, so
     * it must be called only after the view exists.
     */
    public CustomViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private ImageButton navLeftButton;
    private ImageButton navRightButton;
    /**
     * Page order is fixed by initData: index 0 is AttentionFragment or RecommendFragment, 1 is the
     * rank controller and 2 is NearUserFragment. The list is a field filled only while empty, so
     * recreating the view reuses the same page instances.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Rebuilt on every initData call; its three entries line up by index with the three pages for
     * getPageTitle.
     */
    private List<String> tabTitles;
    private NearbyLocator locationHelper;
    private Activity activity;
    private PopupWindow sexPopup;
    private NearUserFragment nearUserFragment;
    private AttentionFragment attentionFragment;
    private RecommendFragment recommendFragment;
    private UserRankController rankController;

    /**
     * Index of the last page reported to onPageSelected; starts at 0 to match setCurrentItem(0).
     */
    public int currentTab = 0;

    /**
     * Holds the most recent instance whose view was created; it stays null until the first
     * onCreateView and is not cleared on destroy.
     */
    public static NearHomeFragment instance;


    /**
     * The host must be a NavigateActivity or the cast throws ClassCastException. Its left button
     * is taken over here so taps reach onClick, which opens the sex popup.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        NavigateActivity navigateActivity = (NavigateActivity) activity;
        navLeftButton = navigateActivity.leftButton;

        if (null != navLeftButton) {
            navLeftButton.setOnClickListener(this);
        }

        if (null != navRightButton) {
            navRightButton.setOnClickListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, methods that cast activity, such as onPageSelected, initData and
        // showSexPopup, throw NullPointerException, so they must only run while attached.
        this.activity = null;
    }

    /**
     * Only the first strip passed in is styled and bound to the pager; later calls keep that strip
     * and only update the left button. The button is shown when the pager already sits on page 2,
     * the nearby list, which matches onPageSelected.
     */
    public void setTabStrip(PagerSlidingTabStrip tabStrip) {
        if (viewPager.getCurrentItem() == 2) {
            navLeftButton.setVisibility(View.VISIBLE);
        }
        if (this.tabStrip == null) {
            this.tabStrip = tabStrip;
            this.tabStrip.setShouldExpand(true);
            this.tabStrip.setTextSize(Logger.dpToPx(17, activity));
            this.tabStrip.setIndicatorColor(getResources().getColor(R.color.color_f45092));
            this.tabStrip.setTextColor(getResources().getColor(R.color.color_666666));
            this.tabStrip.setChooseTextColor(getResources().getColor(R.color.color_f45092));
            this.tabStrip.setDividerColor(getResources().getColor(R.color.app_transparent));
            this.tabStrip.setTabPaddingLeftRight(20);
            this.tabStrip.setIndicatorHeight(10);
            this.tabStrip.setViewPager(viewPager);
            this.tabStrip.setOnPageChangeListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * initData must come before initViewPager, because the adapter created there reads the
     * fragments and tabTitles lists that initData fills.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_near_home, container, false);
        initData();
        initViewPager(view);
        instance = this;
        return view;
    }

    public static NearHomeFragment getInstance() {
        return instance;
    }

    /**
     * Runs on every onCreateView: titles and the locator are recreated each time, while pages are
     * built only once. The first page depends on the current user's identityCode: 0 gives
     * AttentionFragment, and any other value gives RecommendFragment.
     */
    private void initData() {
        tabTitles = new ArrayList<>();
        tabTitles.add("推荐");
        tabTitles.add("好评");
        tabTitles.add("附近");
        if (fragments.isEmpty()) {
        rankController = new UserRankController();
         nearUserFragment = new NearUserFragment();
        if (LBAppliction.getCurrentUser().identityCode == 0) {
            attentionFragment = new AttentionFragment();
            fragments.add(attentionFragment);
            Log.d("NearHomeFragment", "initData: --------");
        } else {
            recommendFragment = new RecommendFragment();
            fragments.add(recommendFragment);

            Log.d("NearHomeFragment", "initData: +++++++++++");
        }
        Log.d("NearHomeFragment", "initData: " + LBAppliction.getCurrentUser().identityCode);
        fragments.add(rankController);
        fragments.add(nearUserFragment);
        }
        // A locator left from an earlier onCreateView is stopped before it is replaced, so the
        // newest one is the one onDestroy stops.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        locationHelper = new NearbyLocator();
        locationHelper.initLocation(activity);
        locationHelper.setCallback(this);
        locationHelper.start();

        // The filter is stored as a string; a missing key reads as "0", and a value that is not an
        // integer makes Integer.valueOf throw NumberFormatException.
        int  sexSetting = Integer.valueOf(ClientUtils.getInstance().getSharedPrefsStr("filter_sex_key", Integer.toString(0)));

        // Picks the left button icon for 0, 1 or 2, the same mapping that showSexPopup uses; any
        // other value leaves the icon unchanged.
        switch (sexSetting){
            case 0:
                ((NavigateActivity) activity).leftButton.setImageResource(R.mipmap.icon_fj_sx_nannvon);
                break;
            case 1:
                ((NavigateActivity) activity).leftButton.setImageResource(R.mipmap.icon_xb_sx_nvon);
                break;
            case 2:
                ((NavigateActivity) activity).leftButton.setImageResource(R.mipmap.icon_xb_sx_nanon);
                break;
            default:
                break;
        }
    }

    private void initViewPager(View rootView) {
        viewPager = (CustomViewPager) rootView.findViewById(R.id.near_pager);
        // A limit of 3 covers more than the two neighbours any page has among three, so every page
        // is kept alive once created instead of being torn down during swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        ((NavigateActivity) activity).updateTabVisibility();
        // Reading with the default "null" detects a key that was never written. Only then, and
        // only for a user whose gender is 1, the filter is seeded with 1, so later reads start
        // from that value instead of 0.
        if (ClientUtils.getInstance().getSharedPrefsStr("filter_sex_key", "null").equals("null") && LBAppliction.getCurrentUser().gender == 1) {
            ClientUtils.getInstance().setSharedPrefsStr("filter_sex_key", Integer.toString(1));
        }
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Pages 0 and 1 hide the filter button and page 2 shows it, because the popup only drives
     * NearUserFragment. Every selection also hides the settings button and shows search.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0 || position == 1){
            ((NavigateActivity) activity).leftButton.setVisibility(View.INVISIBLE);
        }else {
            ((NavigateActivity) activity).leftButton.setVisibility(View.VISIBLE);
        }
        ((NavigateActivity) activity).settingButton.setVisibility(View.GONE);
        ((NavigateActivity) activity).searchButton.setVisibility(View.VISIBLE);
        this.currentTab = position;
        Log.d("NearHomeFragment", "selectTab: " + currentTab);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Results go to every page, not only the one that started the request, so each page must
     * ignore request codes it does not own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseFragment fragment: fragments){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Pages are notified first and receive the new fix as arguments. The static LBAppliction
     * coordinates, which NearUserFragment uses for refresh and paging, are updated only
     * afterwards.
     */
    @Override
    public void onLocate(double longitude, double latitude, String cityName, String street) {
        for (BaseFragment fragment: fragments){
            fragment.onLocationChanged(longitude, latitude);
        }
        ClientUtils.getInstance().setSharedPrefsStr(UserPreferences.userLongitude, String.valueOf(longitude));
        ClientUtils.getInstance().setSharedPrefsStr(UserPreferences.userLatitude, String.valueOf(latitude));
        LBAppliction.longitude = longitude;
        LBAppliction.latitude = latitude;
    }

    /**
     * locationHelper is created in initData during onCreateView, so this relies on the view having
     * been created at least once.
     */
    @Override
    public void onDestroy() {
        locationHelper.stop();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigate_left_btn:
                showSexPopup(v);
                break;

            default:
                break;
        }
    }
    /**
     * The popup is built once and reused on later taps, so the radio selection restored here from
     * preferences is read only on the first build; after that the group keeps the user's own
     * checks.
     */
    private void showSexPopup(View anchor) {
        if (null == sexPopup) {
            View menu = LayoutInflater.from(activity).inflate(R.layout.pop_menu, null);
            RadioGroup rg = (RadioGroup) menu.findViewById(R.id.navigate_sex_rg);
            int sex =Integer.valueOf(ClientUtils.getInstance().getSharedPrefsStr("filter_sex_key", Integer.toString(0)));
            switch (sex) {
                case 0:
                    ((NavigateActivity) activity).leftButton.setImageResource(R.mipmap.icon_fj_sx_nannvon);
                    rg.check(R.id.navigate_sex_all);
                    break;
                case 1:
                    rg.check(R.id.navigate_sex_women);
                    ((NavigateActivity) activity).leftButton.setImageResource(R.mipmap.icon_xb_sx_nvon);

                    break;
                case 2:
                    rg.check(R.id.navigate_sex_man);
                    ((NavigateActivity) activity).leftButton.setImageResource(R.mipmap.icon_xb_sx_nanon);
                    break;
                default:
                    break;
            }
            // The listener is attached after the initial rg.check, so restoring the saved choice
            // does not call setSexFilter or trigger a reload.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // sexPopup is assigned below, before the popup is ever shown, so it is
                    // non-null by the time a user can check a button.
                    sexPopup.dismiss();
                    switch (checkedId) {
                        // Button ids map to filter values as all = 0, man = 2 and women = 1;
                        // setSexFilter stores the value and reloads page 1 of the nearby list.
                        case R.id.navigate_sex_all:
                            ((NavigateActivity) activity).leftButton.setImageResource(R.mipmap.icon_fj_sx_nannvon);
                            nearUserFragment.setSexFilter(0);
                            break;
                        case R.id.navigate_sex_man:
                            ((NavigateActivity) activity).leftButton.setImageResource(R.mipmap.icon_xb_sx_nanon);
                            nearUserFragment.setSexFilter(2);
                            break;
                        case R.id.navigate_sex_women:
                            ((NavigateActivity) activity).leftButton.setImageResource(R.mipmap.icon_xb_sx_nvon);
                            nearUserFragment.setSexFilter(1);
                            break;
                        default:
                            break;
                    }
                }
            });
            // The last argument makes the popup focusable, so it receives key events such as back.
            sexPopup = new PopupWindow(menu, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            sexPopup.setTouchable(true);
            // Returning false leaves every touch to the popup's normal handling.
            sexPopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Older platform versions dismiss a PopupWindow on outside touch only when it has a
            // background, so an empty drawable is set.
            sexPopup.setBackgroundDrawable(new BitmapDrawable());
        }
        sexPopup.showAsDropDown(anchor);
    }

    /**
     * Serves the prebuilt instances from fragments instead of creating new ones, and takes each
     * title from tabTitles at the same index; both lists hold three entries after initData.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {


        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
