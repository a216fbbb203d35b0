/*
 * Collects the user's label answers from six single-choice radio groups and twelve hobby check
 * boxes, and writes them into the current user's UserLabel. onCreateView binds the views, fetches
 * the current user, rebuilds the hobby list and makes sure a UserLabel exists. The marriage/love
 * status is stored as soon as its selection changes; the other five groups are read only when the
 * next button is pressed. onClick requires every group to have a choice and at least one hobby
 * before handing control to the host activity, which must be a FillUserInfoActivity.
 */
package com.ralredor.lovebirds.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.sdk.UserLabel;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.DrawableCenterCheckBox;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.wxapi.StringUtils;

import java.util.ArrayList;

public class FillUserLabelFragment extends BaseFragment {

    @Bind(R.id.next_bt)
    Button mNextBt;
    @Bind(R.id.marriage_or_love_status_rg)
    RadioGroup mMarriageOrLoveStatusRg;  // 婚恋状态
    @Bind(R.id.life_communication_rg)
    RadioGroup mLifeCommunicationRg; // 生活交流
    @Bind(R.id.life_attitude_rg)
    RadioGroup mLifeAttitudeRg;  // 生活态度
    @Bind(R.id.will_features_rg)
    RadioGroup mWillFeaturesRg;  // 意志特点
    @Bind(R.id.emotion_features_rg)
    RadioGroup mEmotionFeaturesRg; // 情绪特点
    @Bind(R.id.people_along_rg)
    RadioGroup mPeopleAlongRg;  // 人伴关系
    @Bind(R.id.hobby_cb_0)
    DrawableCenterCheckBox mHobbyCb0;
    @Bind(R.id.hobby_cb_1)
    DrawableCenterCheckBox mHobbyCb1;
    @Bind(R.id.hobby_cb_2)
    DrawableCenterCheckBox mHobbyCb2;
    @Bind(R.id.hobby_cb_3)
    DrawableCenterCheckBox mHobbyCb3;
    @Bind(R.id.hobby_cb_4)
    DrawableCenterCheckBox mHobbyCb4;
    @Bind(R.id.hobby_cb_5)
    DrawableCenterCheckBox mHobbyCb5;
    @Bind(R.id.hobby_cb_6)
    DrawableCenterCheckBox mHobbyCb6;
    @Bind(R.id.hobby_cb_7)
    DrawableCenterCheckBox mHobbyCb7;
    @Bind(R.id.hobby_cb_8)
    DrawableCenterCheckBox mHobbyCb8;
    @Bind(R.id.hobby_cb_9)
    DrawableCenterCheckBox mHobbyCb9;
    @Bind(R.id.hobby_cb_10)
    DrawableCenterCheckBox mHobbyCb10;
    @Bind(R.id.hobby_cb_11)
    DrawableCenterCheckBox mHobbyCb11;

    /**
     * Answers are written onto the UserLabel of the object returned by
     * LBAppliction.getCurrentUser, not onto a copy made in this class.
     */
    private UserInfo userInfo;
    /**
     * The position of an id in this array is the value stored. For example, checking
     * marriage_or_love_status_rb2 stores 2.
     */
    private int[] marriageOrLoveStatusRbIds = new int[]{R.id.marriage_or_love_status_rb0, R.id.marriage_or_love_status_rb1, R.id.marriage_or_love_status_rb2, R.id.marriage_or_love_status_rb3};
    /**
     * For each two-button group, the first id maps to 0 and any other checked id maps to 1.
     */
    private int[] lifeCommunicationRbIds = new int[]{R.id.life_communication_rb0, R.id.life_communication_rb1};
    private int[] lifeAttitudeRbIds = new int[]{R.id.life_attitude_rb0, R.id.life_attitude_rb1};
    private int[] willFeaturesRbIds = new int[]{R.id.will_features_rb0, R.id.will_features_rb1};
    private int[] emotionFeaturesRbIds = new int[]{R.id.emotion_features_rb0, R.id.emotion_features_rb1};
    private int[] peopleAlongRbIds = new int[]{R.id.people_along_rb0, R.id.people_along_rb1};

