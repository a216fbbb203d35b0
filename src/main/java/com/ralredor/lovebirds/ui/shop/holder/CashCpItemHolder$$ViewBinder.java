/*
 * Attaches a CashCpItemHolder to its row view: bind resolves seven views by resource ID in source
 * and casts each into the matching public field, and unbind nulls those seven fields.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class CashCpItemHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.holder.CashCpItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cashCpNumTv, "field 'cashCpNumTv'");
        target.cashCpNumTv = finder.castView(view, R.id.cashCpNumTv, "field 'cashCpNumTv'");
        view = finder.findRequiredView(source, R.id.cashTypeTv, "field 'cashTypeTv'");
        target.cashTypeTv = finder.castView(view, R.id.cashTypeTv, "field 'cashTypeTv'");
        view = finder.findRequiredView(source, R.id.cashCp_ll, "field 'cashCpLl'");
        target.cashCpLl = finder.castView(view, R.id.cashCp_ll, "field 'cashCpLl'");
        view = finder.findRequiredView(source, R.id.cashLogoIv, "field 'cashLogoIv'");
        target.cashLogoIv = finder.castView(view, R.id.cashLogoIv, "field 'cashLogoIv'");
        view = finder.findRequiredView(source, R.id.cashCpExplainTv, "field 'cashCpExplainTv'");
        target.cashCpExplainTv = finder.castView(view, R.id.cashCpExplainTv, "field 'cashCpExplainTv'");
        view = finder.findRequiredView(source, R.id.termDateTv, "field 'termDateTv'");
        target.termDateTv = finder.castView(view, R.id.termDateTv, "field 'termDateTv'");
        view = finder.findRequiredView(source, R.id.cashCpStateTv, "field 'cashCpStateTv'");
        target.cashCpStateTv = finder.castView(view, R.id.cashCpStateTv, "field 'cashCpStateTv'");
    }

    @Override
    public void unbind(T target) {
        target.cashCpNumTv = null;
        target.cashTypeTv = null;
        target.cashCpLl = null;
        target.cashLogoIv = null;
        target.cashCpExplainTv = null;
        target.termDateTv = null;
        target.cashCpStateTv = null;
    }
}
