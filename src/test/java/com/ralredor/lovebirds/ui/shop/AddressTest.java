/*
 * Robolectric tests of the delivery-address screens. The list gains rows through the new-address
 * form, marks one row as default, deletes rows, edits through the edit form, and returns a picked
 * address to its caller. Robolectric does not start activities, so each hop uses Touch.next to
 * build the started screen and Touch.returnResult to hand its result back. AppHost.waitFor waits
 * until the screens show the expected answer.
 */
package com.ralredor.lovebirds.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: AddressListActivity, NewAddressActivity, EditAddressActivity. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /** Fills the new-address form as a person would (region from the picker) and saves it. */
    static void fillNewAddress(Activity form, String name, String phone) {
        Touch.type(form, R.id.newAddressUserName_edt, name);
        Touch.type(form, R.id.newAddressUserPhone_edt, phone);
        Touch.type(form, R.id.newAddressRegion_edt, "长安街1号");
        // The street field is filled before the region picker opens. The picker's commit keeps its
        // preselected region, and the list test later expects that region in the row text.
        Touch.click(form, R.id.newAddressCity_tv);
        Activity region = Touch.next("the region picker");
        Touch.click(region, R.id.commit_bt);
        Touch.returnResult(region, form);
        Touch.click(form, R.id.newAddressSave_btn);
        // The form finishes only once the save has been answered, so waiting on isFinishing waits
        // for that answer.
        AppHost.waitFor("the saved address", form::isFinishing);
    }

    private static RecyclerView openList(Intent intent) {
        // Only the first test passes needBackData. The second test opens without it and expects a
        // row tap to return the address.
        Activity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        return list.findViewById(R.id.addressList_rcv);
    }

    /**
     * count is the list size expected after this add. The wait also checks that the last row
     * carries the new name, so an earlier reload of the list does not satisfy it.
     */
    private static void add(RecyclerView rows, String name, int count) {
        Activity list = (Activity) rows.getContext();
        Touch.click(list, R.id.addNewAddress_btn);
        Activity form = Touch.next("the address form");
        fillNewAddress(form, name, "13800000001");
        Touch.returnResult(form, list);
        AppHost.waitFor("the list with " + name, () -> rows.getAdapter().getItemCount() == count
                && name.equals(Touch.text(Touch.row(rows, count - 1), R.id.itemAddressUserName_tv)));
    }

    private static String defaultLabel(RecyclerView rows, int position) {
        return Touch.text(Touch.row(rows, position), R.id.itemAddressSetDefault_tv);
    }

    @Test
    public void addSetDefaultAndDelete() {
        AppHost.loginAs("13800000001");
        RecyclerView rows = openList(new Intent(AppHost.app(), AddressListActivity.class)
                .putExtra("needBackData", 0));
        add(rows, "小雨", 1);
        // The first address becomes the default by itself, and the second starts as not default.
        assertEquals("默认地址", defaultLabel(rows, 0));
        assertEquals("收货地址：北京市北京市东城区长安街1号",
                Touch.text(Touch.row(rows, 0), R.id.itemAddressRegion_tv));
        add(rows, "小雨妈妈", 2);
        assertEquals("设为默认", defaultLabel(rows, 1));

        // Making row 1 the default flips row 0 back, so only one row carries the default label.
        Touch.tap(Touch.row(rows, 1).findViewById(R.id.itemAddressSetDefaultClick_ll));
        AppHost.waitFor("the new default", () -> "默认地址".equals(defaultLabel(rows, 1)));
        assertEquals("设为默认", defaultLabel(rows, 0));

        // Deleting row 0 leaves a single row holding the second address.
        Touch.tap(Touch.row(rows, 0).findViewById(R.id.itemAddressDeleteClick_ll));
        AppHost.waitFor("the delete", () -> "删除成功".equals(AppHost.lastToast()));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("小雨妈妈", Touch.text(Touch.row(rows, 0), R.id.itemAddressUserName_tv));
    }

    @Test
    public void editAddressThenPickIt() {
        AppHost.loginAs("13800000004");
        // This user's seed data already holds an address, so the list loads one without any add.
        RecyclerView rows = openList(new Intent(AppHost.app(), AddressListActivity.class));
        Activity list = (Activity) rows.getContext();
        AppHost.waitFor("the addresses", () -> "老王".equals(
                Touch.text(Touch.row(rows, 0), R.id.itemAddressUserName_tv)));
        Touch.tap(Touch.row(rows, 0).findViewById(R.id.itemAddressEditClick_ll));
        Activity edit = Touch.next("the edit form");
        // A phone number that is too short is refused with a toast, and the form stays open.
        Touch.type(edit, R.id.newAddressUserPhone_edt, "1380");
        Touch.click(edit, R.id.newAddressSave_btn);
        assertEquals("请完善地址信息", AppHost.lastToast());
        Touch.type(edit, R.id.newAddressUserPhone_edt, "13900000004");
        Touch.type(edit, R.id.newAddressUserName_edt, "王先生");
        Touch.click(edit, R.id.newAddressSave_btn);
        AppHost.waitFor("the save", edit::isFinishing);
        // After the form's result is handed back, the list reloads and the edited address is still
        // at row 0.
        Touch.returnResult(edit, list);
        AppHost.waitFor("the edited row", () -> "王先生".equals(
                Touch.text(Touch.row(rows, 0), R.id.itemAddressUserName_tv)));
        assertEquals("13900000004", Touch.text(Touch.row(rows, 0), R.id.addressUserPhone_tv));

        // Opened without needBackData, a row tap sets result 0x133 and puts the address parcel,
        // with the seed's id 9001, in the result intent.
        Touch.tap(Touch.row(rows, 0));
        assertEquals(0x133, shadowOf(list).getResultCode());
        UserAddrtessInfoBeen picked = shadowOf(list).getResultIntent().getParcelableExtra("userAddress");
        assertEquals("9001", picked.getDa_id());
        assertFalse(picked.getTel().isEmpty());
    }
}
