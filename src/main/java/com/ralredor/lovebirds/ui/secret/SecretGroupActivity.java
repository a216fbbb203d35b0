/*
 * Shows the list of secret groups. onCreate fills the list view with the groups DeviceManager
 * already holds. It then asks for a fresh list when the stored time is missing or falls on an
 * earlier day. The reply comes back as a DeviceEvent through handleResult, which refills that same
 * list and tells the adapter to redraw. Events are registered at the end of onCreate and
 * unregistered in onDestroy.
 */
package com.ralredor.lovebirds.ui.secret;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.common.AppUtils;
import com.ralredor.lovebirds.common.DeviceEvent;
import com.ralredor.lovebirds.common.EventType;
import com.ralredor.lovebirds.sdk.DeviceManager;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 查看密报列表
 */
public class SecretGroupActivity extends BaseActivity {

    @Override
    public final void handleResult(DeviceEvent event) {

        super.handleResult(event);
        // Only SECRET_GROUP events matter here. The progress dialog opened in onCreate is
        // dismissed on any such reply, whether it succeeded or not.
        if (event.type != EventType.SECRET_GROUP) return;
        dismissProgress();
        // A nonzero result means failure, and the groups already on screen stay.
        if (event.result != 0) return;
        List newlist = (List) event.data;
        // A null or empty reply also keeps the current list rather than clearing it.
        if (null == newlist
                || newlist.size() <= 0)
            return;

        // The list is cleared and refilled rather than reassigned, because groups is the object
        // handed to SecretGroupAdapter in onCreate.
        groups.clear();
        groups.addAll(newlist);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle(R.string.page_title_secret);
        setContentView(R.layout.activity_secretgroup);
        groups = new ArrayList<>();
        // The groups DeviceManager already holds are shown at once, before any request comes back.
        groups = DeviceManager.getInstance().getSecretGroups();
        listView = ((ListView) findViewById(R.id.secret_group_listview));
        adapter = new SecretGroupAdapter(this, groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SecretGroupClickListener(this));

        //比较上次记录的时间与今天
        long time = DeviceManager.getInstance().getLong("secret_group_times", 0L);
        Timestamp timeStamp = new Timestamp(time);
        Date date = new Date(timeStamp.getTime());
        //得到今年的第几天
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Example: a stored time on day 69 and a current day of 70 in the same year gives 70 > 69,
        // so a fetch happens.
        int lastLogin = calendar.get(Calendar.DAY_OF_YEAR);
        int lastYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        int thisYear = calendar.get(Calendar.YEAR);


        String logText = "lastLoginDay : " + lastLogin + " today: " + today;
        AppUtils.logDebug();
        // Year and day-of-year are compared, so a fetch happens when the year differs, when today's
        // number is larger than the stored day's, or when nothing was stored.
        if (thisYear != lastYear || today > lastLogin || time == 0L){
            //不是同一天或没有记录
            showProgress(R.string.userinfo_secret_errer);
            DeviceManager.getInstance().requestSecretGroups();
        }
        registerEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The action-bar up button only finishes this activity; every other item goes to the
            // base class.
            case android.R.id.home:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private ListView listView;
    private SecretGroupAdapter adapter;
    List groups;
}
