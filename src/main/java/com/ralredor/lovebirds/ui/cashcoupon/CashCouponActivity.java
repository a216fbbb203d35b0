/*
 * Shows coupons in three pages in a ViewPager with a sliding tab strip, and receives the pages'
 * state reports through IntPairCallback. onCreate binds the views, configures them, and then
 * builds three CashCouponStateFragment pages with positions 0 to 2, plus matching tab titles that
 * start at a count of 0. Each page calls onRange with a type code. Codes 0 to 2 rewrite that tab's
 * count, 3 reloads the first page of every page, and 4 shows the coupon balance on the commit
 * button.
 */
package com.ralredor.lovebirds.ui.cashcoupon;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.protocol.bean.TopBarTitle;
import com.ralredor.lovebirds.ui.callback.IntPairCallback;
import com.ralredor.lovebirds.ui.shop.adapter.CashCouponPagerAdapter;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CashCouponActivity extends BaseActivity implements IntPairCallback {

    @Bind(R.id.cashConPonPsts)
    PagerSlidingTabStrip cashConPonPsts;

    @Bind(R.id.cashCpVp)
    ViewPager cashCpVp;

    @Bind(R.id.campaignTitle_tv)
    TextView campaignTitleTv;

    @Bind(R.id.campaignCommit_btn)
    TextView campaignCommitBtn;

    /**
     * The list index matches the page position 0 to 2 passed in each fragment's arguments.
     */
    private List<CashCouponStateFragment> fragments = new ArrayList<>();

    /**
     * The list index matches the tab position; onRange rewrites titles.get(type) in place for
     * types 0 to 2.
     */
    private List<TopBarTitle> titles = new ArrayList<>();

    private CashCouponPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashcoupon);
        getSupportActionBar().hide();
        // Must run before setupViews and setupTabs, which use the bound fields and would otherwise
        // find them null.
        ButterKnife.bind(this);
        setupViews();
        initExtra();
        setupTabs();
    }

    private void setupViews() {
        // Three pages with a limit of 3 keep every page's fragment alive, so the fragments list
        // stays valid for onRange type 3.
        cashCpVp.setOffscreenPageLimit(3);//超出此数的页面会被销毁
        cashConPonPsts.setTextSize(Logger.dpToPx(15.0F, this));
    }

    private void initExtra() {

    }

    private void setupTabs() {
        campaignTitleTv.setText("代金券");
        campaignCommitBtn.setTextColor(getResources().getColor(R.color.color_18a214));

        // Stays at 0 unless a page reports a positive balance through onRange type 4.
        campaignCommitBtn.setText("余额:0");
        pagerAdapter = new CashCouponPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < 3; i++) {
            CashCouponStateFragment cashcpFrgm = new CashCouponStateFragment();
            Bundle bundle = new Bundle();
            // The key "position" must match what CashCouponStateFragment.setupAdapter reads into
            // tabType.
            bundle.putInt("position", i);
            cashcpFrgm.setArguments(bundle);
            // Makes this activity the receiver of each page's onRange reports.
            cashcpFrgm.setStateListener(this);
            fragments.add(cashcpFrgm);
        }
        TopBarTitle t1 = new TopBarTitle();
        t1.setTitleString("未使用（0）");
        titles.add(t1);
        TopBarTitle t2 = new TopBarTitle();
        t2.setTitleString("使用记录（0）");
        titles.add(t2);
        TopBarTitle t3 = new TopBarTitle();
        t3.setTitleString("已失效（0）");
        titles.add(t3);
        // The fragments and titles lists are handed over in the same order, so page i shows
        // titles.get(i).
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);

        cashCpVp.setAdapter(pagerAdapter);
        cashConPonPsts.setViewPager(cashCpVp);
    }

    @OnClick({R.id.backCampaign_btn, R.id.campaignCommit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backCampaign_btn:
                finish();
                break;
            // A click on the commit button is routed here but takes no action.
            case R.id.campaignCommit_btn:
                break;
        }
    }

    @Override
    public void onRange(int type, int data) {
        // Type 3 comes from a page after a coupon is redeemed; every page reloads page 1, and data
        // is not read.
        if (type == 3) {
            for (CashCouponStateFragment o : fragments
                    ) {
                o.reloadFirstPage();
            }
        } else if (type == 4) {
            campaignCommitBtn.setText("余额:" + data);
        } else {
            // For example, onRange(1, 5) sets the second tab to "使用记录（5）". A type outside 0 to 4
            // matches no case but still refreshes the adapter and tab strip.
            switch (type) {
                case 0:
                    titles.get(0).setTitleString("未使用（" + data + "）");
                    break;
                case 1:
                    titles.get(1).setTitleString("使用记录（" + data + "）");
                    break;
                case 2:
                    titles.get(2).setTitleString("已失效（" + data + "）");
                    break;
            }
            pagerAdapter.notifyDataSetChanged();
            // The pager is attached to the tab strip again after notifyDataSetChanged, once the
            // title objects have been changed.
            cashConPonPsts.setViewPager(cashCpVp);
        }
    }
}
