/*
 * Shows one customer contact for adding or editing, checks the name and phone entered, and passes
 * a new contact bean to ContactsPresenter, which reports back through the IContactsView callbacks.
 * The mode comes from the "isaddorchange" intent extra read in initView: 0 means a new contact for
 * the customer in "customerid", and any other value means editing the serialized
 * "contactsListBean" extra. onViewClicked handles the delete and save buttons, and each success
 * callback shows a toast and closes the screen. The presenter field is filled only by
 * getPresenter, so the button paths depend on that method having run first.
 */
package com.eldatia.oa.module.customer.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.persent.ContactsPresenter;
import com.eldatia.oa.module.customer.view.IContactsView;
import com.eldatia.oa.module.customer.widget.CustomEditTextLayout;
import com.torsanix.model.customer.CreateCustomerBean;
import com.torsanix.utils.ext.RegularNewUtils;

/**
 * 联系人详情
 */
public class ContactsDetailActivity extends BasicActivity implements IContactsView {

    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_contacts_name)
    CustomEditTextLayout llContactsName;
    @BindView(R.id.ll_contacts_phone)
    CustomEditTextLayout llContactsPhone;
    @BindView(R.id.ll_contacts_postion)
    CustomEditTextLayout llContactsPostion;
    @BindView(R.id.ll_contacts_telephone)
    CustomEditTextLayout llContactsTelephone;
    @BindView(R.id.ll_contacts_email)
    CustomEditTextLayout llContactsEmail;
    @BindView(R.id.tv_add_change)
    TextView tvAddChange;

    /**
     * Created lazily in getPresenter and then reused, so later calls from onViewClicked,
     * addContacts and updataContacts all go to the same instance.
     */
    private ContactsPresenter contactsPresenter;

    /**
     * Set only in edit mode from the intent; it stays null in add mode, and while it is null both
     * the delete path and the edit-save path do nothing.
     */
    private CreateCustomerBean.ContactsListBean contactsListBean;//联系人

    private String customerid;//客户id

    /**
     * Read once in initView; when the extra is missing it defaults to -1, which is not 0, so the
     * screen opens in edit mode.
     */
    private int isaddorchange;//0为添加，其他为修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_detial);
        ButterKnife.bind(this);
    }


    @Override
    public BasePresenter getPresenter() {
        if (contactsPresenter == null) {
            contactsPresenter = new ContactsPresenter(this, this);
        }
        return contactsPresenter;
    }

    @Override
    public void bindData() {

    }

    @Override
    public void initView() {
        isaddorchange=getIntent().getIntExtra("isaddorchange",-1);
        if (isaddorchange==0){
            tvAddChange.setText("保存");
            tvDelete.setVisibility(View.GONE);
            //添加联系人
            customerid=getIntent().getStringExtra("customerid");
            setTitle("添加联系人");
        }else {
            //查看联系人
            tvAddChange.setText("保存");
            tvDelete.setVisibility(View.VISIBLE);
            setTitle("联系人详情");
            // If the caller passed no bean, the form stays empty and a later save returns early in
            // onViewClicked.
            contactsListBean= (CreateCustomerBean.ContactsListBean) getIntent().getSerializableExtra("contactsListBean");
            if (contactsListBean!=null)
            setContactsListBean();
        }
    }

    /**
     * Fills the form from contactsListBean. An empty name or phone leaves that field untouched,
     * while an empty email, position or telephone gets the "未填写" hint instead, so those three
     * fields show a placeholder rather than a blank.
     */
    private void setContactsListBean() {
        if (!TextUtils.isEmpty(contactsListBean.getContactsName())){
            llContactsName.getEditText().setText(contactsListBean.getContactsName());
        }
        if (!TextUtils.isEmpty(contactsListBean.getPhone())){
            llContactsPhone.getEditText().setText(contactsListBean.getPhone());
        }

        if (!TextUtils.isEmpty(contactsListBean.getEmail())){
            llContactsEmail.getEditText().setText(contactsListBean.getEmail());
        }else {
            llContactsEmail.getEditText().setHint("未填写");
        }

        if (!TextUtils.isEmpty(contactsListBean.getPosition())){
            llContactsPostion.getEditText().setText(contactsListBean.getPosition());
        }else {
            llContactsPostion.getEditText().setHint("未填写");
        }

        if (!TextUtils.isEmpty(contactsListBean.getTel())){
            llContactsTelephone.getEditText().setText(contactsListBean.getTel());
        }else {
            llContactsTelephone.getEditText().setHint("未填写");
        }

    }


    @Override
    public void setListener() {
        // Limits the name to 10 characters, the position to 20 and the phone to 11, and switches
        // the phone field to the phone keyboard; the email and telephone fields get no limit here.
        llContactsName.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        llContactsPostion.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        llContactsPhone.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        llContactsPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
    }


    @OnClick({R.id.tv_delete, R.id.tv_add_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                if (contactsListBean!=null)
                contactsPresenter.deleteContacts(contactsListBean.getId());
                break;
            case R.id.tv_add_change:
                // Checks run in order: name present, phone present, then phone format. The first
                // failure shows a toast and returns, so the presenter is called only after all
                // three pass.
                if (TextUtils.isEmpty(llContactsName.getEditText().getText().toString().trim())) {
                    showToast("请输入联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(llContactsPhone.getEditText().getText().toString().trim())) {
                    showToast("请输入联系人电话");
                    return;
                }else {
                    if (!RegularNewUtils.isMobileExact(llContactsPhone.getEditText().getText().toString())) {
                        showToast("请正确输入联系人电话号码");
                        return;
                    }
                }
                // Adding needs the customer id and editing needs the original bean; if the needed
                // value is missing, the click is dropped without a message.
                if (isaddorchange==0){
                    //新增
                    if (TextUtils.isEmpty(customerid)){
                        return;
                    }
                    addContacts();
                }else {
                    if (contactsListBean==null){
                        return;
                    }

                    updataContacts();
                }
                break;
        }
    }

    /**
     * Sends the edit as a new bean. customerId and id come from the received contact and every
     * other field comes from the form, so the bean read from the intent is left unchanged.
     */
    private void updataContacts() {
        CreateCustomerBean.ContactsListBean contactsListBean=new CreateCustomerBean.ContactsListBean();
        contactsListBean.setCustomerId(this.contactsListBean.getCustomerId());
        contactsListBean.setId(this.contactsListBean.getId());
        contactsListBean.setPhone(llContactsPhone.getEditText().getText().toString().trim());
        contactsListBean.setContactsName(llContactsName.getEditText().getText().toString().trim());

        contactsListBean.setEmail(getEmptyString(llContactsEmail.getEditText()));
        contactsListBean.setPosition(getEmptyString(llContactsPostion.getEditText()));
        contactsListBean.setTel(getEmptyString(llContactsTelephone.getEditText()));
        contactsPresenter.updateContacts(contactsListBean);
    }

    /**
     * Reads the form the same way as updataContacts, but takes the customer id from the intent
     * extra and sets no contact id.
     */
    private void addContacts() {
        CreateCustomerBean.ContactsListBean contactsListBean=new CreateCustomerBean.ContactsListBean();
        contactsListBean.setCustomerId(customerid);
        contactsListBean.setPhone(llContactsPhone.getEditText().getText().toString().trim());
        contactsListBean.setContactsName(llContactsName.getEditText().getText().toString().trim());
        contactsListBean.setEmail(getEmptyString(llContactsEmail.getEditText()));
        contactsListBean.setPosition(getEmptyString(llContactsPostion.getEditText()));
        contactsListBean.setTel(getEmptyString(llContactsTelephone.getEditText()));
        contactsPresenter.addContacts(contactsListBean);
    }

    private String getEmptyString(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString())){
            return editText.getText().toString().trim();
        }else {
            return "";
        }
    }

    /**
     * Each success callback shows its toast and then finishes the activity, which returns the user
     * to the screen that opened it.
     */
    @Override
    public void onUpdateSuccess() {
        showToast("修改成功");
        finish();
    }

    @Override
    public void onAddSuccess() {
        showToast("添加成功");
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        showToast("删除成功");
        finish();
    }
}
