/*
 * Shows one customer's record in two switchable panels, a contacts list and a details sheet, and
 * opens other screens to edit the customer, add or open a contact, create a visit record or view
 * the address on a map. The customer id arrives as the "customerid" intent extra in bindData. Each
 * onResume asks GetCustomerInfoPresenter for that customer, and the presenter answers through
 * onGetCustomerInfoSuccess, which stores the bean and fills the views. The contacts adapter wraps
 * the contactsList field, so a reload replaces that list's contents in place, while the flag field
 * picks which panel setDataorContactS shows.
 */
package com.eldatia.oa.module.customer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.activity.visitingrecord.CreateVisitingRecordActivity;
import com.eldatia.oa.module.customer.adapter.ContactsAdapter;
import com.eldatia.oa.module.customer.persent.GetCustomerInfoPresenter;
import com.eldatia.oa.module.customer.view.IGetCustomerInfoView;
import com.eldatia.oa.module.customer.widget.CallPhoneDialog;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;
import com.torsanix.model.customer.CreateCustomerBean;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailActivity extends BasicActivity implements IGetCustomerInfoView {
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_customer_data)
    TextView tvCustomerData;
    @BindView(R.id.tv_customer_type)
    TextView tvCustomerType;
    @BindView(R.id.tv_customer_adress)
    TextView tvCustomerAdress;
    @BindView(R.id.tv_map_position)
    TextView tvMapPosition;
    @BindView(R.id.view_contacts)
    View viewContacts;
    @BindView(R.id.rl_contacts)
    RelativeLayout rlContacts;
    @BindView(R.id.view_customer_data)
    View viewCustomerData;
    @BindView(R.id.rl_customer_data)
    RelativeLayout rlCustomerData;
    @BindView(R.id.contacts_recycleview)
    RecyclerView contactsRecycleview;
    @BindView(R.id.ll_webSite)
    CustomTextViewLayout llWebSite;
    @BindView(R.id.ll_phone)
    CustomTextViewLayout llPhone;
    @BindView(R.id.ll_email)
    CustomTextViewLayout llEmail;
    @BindView(R.id.ll_tex)
    CustomTextViewLayout llTex;
    @BindView(R.id.ll_personScale)
    CustomTextViewLayout llPersonScale;
    @BindView(R.id.ll_remark)
    CustomTextViewLayout llRemark;
    @BindView(R.id.ll_customer_data)
    LinearLayout llCustomerData;
    @BindView(R.id.tv_change_customer)
    TextView tvChangeCustomer;
    @BindView(R.id.tv_add_contacts)
    TextView tvAddContacts;
    @BindView(R.id.tv_create_time)
    TextView tvCreatetime;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomername;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * Panel selector: 0 shows the contacts panel and any other value shows the customer data
     * panel.
     */
    private int flag = 0;
    /**
     * Created lazily by getPresenter; onResume dereferences it, so getPresenter must have run
     * before the first resume.
     */
    private GetCustomerInfoPresenter mPresenter;
    //从上个界面接收的customerid
    private String customerid;
    private String phone;
    /**
     * Last customer loaded; null until the first successful fetch, and the handlers in
     * onViewClicked that need it do nothing while it is null.
     */
    private CreateCustomerBean createCustomerBean;
    private ContactsAdapter contactsAdapter;
    /**
     * Backing list handed to contactsAdapter in setListener; it must be changed in place rather
     * than reassigned, or the adapter keeps showing the old instance.
     */
    private List<CreateCustomerBean.ContactsListBean> contactsList = new ArrayList<>();
    private CallPhoneDialog callPhoneDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detial);
        // Fills the @BindView fields and wires onViewClicked through
        // CustomerDetailActivity_ViewBinding, which searches the window's views, so it has to come
        // after setContentView.
        ButterKnife.bind(this);


    }

    @Override
    public void initView() {
        setTitle("客户详情");
        // The toolbar's tv_delete view is reused as the "new visit" button; its clicks land in the
        // tv_delete case of onViewClicked.
        tv_delete.setVisibility(View.VISIBLE);
        tv_delete.setText("新建拜访");

        // Always opens on the contacts panel.
        flag = 0;
        setDataorContactS();
    }

    @Override
    public void bindData() {
        // If the extra is missing or empty, onResume skips the fetch and the screen keeps its
        // layout defaults.
        customerid = getIntent().getStringExtra("customerid");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not only once, reloads the record after returning from the
        // edit, add-contact or contact-detail screens so their changes show here.
        if (!TextUtils.isEmpty(customerid)) {
            mPresenter.getCustomerInfo(customerid);
        }
    }

    @Override
    public void onGetCustomerInfoSuccess(CreateCustomerBean createCustomerBean) {
        this.createCustomerBean = createCustomerBean;
        // A null result leaves whatever the views already show.
        if (this.createCustomerBean != null) {
            setdata();
        }

    }

    /**
     * Copies the loaded bean into the views. Name, address and creation time are written only when
     * non-empty, so an empty value keeps the previous text; an empty type falls back to "全部客户"
     * (all customers). For the six detail rows an empty string shows the placeholder "未填写" (not
     * filled in) in #999999 instead of a value.
     */
    private void setdata() {
        if (!TextUtils.isEmpty(createCustomerBean.getCustomerName())) {
            tvCustomername.setText(createCustomerBean.getCustomerName());
        }
        if (!TextUtils.isEmpty(createCustomerBean.getCustomerType())) {
            tvCustomerType.setText(createCustomerBean.getCustomerType());
        } else {
            tvCustomerType.setText("全部客户");

        }
        if (!TextUtils.isEmpty(createCustomerBean.getAddress())) {
            tvCustomerAdress.setText(createCustomerBean.getAddress());
        }
        if (createCustomerBean.getWebSite().equals("")) {
            llWebSite.setText2("未填写");
            llWebSite.setTextcolor2(Color.parseColor("#999999"));
        } else {
            llWebSite.setText2(createCustomerBean.getWebSite());

        }

        if (createCustomerBean.getEmail().equals("")) {
            llEmail.setText2("未填写");
            llEmail.setTextcolor2(Color.parseColor("#999999"));
        } else {
            llEmail.setText2(createCustomerBean.getEmail());
        }

        if (createCustomerBean.getTex().equals("")) {
            llTex.setText2("未填写");
            llTex.setTextcolor2(Color.parseColor("#999999"));
        } else {
            llTex.setText2(createCustomerBean.getTex());
        }

        if (createCustomerBean.getPersonScale().equals("")) {
            llPersonScale.setText2("未填写");
            llPersonScale.setTextcolor2(Color.parseColor("#999999"));
        } else {
            llPersonScale.setText2(createCustomerBean.getPersonScale());
        }

        if (createCustomerBean.getPhone().equals("")) {
            llPhone.setText2("未填写");
            llPhone.setTextcolor2(Color.parseColor("#999999"));
        } else {
            llPhone.setText2(createCustomerBean.getPhone());
        }

        if (createCustomerBean.getRemark().equals("")) {
            llRemark.setText2("未填写");
            llRemark.setTextcolor2(Color.parseColor("#999999"));
        } else {
            llRemark.setText2(createCustomerBean.getRemark());
        }


        if (!TextUtils.isEmpty(createCustomerBean.getCreateTime())) {
            // Prefixes the timestamp with "本客户创建于" (this customer was created on), e.g. a create
            // time of "T" becomes "本客户创建于T".
            tvCreatetime.setText("本客户创建于" + createCustomerBean.getCreateTime());
        }
        // Clear then addAll keeps the same list instance the adapter holds; the following notify
        // needs contactsAdapter, which exists only once setListener has run.
        contactsList.clear();
        contactsList.addAll(createCustomerBean.getContactsList());
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        // Builds the contacts list once over the shared contactsList, which setdata later refills.
        contactsRecycleview.setLayoutManager(new LinearLayoutManager(this));
        contactsAdapter = new ContactsAdapter(this, contactsList);
        contactsRecycleview.setAdapter(contactsAdapter);
        contactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by position and null-checked before use, so a position
                // with no item starts nothing.
                CreateCustomerBean.ContactsListBean item = (CreateCustomerBean.ContactsListBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(CustomerDetailActivity.this, ContactsDetailActivity.class);
                    // isaddorchange 1 opens an existing contact and passes its bean; the add path
                    // in onViewClicked sends 0 with the customer id instead.
                    intent.putExtra("isaddorchange", 1);
                    intent.putExtra("contactsListBean", item);
                    startActivity(intent);
                }
            }
        });
        // Tapping a phone number inside a contact row opens a CallPhoneDialog for that number; the
        // field keeps only the most recent dialog.
        contactsAdapter.setListener(new ContactsAdapter.ClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(String phone) {
                callPhoneDialog = new CallPhoneDialog(CustomerDetailActivity.this, phone);
                callPhoneDialog.show();
            }
        });

    }

    @Override
    public BasePresenter getPresenter() {
        // The same presenter instance is returned on every later call.
        if (mPresenter == null) {
            mPresenter = new GetCustomerInfoPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public void passPermission(String s) {


    }


    /**
     * Single handler for all six clickable views; the binding class forwards each click here
     * through a debounced listener.
     */
    @OnClick({R.id.rl_contacts, R.id.rl_customer_data, R.id.tv_change_customer, R.id.tv_add_contacts, R.id.tv_delete, R.id.ll_adress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_contacts:
                // Tab taps only change flag and re-run setDataorContactS; no data is refetched.
                flag = 0;
                setDataorContactS();
                break;
            case R.id.rl_customer_data:
                flag = 1;
                setDataorContactS();
                break;
            // This case and the visit and map cases below need a loaded customer, so taps before
            // the first successful fetch are ignored.
            case R.id.tv_change_customer:
                //客户资料完善
                if (createCustomerBean == null) return;
                Intent intent = new Intent(this, ChangeCustomerActivity.class);
                intent.putExtra("createCustomerBean", createCustomerBean);
                startActivity(intent);
                break;
            case R.id.tv_add_contacts:
                Intent addintent = new Intent(this, ContactsDetailActivity.class);
                // Adding passes only the customer id with isaddorchange 0, the counterpart of the
                // item-click path that passes 1 with a contact bean.
                addintent.putExtra("isaddorchange", 0);
                addintent.putExtra("customerid", customerid);
                startActivity(addintent);
                break;
            case R.id.tv_delete:
                //新建拜访
                if (createCustomerBean == null) return;
                // The new visit screen receives the whole customer bean.
                CreateVisitingRecordActivity.start(this,createCustomerBean);
                break;
            case R.id.ll_adress:
                //打开地图
                if (createCustomerBean == null) return;
                Intent intent1 = new Intent(this, CoustomerAdressMapActivity.class);
                // The bean's position value is forwarded unchanged to the map screen.
                intent1.putExtra("position", createCustomerBean.getPosition());
                startActivity(intent1);
                break;

        }
    }

    /**
     * Switches panels by flag: 0 shows the contacts list, its underline and the add-contacts
     * button and hides the data sheet, its underline, the creation time and the edit button, and
     * any other value does the reverse. Each branch sets every one of these views, so the result
     * depends only on flag and not on the previous state.
     */
    public void setDataorContactS() {

        if (flag == 0) {
            contactsRecycleview.setVisibility(View.VISIBLE);
            viewContacts.setVisibility(View.VISIBLE);
            tvContacts.setTextColor(Color.parseColor("#4692f6"));
            llCustomerData.setVisibility(View.GONE);
            tvCustomerData.setTextColor(Color.parseColor("#666666"));
            viewCustomerData.setVisibility(View.GONE);
            tvCreatetime.setVisibility(View.GONE);
            tvChangeCustomer.setVisibility(View.GONE);
            tvAddContacts.setVisibility(View.VISIBLE);
        } else {
            contactsRecycleview.setVisibility(View.GONE);
            viewContacts.setVisibility(View.GONE);
            tvContacts.setTextColor(Color.parseColor("#666666"));
            llCustomerData.setVisibility(View.VISIBLE);
            tvCustomerData.setTextColor(Color.parseColor("#4692f6"));
            viewCustomerData.setVisibility(View.VISIBLE);
            tvCreatetime.setVisibility(View.VISIBLE);
            tvChangeCustomer.setVisibility(View.VISIBLE);
            tvAddContacts.setVisibility(View.GONE);
        }


    }
}
