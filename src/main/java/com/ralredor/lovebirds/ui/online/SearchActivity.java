/*
 * Screen that looks up a single user by numeric id and lists the match. Input comes from the
 * EditText, read on Enter or a search_bt tap, and from the SearchView, whose text is copied into
 * keyword on every change and used on submit or a search_btn tap. searchUser asks ClientUtils for
 * that id; the answer arrives later through onEvent under id 1024 and rewrites the users list the
 * adapter shows. Tapping a row opens UserInfoActivity.
 */
package com.ralredor.lovebirds.ui.online;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.AudioPlayer;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchView.OnQueryTextListener {
    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.search_text)
    EditText searchText;
    @Bind(R.id.search_bt)
    ImageButton searchBt;
    @Bind(R.id.iv_line)
    ImageView ivLine;
    @Bind(R.id.search_search)
    SearchView searchSearch;
    @Bind(R.id.search_btn)
    ImageButton searchBtn;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(android.R.id.empty)
    RelativeLayout empty;
    /**
     * Built in onCreate over the same users list instance, so clearing or adding to users and then
     * calling notifyDataSetChanged is how the displayed rows change.
     */
    private UserInfoAdapter resultAdapter;
    /** 结果数据 */
    private List<UserInfo> users = new ArrayList<>();
    /** 搜索关键字 */
    private String keyword = "";
    private CountDownTimer delayTimer=new CountDownTimer(3000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = "";
        getSupportActionBar().hide();
        startTimer(1024L);
        // setContentView must come before ButterKnife.bind, which searches the content view for
        // the ids, and setupViews must follow bind because it attaches listeners to the bound
        // fields.
        setContentView(R.layout.view_searchview);
        ButterKnife.bind(this);
        setupViews();
        resultAdapter = new UserInfoAdapter(this, users);
        lv.setAdapter(resultAdapter);
        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes users directly, which holds because the adapter's row count is
                // users.size(); the user travels as a Parcelable under the key "user_info".
                UserInfo u = users.get(position);

                Bundle bundle = new Bundle();
                bundle.putParcelable("user_info", u);
                Intent intent = new Intent(SearchActivity.this, UserInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    private void setupViews() {

        searchText.setFocusable(true);
        searchText.setFocusableInTouchMode(true);
        searchText.requestFocus();
        searchBt.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        backBt.setOnClickListener(this);
        searchSearch.setOnQueryTextListener(this);
        searchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if (i == KeyEvent.KEYCODE_ENTER) {
                    keyword = searchText.getText().toString();
                    searchUser(keyword);
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // AudioPlayer is static state shared across screens; stopping it and dropping its icon
        // keeps playback and a row's ImageView from outliving this activity.
        AudioPlayer.stop();
        AudioPlayer.icon = null;
        super.onDestroy();
    }

    // Result of the user lookup: 0 found, 3 no such user, 1 failed
    @Override
    public void onEvent(EventMessage event) {

        // Events with other ids are ignored; any event with this id hides the loading indicator
        // first. A found user is shown only if it still matches the current keyword. With keyword
        // "123" and userId 123, one row is shown. If the SearchView text changed to "12"
        // meanwhile, the list is cleared instead. An empty keyword shows the no-user message.
        if (event.getId() == 1024L) {
            hideLoading();
            if (event.getType() == 0) {
                UserInfo ui = (UserInfo) event.getExtra();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showResource(this, R.string.search_no_user);
                } else if (ui != null && isSameId(keyword, ui.userId)) {
                    users.clear();
                    users.add(ui);
                    resultAdapter.notifyDataSetChanged();
                } else {
                    users.clear();
                    resultAdapter.notifyDataSetChanged();
                }
            } else if (event.getType() == 3) {
                users.clear();
                resultAdapter.notifyDataSetChanged();
                ToastUtils.showResource(this, R.string.search_no_user);
            } else if (event.getType() == 1) {
                users.clear();
                resultAdapter.notifyDataSetChanged();
                ToastUtils.showResource(this, R.string.search_failed);
            }
        }
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            // Stores newText unless it is null or empty, in which case keyword becomes "";
            // returning true marks the change as handled.
            keyword = "";
        } else {
            keyword = newText;
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Uses keyword rather than query; the two match because onQueryTextChange copies every
        // edit into keyword.
        searchUser(keyword);
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                searchUser(keyword);
                break;
            case R.id.search_bt:
                keyword = searchText.getText().toString();
                searchUser(keyword);
                break;
            case R.id.back_bt:
                finish();
                break;
            default:
                break;
        }
    }

    public void searchUser(String key) {
        // Non-numeric text shows a message and sends no request: "", "12a" and a value beyond the
        // long range such as twenty nines all fail parsing. "-5" parses and is sent. Loading is
        // shown only after the request is issued, and onEvent hides it.
        long id;
        try {
            id = Long.parseLong(key);
        } catch (Exception e) {
            ToastUtils.showResource(this, R.string.search_id_nolong);
            return;
        }
        ClientUtils.getInstance().getUsersInfoById(id, 0L);
        showLoadingRes(R.string.userinfo_secret_errer);
    }

    private static boolean isSameId(String key, long userId) {
        // Reparses the keyword instead of comparing strings, so "007" matches userId 7; unparsable
        // text counts as no match.
        try {
            return Long.parseLong(key) == userId;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
