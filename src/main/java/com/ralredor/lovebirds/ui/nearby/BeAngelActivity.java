/*
 * Hosts two tabbed pages, NormalAngelFragment and SpecialAngelFragment, in a view pager linked to
 * a sliding tab strip. onCreate binds the views, hides the action bar, and then sets up the pager
 * and the tabs in that order, while the back button finishes the activity.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.shop.adapter.TabPagerAdapter;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class BeAngelActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    private NormalAngelFragment normalFragment;
    private SpecialAngelFragment specialFragment;
    @Bind(R.id.back_bt)
    ImageButton backBt;
    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private TabPagerAdapter pagerAdapter;
    @Bind(R.id.customViewPager)
    ViewPager customViewPager;
    @Bind(R.id.beAngel_psts)
    PagerSlidingTabStrip beAngelPsts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beangel);
        // Binding must come before setupPager and setupTabs, which use the bound pager and tab
        // strip.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        setupPager();
        setupNothing();
        setupTabs();
    }
    private void setupPager() {
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        customViewPager.setOffscreenPageLimit(2);
    }

    private void setupNothing() {
    }

    /**
     * Titles and fragments are added in the same order, so index 0 is the normal tab and index 1
     * is the special tab.
     */
    private void setupTabs() {
        titles.add("普通天使");
        titles.add("特约天使");
        normalFragment = new NormalAngelFragment();
        specialFragment = new SpecialAngelFragment();
        fragments.add(normalFragment);
        fragments.add(specialFragment);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        beAngelPsts.setDividerColor(getResources().getColor(R.color.app_transparent));
        beAngelPsts.setIndicatorHeight(10);
        customViewPager.setAdapter(pagerAdapter);
        beAngelPsts.setViewPager(customViewPager);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){

            default:
                break;

        }
    }
    /**
     * Called through the view binder's debouncing click listener on the back button.
     */
    @OnClick(R.id.back_bt)
    public void onClick() {
        this.finish();
    }


}
