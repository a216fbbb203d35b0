/*
 * Shows one profile field editor per launch, chosen by the int "setting_type" argument (12 to 20),
 * and returns the edited value to the hosting activity as a result. Views are bound and all nine
 * panels hidden in onCreateView; onActivityCreated then fills spinners, reads the current value
 * from "setting_msg" and reveals the single panel whose index is the type minus 12. The back
 * button, the commit button and the back key all end in finishWithResult. That method validates
 * text fields, puts the value under "setting_result" with the type, and finishes the activity.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;

import java.lang.ref.WeakReference;

/**
 * Needs the lifecycle order onCreate, onCreateView, onActivityCreated, because onActivityCreated
 * uses the widgets that bindViews stores.
 */
public class UserInfoSettingFragment extends BaseFragment implements View.OnClickListener{
    private TextView titleView;
    private ImageButton backButton;
    private LinearLayout[] settingLayouts;
    private Bundle arguments;
    private EditText nameEdit;
    private ImageView commitButton;
    /**
     * Copied from the "setting_type" argument and read by finishWithResult to decide which widget
     * supplies the result. A type outside 12 to 20 leaves every panel hidden and adds no result
     * extra.
     */
    private int settingType = 0;
    private DatePicker datePicker;
    private TextView  dateText;
    private BirthdayPicker birthdayPicker;

    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner districtSpinner;
    /**
     * Built on every launch from the current user's province, city and district ids. It is read
     * only for type 15.
     */
    private AreaSelector regionSelector;
    private StringArrayAdapter loveAdapter;
    private StringArrayAdapter habAdapter;
    private StringArrayAdapter educaAdapter;
    private StringArrayAdapter moneyAdapter;
    private EditText signatureEdit;
    private FrameLayout topBar;
    public static UserInfoSettingFragment newInstance(Bundle b){
        UserInfoSettingFragment fragment = new UserInfoSettingFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();

        // A retained instance survives configuration changes, but its views are rebuilt, so
        // onCreateView rebinds them and onActivityCreated runs the setup again.
        setRetainInstance(true);
        setHasOptionsMenu(true);

    }

