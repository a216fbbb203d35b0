/*
 * Checks the search screen as one logged-in user, with a new screen built before each test. A
 * numeric id lists its single user, whose row opens the profile with that user. Text input and
 * unknown ids are refused with toasts, and the list stays empty.
 */
package com.ralredor.lovebirds.ui.online;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchActivity search;

    @Before
    public void setUp() {
        AppHost.loginAs("13800000001");
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * Fills the field and taps search, as a person does.
     */
    private void search(String text) {
        ((EditText) search.findViewById(R.id.search_text)).setText(text);
        search.findViewById(R.id.search_bt).performClick();
    }

    @Test
    public void anIdFindsItsUserWhoseRowOpensTheProfile() {
        ListView list = (ListView) search.findViewById(R.id.lv);
        assertEquals("搜索", search.findViewById(R.id.search_bt).getContentDescription());
        search("10003");
        // The result arrives asynchronously, so the test waits for exactly one row before reading
        // it.
        AppHost.waitFor("the result row", () -> list.getChildCount() == 1);
        assertEquals("晴天", ((TextView) list.getChildAt(0).findViewById(R.id.nearby_name_tv)).getText().toString());
        // In this list the price field shows how long ago the user was seen.
        assertEquals("3小时前", ((TextView) list.getChildAt(0).findViewById(R.id.nearby_price_tv)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        // The row click starts the profile, which is opened here so its intent can be read.
        UserInfoActivity profile = (UserInfoActivity) AppHost.openNext();
        assertEquals(10003L, ((UserInfo) profile.getIntent().getParcelableExtra("user_info")).userId);
    }

    @Test
    public void textAndUnknownIdsAreRefused() {
        search("abc");
        // Non-digit text is refused at once, so no wait is needed.
        assertEquals(search.getString(R.string.search_id_nolong), AppHost.lastToast());

        search("99999");
        String none = search.getString(R.string.search_no_user);
        // An unknown id is refused only after the server answers, so the test waits for the toast.
        AppHost.waitFor("the no-user answer", () -> none.equals(AppHost.lastToast()));
        assertEquals(0, ((ListView) search.findViewById(R.id.lv)).getAdapter().getCount());
    }
}