    /**
     * The list order fixes each hobby's number: index 0 is mHobbyCb0, through index 11 for
     * mHobbyCb11.
     */
    private ArrayList<DrawableCenterCheckBox> hobbyCheckBoxes = new ArrayList<DrawableCenterCheckBox>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fill_user_label, container, false);
        ButterKnife.bind(this, rootView);
        userInfo = LBAppliction.getCurrentUser();
        // The fragment instance can outlive its view, so onCreateView may run again. Without this
        // clear, the list would keep stale boxes and grow past twelve entries.
        if (hobbyCheckBoxes.size() != 0) {
            hobbyCheckBoxes.clear();
        }
        hobbyCheckBoxes.add(mHobbyCb0);
        hobbyCheckBoxes.add(mHobbyCb1);
        hobbyCheckBoxes.add(mHobbyCb2);
        hobbyCheckBoxes.add(mHobbyCb3);
        hobbyCheckBoxes.add(mHobbyCb4);
        hobbyCheckBoxes.add(mHobbyCb5);
        hobbyCheckBoxes.add(mHobbyCb6);
        hobbyCheckBoxes.add(mHobbyCb7);
        hobbyCheckBoxes.add(mHobbyCb8);
        hobbyCheckBoxes.add(mHobbyCb9);
        hobbyCheckBoxes.add(mHobbyCb10);
        hobbyCheckBoxes.add(mHobbyCb11);

        // The listener below and onClick both write into userLabel, so it must exist before either
        // can run.
        if (userInfo.userLabel == null) {
            userInfo.userLabel = new UserLabel();
        }
        mMarriageOrLoveStatusRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This linear search maps the checked id to its index. An id not in the array,
                // such as -1 after the check is cleared, matches nothing and leaves the previous
                // value in place.
                for (int i = 0; i < marriageOrLoveStatusRbIds.length; i++) {
                    if (marriageOrLoveStatusRbIds[i] == checkedId) {
                        userInfo.userLabel.marriageOrLoveStatus = i;
                        break;
                    }
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields once the view is destroyed; they are set again on the
        // next onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.next_bt)
    public void onClick() {
        // RadioGroup reports -1 when nothing is checked, so this test catches any group left
        // unanswered.
        if (mLifeCommunicationRg.getCheckedRadioButtonId() <= 0 || mMarriageOrLoveStatusRg.getCheckedRadioButtonId() <= 0 || mLifeAttitudeRg.getCheckedRadioButtonId() <= 0
                || mWillFeaturesRg.getCheckedRadioButtonId() <= 0 || mEmotionFeaturesRg.getCheckedRadioButtonId() <= 0 || mPeopleAlongRg.getCheckedRadioButtonId() <= 0) {
            ToastUtils.show(getActivity(), "单选选项必须选择一项");
            return;
        }
        // Only the two first-button ids yield 0; every other checked id in these groups is
        // recorded as 1.
        userInfo.userLabel.lifeCommunication = mLifeCommunicationRg.getCheckedRadioButtonId() == lifeCommunicationRbIds[0] ? 0 : 1;
        userInfo.userLabel.lefeAttitude = mLifeAttitudeRg.getCheckedRadioButtonId() == lifeAttitudeRbIds[0] ? 0 : 1;
        userInfo.userLabel.willFeatures = mWillFeaturesRg.getCheckedRadioButtonId() == willFeaturesRbIds[0] ? 0 : 1;
        userInfo.userLabel.emotionFeatures = mEmotionFeaturesRg.getCheckedRadioButtonId() == emotionFeaturesRbIds[0] ? 0 : 1;
        userInfo.userLabel.peopleAlong = mPeopleAlongRg.getCheckedRadioButtonId() == peopleAlongRbIds[0] ? 0 : 1;
        // Builds a comma-separated list of the indices of the checked boxes. For example, boxes 1,
        // 4 and 9 checked gives "1,4,9". The separator is added only once the string is no longer
        // empty.
        String hobby = "";
        for (int i = 0; i < hobbyCheckBoxes.size(); i++) {
            if (hobbyCheckBoxes.get(i).isChecked()) {
                if (hobby.equals("")) {
                    hobby = hobby + i;
                } else {
                    hobby = hobby + "," + i;
                }
            }
        }
        // If this returns, the five radio values above have already been written to userLabel, but
        // hobby keeps its earlier value.
        if (StringUtils.isEmpty(hobby)) {
            ToastUtils.show(getActivity(), "至少选择一项爱好");
            return;
        }
        // The hobby string is saved only after the check passes. The cast then assumes the host
        // activity is a FillUserInfoActivity so it can show the next step.
        userInfo.userLabel.hobby = hobby;
        ((FillUserInfoActivity) getActivity()).showSupplementInfo();
    }
}
