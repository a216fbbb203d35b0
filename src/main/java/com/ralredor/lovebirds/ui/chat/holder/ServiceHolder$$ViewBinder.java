/*
 * Fills and clears the widget fields of ServiceHolder for ButterKnife, which finds this class by
 * the ServiceHolder$$ViewBinder name when ServiceHolder calls ButterKnife.bind. bind walks the 22
 * ids in field order: it looks each one up in the source view, casts the result to the field's
 * type and assigns it. unbind sets the same 22 fields back to null. The two methods must stay in
 * step, so a field added to one needs a matching line in the other.
 */
package com.ralredor.lovebirds.ui.chat.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

/**
 * Typed on T extends ServiceHolder, so the same binder also fills these fields on an instance of a
 * ServiceHolder subclass.
 */
public class ServiceHolder$$ViewBinder<T extends ServiceHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object passed to ButterKnife.bind, here the row's root View, and finder
     * performs the lookups against it. Each field takes two steps: a required lookup, then a cast
     * into the field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, using the quoted field
        // description in its error. A layout missing any of these ids therefore stops binding
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.chatlist_time, "field 'mChatlistTime'");
        // castView converts the found view to the field's declared type and fails with the same
        // description if the view is of another class. For example, a TextView under an id whose
        // field is a Button fails here.
        target.mChatlistTime = finder.castView(view, R.id.chatlist_time, "field 'mChatlistTime'");
        view = finder.findRequiredView(source, R.id.chatlist_image, "field 'mChatlistImage'");
        target.mChatlistImage = finder.castView(view, R.id.chatlist_image, "field 'mChatlistImage'");
        view = finder.findRequiredView(source, R.id.chatlist_service_title, "field 'mChatlistServiceTitle'");
        target.mChatlistServiceTitle = finder.castView(view, R.id.chatlist_service_title, "field 'mChatlistServiceTitle'");
        view = finder.findRequiredView(source, R.id.chatlist_service_content, "field 'mChatlistServiceContent'");
        target.mChatlistServiceContent = finder.castView(view, R.id.chatlist_service_content, "field 'mChatlistServiceContent'");
        view = finder.findRequiredView(source, R.id.chatlist_service_duration, "field 'mChatlistServiceDuration'");
        target.mChatlistServiceDuration = finder.castView(view, R.id.chatlist_service_duration, "field 'mChatlistServiceDuration'");
        view = finder.findRequiredView(source, R.id.chatlist_service_price, "field 'mChatlistServicePrice'");
        target.mChatlistServicePrice = finder.castView(view, R.id.chatlist_service_price, "field 'mChatlistServicePrice'");
        // The field is a Button, so the layout must place a Button, or a subclass of one, under
        // this id.
        view = finder.findRequiredView(source, R.id.chatlist_service_create_order, "field 'mChatlistServiceCreateOrder'");
        target.mChatlistServiceCreateOrder = finder.castView(view, R.id.chatlist_service_create_order, "field 'mChatlistServiceCreateOrder'");
        view = finder.findRequiredView(source, R.id.chatlist_service_paystatu_waitpay, "field 'mChatlistServicePaystatuWaitpay'");
        target.mChatlistServicePaystatuWaitpay = finder.castView(view, R.id.chatlist_service_paystatu_waitpay, "field 'mChatlistServicePaystatuWaitpay'");
        view = finder.findRequiredView(source, R.id.chatlist_service_paystatu_success, "field 'mChatlistServicePaystatuSuccess'");
        target.mChatlistServicePaystatuSuccess = finder.castView(view, R.id.chatlist_service_paystatu_success, "field 'mChatlistServicePaystatuSuccess'");
        // The playing panel is bound as a RelativeLayout, so the view under this id must be a
        // RelativeLayout.
        view = finder.findRequiredView(source, R.id.chattab_services_playing, "field 'mChattabServicesPlaying'");
        target.mChattabServicesPlaying = finder.castView(view, R.id.chattab_services_playing, "field 'mChattabServicesPlaying'");
        view = finder.findRequiredView(source, R.id.chatlist_service_over_duration, "field 'mChatlistServiceOverDuration'");
        target.mChatlistServiceOverDuration = finder.castView(view, R.id.chatlist_service_over_duration, "field 'mChatlistServiceOverDuration'");
        view = finder.findRequiredView(source, R.id.chatlist_service_over_balance, "field 'mChatlistServiceOverBalance'");
        target.mChatlistServiceOverBalance = finder.castView(view, R.id.chatlist_service_over_balance, "field 'mChatlistServiceOverBalance'");
        view = finder.findRequiredView(source, R.id.chatlist_service_over_to, "field 'mChatlistServiceOverTo'");
        target.mChatlistServiceOverTo = finder.castView(view, R.id.chatlist_service_over_to, "field 'mChatlistServiceOverTo'");
        // The cast follows each field's declared type, not the id's name. Here and for the
        // pls_score id the view must be a LinearLayout.
        view = finder.findRequiredView(source, R.id.chatlist_service_over_score_ll, "field 'mChatlistServiceOverScoreLl'");
        target.mChatlistServiceOverScoreLl = finder.castView(view, R.id.chatlist_service_over_score_ll, "field 'mChatlistServiceOverScoreLl'");
        view = finder.findRequiredView(source, R.id.chatlist_service_over_score, "field 'mChatlistServiceOverScore'");
        target.mChatlistServiceOverScore = finder.castView(view, R.id.chatlist_service_over_score, "field 'mChatlistServiceOverScore'");
        view = finder.findRequiredView(source, R.id.chatlist_service_over_pls_score, "field 'mChatlistServiceOverPlsScore'");
        target.mChatlistServiceOverPlsScore = finder.castView(view, R.id.chatlist_service_over_pls_score, "field 'mChatlistServiceOverPlsScore'");
        view = finder.findRequiredView(source, R.id.chatlist_service_over_score_me, "field 'mChatlistServiceOverScoreMe'");
        target.mChatlistServiceOverScoreMe = finder.castView(view, R.id.chatlist_service_over_score_me, "field 'mChatlistServiceOverScoreMe'");
        view = finder.findRequiredView(source, R.id.chatlist_service_over_score_other, "field 'mChatlistServiceOverScoreOther'");
        target.mChatlistServiceOverScoreOther = finder.castView(view, R.id.chatlist_service_over_score_other, "field 'mChatlistServiceOverScoreOther'");
        view = finder.findRequiredView(source, R.id.chatlist_service_over_score_rl, "field 'mChatlistServiceOverScoreRl'");
        target.mChatlistServiceOverScoreRl = finder.castView(view, R.id.chatlist_service_over_score_rl, "field 'mChatlistServiceOverScoreRl'");
        // The over panel is also a RelativeLayout, and the two score buttons after it must be
        // Buttons.
        view = finder.findRequiredView(source, R.id.chattab_services_over, "field 'mChattabServicesOver'");
        target.mChattabServicesOver = finder.castView(view, R.id.chattab_services_over, "field 'mChattabServicesOver'");
        view = finder.findRequiredView(source, R.id.chatlist_service_over_bad_score, "field 'mChatlistServiceOverBadScore'");
        target.mChatlistServiceOverBadScore = finder.castView(view, R.id.chatlist_service_over_bad_score, "field 'mChatlistServiceOverBadScore'");
        view = finder.findRequiredView(source, R.id.chatlist_service_over_good_score, "field 'mChatlistServiceOverGoodScore'");
        target.mChatlistServiceOverGoodScore = finder.castView(view, R.id.chatlist_service_over_good_score, "field 'mChatlistServiceOverGoodScore'");
    }

    /**
     * Sets each field bound above to null, so the holder no longer references the row's views. The
     * target instance itself stays usable.
     */
    @Override public void unbind(T target) {
        target.mChatlistTime = null;
        target.mChatlistImage = null;
        target.mChatlistServiceTitle = null;
        target.mChatlistServiceContent = null;
        target.mChatlistServiceDuration = null;
        target.mChatlistServicePrice = null;
        target.mChatlistServiceCreateOrder = null;
        target.mChatlistServicePaystatuWaitpay = null;
        target.mChatlistServicePaystatuSuccess = null;
        target.mChattabServicesPlaying = null;
        target.mChatlistServiceOverDuration = null;
        target.mChatlistServiceOverBalance = null;
        target.mChatlistServiceOverTo = null;
        target.mChatlistServiceOverScoreLl = null;
        target.mChatlistServiceOverScore = null;
        target.mChatlistServiceOverPlsScore = null;
        target.mChatlistServiceOverScoreMe = null;
        target.mChatlistServiceOverScoreOther = null;
        target.mChatlistServiceOverScoreRl = null;
        target.mChattabServicesOver = null;
        target.mChatlistServiceOverBadScore = null;
        target.mChatlistServiceOverGoodScore = null;
    }
}