    private Spinner loveSpinner;
    private String[] loveItems;
    private Spinner habSpinner;
    private String[] habItems;
    private Spinner educaSpinner;
    private String[] educaItems;
    private Spinner moneySpinner;
    private String[] moneyItems;
    /**
     * Shared by all four spinner listeners, so it holds the position last selected on any of them
     * as a decimal string. Only the spinner in the visible panel is meant to set it; it starts as
     * the empty literal.
     */
    private String selectedPosition = "";
    private ImeHandler handler;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The handler is created on the thread running this callback and keeps the activity only
        // through a weak reference.
        handler = new ImeHandler(getActivity());
        loveItems = getActivity().getResources().getStringArray(R.array.userinfo_love_array);
        habItems = getActivity().getResources().getStringArray(R.array.userinfo_hab_array);
        educaItems = getActivity().getResources().getStringArray(R.array.userinfo_educa_array);
        moneyItems = getActivity().getResources().getStringArray(R.array.userinfo_money_array);
        UserInfo info = LBAppliction.getCurrentUser();
        regionSelector = new AreaSelector(getActivity(), provinceSpinner, citySpinner, districtSpinner, info.provinceId, info.cityId, info.districtId);
        loveSpinner.setPrompt(getString(R.string.page_userinfo_emotional));
        educaSpinner.setPrompt(getString(R.string.page_userinfo_career));
        habSpinner.setPrompt(getString(R.string.page_userinfo_personality));
        moneySpinner.setPrompt(getString(R.string.page_userinfo_incomeLevels));
        loveAdapter = new StringArrayAdapter(getActivity(), loveItems);
        habAdapter = new StringArrayAdapter(getActivity(), habItems);
        educaAdapter = new StringArrayAdapter(getActivity(), educaItems);
        moneyAdapter = new StringArrayAdapter(getActivity(), moneyItems);
        loveSpinner.setAdapter(loveAdapter);
        educaSpinner.setAdapter(educaAdapter);
        habSpinner.setAdapter(habAdapter);
        moneySpinner.setAdapter(moneyAdapter);
        loveSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position becomes a string, so choosing the third item stores "2".
                selectedPosition = position + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        educaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        habSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        moneySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // "setting_msg" is read as a String for most types and as a long for type 14, so the
        // caller must store the matching kind under that key.
        int type = arguments.getInt("setting_type");
        if(arguments != null) {
            // An "int" argument of 1 switches the top bar to a white background with a dark back
            // icon and dark title.
            if(arguments.getInt("int") == 1) {
                topBar.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                backButton.setImageResource(R.mipmap.icon_fanhui);
                titleView.setTextColor(getResources().getColor(R.color.color_2a2a2a));
            }
        }
        settingType = type;
        String msg = arguments.getString("setting_msg");
        switch (type){
            // Type 12 only reveals panel 0 and leaves the title as the layout sets it.
            case 12:
                settingType = 12;
                settingLayouts[0].setVisibility(View.VISIBLE);
                break;
            case 13:
                settingType = 13;
                titleView.setText(R.string.user_name);
                settingLayouts[1].setVisibility(View.VISIBLE);
                nameEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // If the text grows past 6 characters, the last character is dropped and
                        // the text is set again. That setText re-enters this callback, so a pasted
                        // 9-character name shrinks one character at a time until 6 remain.
                        String temp = nameEdit.getText().toString();
                        int len = temp.length();
                        if(len>6) {
                            s = temp.subSequence(0, len - 1);
                            nameEdit.setText(s);
                            // Moves the cursor to the end, so typing continues after the trimmed
                            // text instead of at the start.
                            nameEdit.setSelection(nameEdit.getText().length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // The listener is attached first, so a current name longer than 6 characters is
                // trimmed as it is loaded.
                nameEdit.setText(msg);
                nameEdit.setSelectAllOnFocus(true);
                nameEdit.setFocusableInTouchMode(true);
                nameEdit.requestFocus();
                // The keyboard request is sent to the handler with a 200 ms delay instead of being
                // made here while the view is still being set up.
                Message message = handler.obtainMessage();
                message.obj = nameEdit;
                handler.sendMessageDelayed(message, 200);
                break;
            case 14:
                settingType = 14;
                titleView.setText(R.string.page_userinfo_birth);
                long timeMillions = arguments.getLong("setting_msg");
                // The picker is built from the stored birth time in milliseconds and is the only
                // source of the result for type 14.
                birthdayPicker = new BirthdayPicker((UserInfoSettingActivity) getActivity(), datePicker, dateText, timeMillions);
                settingLayouts[2].setVisibility(View.VISIBLE);


                break;
            case 15:

                titleView.setText(R.string.page_userinfo_city);
                settingType = 15;
                settingLayouts[3].setVisibility(View.VISIBLE);
                break;
            case 16:
                titleView.setText(R.string.page_userinfo_emotional);
                settingType = 16;
                // Preselects the item equal to the current value. With no match the spinner keeps
                // its default item; with duplicate entries the last match wins.
                for (int i=0;i<loveItems.length;i++)
                {
                    if (loveItems[i].equals(msg))
                    {
                        loveSpinner.setSelection(i);
                    }
                }

                settingLayouts[4].setVisibility(View.VISIBLE);
                break;
            case 17:
                titleView.setText(R.string.page_userinfo_personality);
                settingType = 17;
                for (int i=0;i<habItems.length;i++)
                {
                    if (habItems[i].equals(msg))
                    {
                        habSpinner.setSelection(i);
                    }
                }
                settingLayouts[5].setVisibility(View.VISIBLE);
                break;
            case 18:
                titleView.setText(R.string.page_userinfo_career);
                settingType = 18;
                for (int i=0;i<educaItems.length;i++)
                {
                    if (educaItems[i].equals(msg))
                    {
                        educaSpinner.setSelection(i);
                    }
                }
                settingLayouts[6].setVisibility(View.VISIBLE);
                break;
            case 19:
                titleView.setText(R.string.page_userinfo_incomeLevels);
                settingType = 19;
                for (int i=0;i<moneyItems.length;i++)
                {
                    if (moneyItems[i].equals(msg))
                    {
                        moneySpinner.setSelection(i);
                    }
                }
                settingLayouts[7].setVisibility(View.VISIBLE);
                break;
            case 20:
                titleView.setText(R.string.page_userinfo_signature);

                settingType = 20;
                signatureEdit.setText(msg);
                signatureEdit.setSelectAllOnFocus(true);

                settingLayouts[8].setVisibility(View.VISIBLE);
                // Same trimming scheme as the name field, with a 35-character cap.
                signatureEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String temp = signatureEdit.getText().toString();
                        int len = temp.length();
                        if(len>35) {
                            s = temp.subSequence(0, len - 1);
                            signatureEdit.setText(s);
                            signatureEdit.setSelection(signatureEdit.getText().length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // The text is set a second time after the listener is attached, so an existing
                // signature longer than 35 characters is trimmed on load.
                signatureEdit.setText(msg);
                signatureEdit.setSelectAllOnFocus(true);
                signatureEdit.setFocusableInTouchMode(true);
                signatureEdit.requestFocus();
                Message message1 = handler.obtainMessage();
                message1.obj = signatureEdit;
                handler.sendMessageDelayed(message1, 200);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every panel starts hidden; onActivityCreated later reveals the one matching the type.
        View view = inflater.inflate(R.layout.userinfo_setting_page, container, false);
        bindViews(view);
        hideSettingLayouts();

        // Consumes every key-down event that reaches this view. Only the back key leads anywhere,
        // and it saves and closes the screen instead of a plain back navigation.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(keyCode == KeyEvent.KEYCODE_BACK) {
                        finishWithResult();
                    }
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            // Back and commit do the same thing, so leaving by the back button also submits the
            // edited value.
            case R.id.back_bt:
                finishWithResult();
                break;
            case R.id.commit_bt:
                finishWithResult();
                break;
        }

    }

    /**
     * The nine panels are stored in layout order. This order must match the indexes used in
     * onActivityCreated, where index = type − 12.
     */
    public void bindViews(View view){
        titleView = (TextView) view.findViewById(R.id.title_tv);
        backButton = (ImageButton) view.findViewById(R.id.back_bt);
        topBar = (FrameLayout) view.findViewById(R.id.top_bar_ll);
        backButton.setOnClickListener(this);
        commitButton = (ImageView) view.findViewById(R.id.commit_bt);
        commitButton.setOnClickListener(this);
        settingLayouts = new LinearLayout[9];
        settingLayouts[0] = (LinearLayout) view.findViewById(R.id.userinfo_setting_liearn0);
        settingLayouts[1] = (LinearLayout) view.findViewById(R.id.userinfo_setting_liearn1);
        settingLayouts[2] = (LinearLayout) view.findViewById(R.id.userinfo_setting_liearn2);
        settingLayouts[3] = (LinearLayout) view.findViewById(R.id.userinfo_setting_liearn3);
        settingLayouts[4] = (LinearLayout) view.findViewById(R.id.userinfo_setting_liearn4);
        settingLayouts[5] = (LinearLayout) view.findViewById(R.id.userinfo_setting_liearn5);
        settingLayouts[6] = (LinearLayout) view.findViewById(R.id.userinfo_setting_liearn6);
        settingLayouts[7] = (LinearLayout) view.findViewById(R.id.userinfo_setting_liearn7);
        settingLayouts[8] = (LinearLayout) view.findViewById(R.id.userinfo_setting_liearn8);
        nameEdit = (EditText) view.findViewById(R.id.userinfo_setting_name);
        signatureEdit = (EditText) view.findViewById(R.id.userinfo_setting_owncontent);
        datePicker = (DatePicker) view.findViewById(R.id.userinfo_datepicker);
        dateText = (TextView) view.findViewById(R.id.userinfo_datetv);
        provinceSpinner = (Spinner) view.findViewById(R.id.userinfo_setting_provice);
        citySpinner = (Spinner)view.findViewById(R.id.userinfo_setting_city);
        districtSpinner = (Spinner) view.findViewById(R.id.userinfo_setting_district);
        loveSpinner = (Spinner)view.findViewById(R.id.userinfo_setting_love);
        educaSpinner = (Spinner) view.findViewById(R.id.userinfo_setting_educa);
        moneySpinner =(Spinner) view.findViewById(R.id.userinfo_setting_money);
        habSpinner = (Spinner) view.findViewById(R.id.userinfo_setting_hab);
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Must run after bindViews, since it iterates the array that bindViews fills.
     */
    public void hideSettingLayouts(){
        for(LinearLayout layout:settingLayouts){
            layout.setVisibility(View.GONE);
        }
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The intent always carries "setting_type"; each branch adds the value under "setting_result".
     * Text that fails validation returns early: a toast is shown and the activity stays open for
     * correction.
     */
    public void finishWithResult(){
        Intent data = new Intent();
        data.putExtra("setting_type", settingType);
        String msg;
        switch (settingType){
            // The signature is checked after spaces are removed, but the value returned keeps the
            // user's spaces.
            case 20:
                msg = signatureEdit.getText().toString();
                if(isSignatureValid(msg)) {
                    data.putExtra("setting_result", msg);
                }else{
                    return;
                }
                break;
            case 14:
                // A long value is stored here, so the caller must read "setting_result" as a long
                // for type 14.
                data.putExtra("setting_result", birthdayPicker.getTimeMillis());
                break;
            case 17:
                // Types 16 to 19 all return the shared position string, not the item text. Picking
                // the first item returns "0".
                data.putExtra("setting_result",selectedPosition);
                break;
            case 18:
                data.putExtra("setting_result",selectedPosition);
                break;
            case 19:
                data.putExtra("setting_result",selectedPosition);
                break;
            case 16:
                data.putExtra("setting_result",selectedPosition);
                break;
            case 15:
                // Returns whatever the area selector reports for the three region spinners.
                data.putExtra("setting_result", regionSelector.getSelectedIds());
                break;
            case 13:
                msg = nameEdit.getText().toString();
                if(isNameValid(msg)) {
                    data.putExtra("setting_result", msg);
                }else {
                    return;
                }
                break;
        }
        // The stored string is compared by reference with the "" literal. For types 16 to 19, if
        // no selection event has run, selectedPosition is still that literal and the result is
        // reported as canceled. Any other outcome, including types where no string extra exists,
        // is reported as OK with the intent.
        if(data.getStringExtra("setting_result") == "")
        {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }else{
            getActivity().setResult(Activity.RESULT_OK, data);
        }
        getActivity().finish();
    }

    /**
     * The name must have runs of spaces removed and then be 1 to 30 bytes in the platform default
     * charset, which is UTF-8 on Android. Six three-byte UTF-8 characters give 18 bytes and pass,
     * while a name made only of spaces becomes empty and fails.
     */
    public boolean isNameValid(String name){
        boolean ret = false;
        name = name.replaceAll(" +", "");

        if(name == null) {
            ToastUtils.showResource(getActivity(), R.string.user_name_warning);
        } else {
            // Counting bytes instead of characters means multibyte characters use up the limit
            // faster than ASCII letters.
            int len = name.getBytes().length;
            if(len == 0 || len > 30) {
                ToastUtils.showResource(getActivity(), R.string.user_name_warning);
            } else {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Uses the same rule as names with a limit of 105 bytes, which matches 35 three-byte UTF-8
     * characters. This agrees with the 35-character typing cap when every character takes three
     * bytes. Failure shows a separate toast message.
     */
    public boolean isSignatureValid(String sign){
        boolean ret = false;
        sign = sign.replaceAll(" +", "");

        if(sign == null) {
            ToastUtils.showResource(getActivity(), R.string.user_name_warning_35);
        } else {
            int len = sign.getBytes().length;
            if(len == 0 || len > 105) {
                ToastUtils.showResource(getActivity(), R.string.user_name_warning_35);
            } else {
                ret = true;
            }
        }

        return ret;
    }
    /**
     * The message object must be the EditText to focus. Because the class is static and holds only
     * a weak reference, a delayed message does not keep the activity alive.
     */
    private static class ImeHandler extends Handler{

        WeakReference<Context> contextRef;

        public ImeHandler(Context context){
            contextRef = new WeakReference<Context>(context);
        }
        @Override
        public void handleMessage(Message msg) {
            Context context = contextRef.get();
            // If the activity has already been collected, the keyboard request is dropped.
            if(context != null){
                EditText editText = (EditText) msg.obj;
                if(editText != null) {
                    // The input method service is looked up through the EditText's own context, so
                    // the referenced context is used only to check that it still exists.
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, 0);
                }

            }
        }
    }
}
