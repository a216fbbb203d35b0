/*
 * Supplies a view pager with coupon-state fragments and one tab title per page, held in two lists
 * that the setters replace in whole. Only setTitles calls notifyDataSetChanged, so call
 * setFragments first so that the refresh sees the new pages.
 */
package com.ralredor.lovebirds.ui.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralredor.lovebirds.protocol.bean.TopBarTitle;
import com.ralredor.lovebirds.ui.cashcoupon.CashCouponStateFragment;

import java.util.ArrayList;
import java.util.List;

public class CashCouponPagerAdapter extends FragmentPagerAdapter {

    private List<TopBarTitle> titles = new ArrayList<>();// 只是为了存储标题的

    private List<CashCouponStateFragment> fragments = new ArrayList<>();

    public CashCouponPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<CashCouponStateFragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(List<TopBarTitle> titles){
        this.titles = titles;
        notifyDataSetChanged();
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
        // The page count comes from fragments, so titles must have at least as many entries as
        // fragments, or this get throws.
        return titles.get(position).getTitleString();
    }
}
