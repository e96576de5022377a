/*
 * Tests the shipping-address screens. AddressActivity lists addresses and, when started with
 * select true, returns the address picked; AddressAddActivity adds or edits one. The save helper
 * fills and submits the form the list opened, then passes the form's result code back to the list
 * with receiveResult. Form checks and the contact picker are tested on the form alone, with
 * contacts served by the Contacts provider declared here.
 */
package com.lorvovel.cutter.ui.setting;

import static com.lorvovel.cutter.ui.login.LoginTest.dialogTexts;
import static com.lorvovel.cutter.ui.login.LoginTest.dialogView;
import static com.lorvovel.cutter.ui.login.LoginTest.forgetLastTap;
import static com.lorvovel.cutter.ui.login.LoginTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import com.lorvovel.cutter.AppRunner;
import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;
import com.lorvovel.cutter.udp.entity.AddressEntity;
import com.lorvovel.cutter.ui.my.MyTest;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shipping addresses: list, add, edit, delete, pick; the form's checks and the contact picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void before() {
        forgetLastTap();
    }

    /** Opens the form (a new address, or the list's row), fills what is given and saves; the list gets the result. */
    private static void save(AddressActivity list, int row, String name, String phone, String address, String label, boolean isDefault) {
        // A negative row means a new address, opened by tv_add. Otherwise the row at that index is
        // clicked, which opens the form for that address.
        if (row < 0) {
            list.findViewById(R.id.tv_add).performClick();
        } else {
            list.lv_list.performItemClick(null, row, row);
        }
        // follow returns the activity that the list started, expected here to be the form.
        AddressAddActivity form = (AddressAddActivity) AppRunner.follow(list);
        set(form, R.id.et_name, name);
        set(form, R.id.et_phone, phone);
        set(form, R.id.et_address, address);
        if (label != null) {
            GridView labels = form.findViewById(R.id.gv_list);
            // A label is picked by its position in this order, so 公司 clicks position 1.
            int at = Arrays.asList("家", "公司", "学校").indexOf(label);
            labels.performItemClick(null, at, at);
        }
        ((CheckBox) form.findViewById(R.id.cb_short_msg_tip)).setChecked(isDefault);
        form.findViewById(R.id.tv_add).performClick();
        AppRunner.idle(800);
        assertTrue(dialogTexts().contains("添加成功"));
        // The form finishes only after its success message. Moving the clock on 2500 ms lets that
        // happen before isFinishing is checked.
        AppRunner.advance(2500);
        assertTrue(form.isFinishing());
        // The form's start intent is used as the request, together with its result code and no
        // data. The list then reloads.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        AppRunner.idle(800);
    }

    private static void set(Activity a, int id, String text) {
        // Null leaves the field as the form filled it. save relies on this to keep the other
        // fields of an edited address.
        if (text != null) {
            ((TextView) a.findViewById(id)).setText(text);
        }
    }

    private static AddressActivity list(boolean select) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("select", select);
        return (AddressActivity) AppRunner.start(AddressActivity.class.getName(), intent);
    }

    @Test
    public void addEditDeleteAndRefreshAddresses() throws Exception {
        Activity main = MyTest.myTab("13910000020");
        MyTest.my(main).findViewById(R.id.ll_address).performClick();
        AddressActivity list = (AddressActivity) AppRunner.follow(main);
        assertTrue(AppRunner.visibleTexts(list).contains("暂无内容"));
        // The spaced phone number is listed with its middle four digits masked, and this first
        // address is marked 默认.
        save(list, -1, "张三", "139 1000 0021", "合肥市蜀山区潜山路1号", "公司", true);
        save(list, -1, "李四", "13910000022", "合肥市包河区马鞍山路2号", "家", false);
        List<String> shown = AppRunner.visibleTexts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张三", "139****0021", "默认", "公司", "合肥市蜀山区潜山路1号", "李四", "家")));
        // Editing row 1 changes only its detailed address. Null name, phone and label keep what
        // the form loaded.
        save(list, 1, null, null, "合肥市包河区徽州大道3号", null, false);
        assertTrue(AppRunner.visibleTexts(list).contains("合肥市包河区徽州大道3号"));
        // a long press deletes; the remaining address becomes the default
        list.lv_list.getOnItemLongClickListener().onItemLongClick(list.lv_list, null, 0, 0);
        assertTrue(dialogTexts().contains("要删除这条地址吗"));
        dialogView(R.id.tv_sure).performClick();
        AppRunner.idle(1000);
        ((PreRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        AppRunner.idle(1000);
        assertEquals(1, list.lv_list.getAdapter().getCount());
        shown = AppRunner.visibleTexts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("李四", "默认", "合肥市包河区徽州大道3号")));
        assertFalse(shown.contains("张三"));
        AppRunner.screenshot(list, "addresses");
    }

    @Test
    public void selectModeReturnsThePickedAddress() throws Exception {
        signIn("13910000023");
        AddressActivity list = list(true);
        save(list, -1, "王五", "13910000023", "合肥市庐阳区长江路4号", null, false);
        // In select mode a row click finishes the list with RESULT_OK and the picked AddressEntity
        // under addressEntity.
        list.lv_list.performItemClick(null, 0, 0);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        AddressEntity picked = (AddressEntity) shadowOf(list).getResultIntent().getSerializableExtra("addressEntity");
        assertEquals("合肥市庐阳区长江路4号", picked.getAddress());
    }

    @Test
    public void missingFieldsGetTheFormsMessages() {
        // The fields are checked in the order name, phone, detailed address, and each failure
        // shows its own message. A phone of spaces only counts as missing, and the form stays open
        // throughout.
        Activity form = AppRunner.start(AddressAddActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), AddressAddActivity.class));
        form.findViewById(R.id.tv_add).performClick();
        assertTrue(dialogTexts().contains("请填写收货人"));
        set(form, R.id.et_name, "赵六");
        set(form, R.id.et_phone, "   ");
        form.findViewById(R.id.tv_add).performClick();
        assertTrue(dialogTexts().contains("请填写手机号码"));
        set(form, R.id.et_phone, "13910000024");
        form.findViewById(R.id.tv_add).performClick();
        assertTrue(dialogTexts().contains("请填写详情地址"));
        assertFalse(form.isFinishing());
    }

    /** The phone's contacts, as the contacts app serves them. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // URIs under the phone-number content URI get one number row. Every other query gets a
            // single contact with id 7 that is flagged as having a number.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // The number contains a dash and a space, and the form must strip them before
                // showing the digits.
                phones.addRow(new Object[]{"139-1000 0025"});
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contact.addRow(new Object[]{"7", "孙七", "1"});
            return contact;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedContactFillsNameAndPhone() {
        // The provider is registered under the contacts authority and READ_CONTACTS is granted, so
        // the form can query it. ll_choose_address must start an ACTION_PICK.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity form = AppRunner.start(AddressAddActivity.class.getName(), new Intent(RuntimeEnvironment.getApplication(), AddressAddActivity.class));
        form.findViewById(R.id.ll_choose_address).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked contact comes back as the contacts URI with id 7. The form looks up the name
        // and the number from it and shows the number without separators.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("孙七", ((TextView) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13910000025", ((TextView) form.findViewById(R.id.et_phone)).getText().toString());
    }
}
