/*
 * Form for creating or editing one shipping address: name, phone, detailed address, zip code, a
 * label chosen from a tag grid supplied by the server, and a checkbox sent as the default flag. An
 * "addressEntity" extra switches it to edit mode: the fields are prefilled and the address id is
 * kept for the save. The label list is requested on start and delivered to updateData, which
 * builds the grid around the current mLabel. Name and phone can also be filled from a contact
 * picked after the contacts permission is granted; the result is handled in onActivityResult and
 * getContacts.
 */
package com.lorvovel.cutter.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.common.UIUtils;
import com.lorvovel.cutter.frame.impl.BaseInterface;
import com.lorvovel.cutter.udp.SettingUdp;
import com.lorvovel.cutter.udp.entity.AddressEntity;
import com.lorvovel.cutter.udp.entity.TextEntity;
import com.lorvovel.cutter.ui.BaseActivity;
import com.lorvovel.cutter.ui.setting.adapter.AddressTagAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AddressAddActivity extends BaseActivity implements BaseInterface {

    /**
     * Request code for the contact picker, checked in onActivityResult.
     */
    private static final int PICK_CONTACT = 1;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.gv_list)
    GridView gv_list;
    @BindView(R.id.cb_short_msg_tip)
    CheckBox cb_short_msg_tip;
    @BindView(R.id.ll_choose_address)
    LinearLayout ll_choose_address;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.et_zip_code)
    EditText et_zip_code;

    /*********************************************************************************************************************************************
     * 变量申明
     ********************************************************************************************************************************************/
    private AddressTagAdapter adapter;
    private AddressEntity addressEntity;
    /**
     * Title of the selected label; empty means no label, and this value is sent as it is with the
     * save.
     */
    private String mLabel = "";
    /**
     * Stays 0 unless an entity was passed for editing; sent with every save.
     */
    private int address_id;
    /**
     * Last label list delivered to updateData; null until that happens.
     */
    List<TextEntity> textEntities = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        init();
        initView();
        initData();
        initListener();
        initRequest();
    }

    @Override
    public void init() {
        addressEntity = (AddressEntity) getIntent().getSerializableExtra("addressEntity");
    }

    @Override
    public void initView() {
        // The title is the same for create and edit.
        tv_top_title.setText("新建地址");
    }

    @Override
    public void initData() {
        if (addressEntity != null) {
            address_id = addressEntity.getAddress_id();
            et_name.setText(addressEntity.getName());
            et_phone.setText(addressEntity.getPhone());
            et_address.setText(addressEntity.getAddress());
            et_zip_code.setText(addressEntity.getZip_code());
            mLabel = addressEntity.getLabel();
            // Only a value of 1 checks the box; the save sends 1 or 0 from the checkbox state.
            if (addressEntity.getIs_default() == 1) {
                cb_short_msg_tip.setChecked(true);
            }
        }

    }

    @Override
    public void initRequest() {
        // The result arrives in updateData; initData has already set mLabel, so the grid can mark
        // the saved label.
        addUdpHttp(SettingUdp.getInstance().getAddressLabel(this));
    }


    @Override
    public void initListener() {
        ll_choose_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasMainPermission();
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString();
                // Spaces are removed from the phone before it is checked and before it is sent.
                String phone = et_phone.getText().toString().replace(" ", "");
                String address = et_address.getText().toString();
                // Checks run in the order name, phone, address, and only the first missing field
                // is reported; zip code and label are not checked.
                if (!StringUtils.isNotEmpty(name)) {
                    UIUtils.createCommonProgress(activity, "请填写收货人", false);
                } else if (!StringUtils.isNotEmpty(phone)) {
                    UIUtils.createCommonProgress(activity, "请填写手机号码", false);
                } else if (!StringUtils.isNotEmpty(address)) {
                    UIUtils.createCommonProgress(activity, "请填写详情地址", false);
                } else {
                    // The checkbox is sent as 1 or 0, and address_id is 0 unless an existing
                    // address is being edited.
                    addUdpHttp(SettingUdp.getInstance().saveShipAddress(name, phone, address, et_zip_code.getText().toString(), mLabel, address_id, cb_short_msg_tip.isChecked() ? 1 : 0, AddressAddActivity.this));
                }
            }
        });
    }

    /**
     * Rebuilds the adapter on every call with the current mLabel, so the saved label shows as
     * selected. Tapping a tag toggles it, and the adapter is refreshed with the new value.
     */
    public void updateData(List<TextEntity> datas) {
        showFail(false);
        textEntities = datas;
        adapter = new AddressTagAdapter(activity, datas, mLabel);
        gv_list.setAdapter(adapter);
        gv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextEntity entity = (TextEntity) parent.getItemAtPosition(position);
                // With mLabel "Home", tapping Home clears it to "" and tapping Work sets it to
                // Work.
                if (entity.getLabel_title().equals(mLabel)) {
                    mLabel = "";
                } else {
                    mLabel = entity.getLabel_title();
                }
                adapter.setmLabel(mLabel);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns a non-OK code and is ignored.
        if (resultCode == this.RESULT_OK) {
            switch (requestCode) {
                case PICK_CONTACT:
                    getContacts(data);
                    break;
            }
        }
    }

    /**
     * Requests READ_CONTACTS and opens the contact picker only when it is granted. A denial that
     * can still be asked again shows a plain notice; otherwise the notice points the user to
     * permission settings.
     */
    public void hasMainPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(Manifest.permission.READ_CONTACTS)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            Intent intent = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
                            startActivityForResult(intent, PICK_CONTACT);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            UIUtils.createCommonProgress(activity, "您没有读取联系人权限。", false);
                        } else {
                            UIUtils.createCommonProgress(activity, "您没有读取联系人权限，请到权限管理里授权。", false);
                        }
                    }
                });
    }

    /**
     * Fills name and phone from the URI of the picked contact. The contact row supplies the
     * display name, the has-phone flag and the id; when the flag is "1", the phone rows for that
     * id are queried. Returns early with no changes when there is no result data or URI.
     */
    private void getContacts(Intent data) {
        if (data == null) {
            return;
        }
        String name;
        String phone = "";
        if (data.getData() == null){
            return;
        }
        Uri uri = data.getData();
        String id = "";
        // The cursor is closed in the finally block even if reading a column throws.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        try {
        if (cursor.moveToFirst()) {
            name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
            String hasPhone = cursor.getString(cursor.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
            id = cursor.getString(cursor.getColumnIndex(Contacts._ID));
            // 有多个号码时取最后一个
            if (Boolean.parseBoolean((hasPhone.equalsIgnoreCase("1")) ? "true" : "false")) {
                Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + id, null, null);
                while (phones.moveToNext()) {
                    phone = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                }
                phones.close();
            }
            // The name is set whenever a contact row exists; the phone stays "" when the contact
            // has no number.
            et_name.setText(name);
            // Spaces and dashes are removed; "12-34 56" becomes "123456".
            phone = phone.replace(" ", "").replace("-", "");
            et_phone.setText(phone);
        }
        } finally {
            cursor.close();
        }
    }

}
