/*
 * Collects a new customer's details and one contact person, checks them, and hands a filled
 * CreateCustomerBean to the presenter. getPresenter creates the presenter lazily. bindData asks it
 * for the customer types, which return through onGetCustomerTypeSuccess, and
 * onCrateCustomerSuccess closes the screen once a create call succeeds. The region and map
 * position are picked outside the form: the area dialog fills province, city, area and the region
 * text, and the map picker returns a position through onActivityResult. Submit runs a fixed chain
 * of checks and calls createCustomer only when every check passes, so createCustomer can rely on
 * positionBean being set.
 */
package com.eldatia.oa.module.customer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.PlaceModel;
import com.eldatia.oa.module.customer.persent.CrateCustomerPresenter;
import com.eldatia.oa.module.customer.view.ICrateCustomerView;
import com.eldatia.oa.module.customer.widget.AreaSelectDialog;
import com.eldatia.oa.module.customer.widget.CustomEditTextLayout;
import com.eldatia.oa.module.customer.widget.CustomerTypeDialog;
import com.torsanix.model.customer.CreateCustomerBean;
import com.torsanix.model.customer.PlaceInfoBean;
import com.torsanix.utils.LogUtil;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.RegularNewUtils;

import java.util.ArrayList;
import java.util.List;

//新建客户
public class CrateCustomerActivity extends BasicActivity implements ICrateCustomerView {
    /**
     * Request code for the map picker started from onViewClicked; onActivityResult reads the
     * "position" extra only when the returning request carries this code.
     */
    public static final int GET_CUSTOMER_POSTION = 1;
    @BindView(R.id.ll_customer_name)
    CustomEditTextLayout llCustomerName;
    @BindView(R.id.ll_customer_businessScope)
    CustomEditTextLayout llCustomerBusinessScope;
    @BindView(R.id.rl_select_area)
    RelativeLayout rlSelectArea;
    @BindView(R.id.ed_adress)
    EditText edAdress;
    @BindView(R.id.tv_select_area)
    TextView tvSelectarea;
    @BindView(R.id.tv_select_map)
    TextView tv_select_map;
    @BindView(R.id.rl_select_map)
    RelativeLayout rlSelectMap;
    @BindView(R.id.rl_costomer_type)
    RelativeLayout rlCostomerType;
    @BindView(R.id.ll_webSite)
    CustomEditTextLayout llWebSite;
    @BindView(R.id.ll_phone)
    CustomEditTextLayout llPhone;
    @BindView(R.id.ll_email)
    CustomEditTextLayout llEmail;
    @BindView(R.id.ll_tex)
    CustomEditTextLayout llTex;
    @BindView(R.id.ll_personScale)
    CustomEditTextLayout llPersonScale;
    @BindView(R.id.ll_remark)
    CustomEditTextLayout llRemark;
    @BindView(R.id.ll_customer_detial)
    LinearLayout llCustomerDetial;
    @BindView(R.id.tv_updown)
    TextView tvUpdown;
    @BindView(R.id.img_updown)
    ImageView imgUpdown;
    @BindView(R.id.ll_updown)
    LinearLayout llUpdown;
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
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_customer_type)
    TextView tv_customer_type;
    /**
     * bindData and createCustomer call this without a null check, so getPresenter must have run
     * before either of them.
     */
    private CrateCustomerPresenter mPresenter;
    private CustomerTypeDialog customerTypeDialog;
    private AreaSelectDialog areaSelectdialog;
    /**
     * Starts empty; showAreadialog fills it from the place cache the first time it is needed and
     * tries again on each open while it is still empty.
     */
    private List<PlaceInfoBean.ProvinceInfo> areaLists = new ArrayList<>();
    private ArrayList<String> typelist;//客户类型数据
    /**
     * Index into typelist that is handed back to the dialog each time it opens; it stays 0 until
     * the user confirms a type.
     */
    private int isselectposition; //选中的客户类型位置
    private String customertype = "";//选择的客户类型
    /**
     * Names reported by the area dialog and sent as separate fields beside the joined region text;
     * they stay null until a region is picked.
     */
    private String province, city, area;
    /**
     * Kept across submits, so every field is written again on each submit rather than rebuilt from
     * scratch.
     */
    private CreateCustomerBean createCustomerBean;
    private CreateCustomerBean.ContactsListBean contactsListBean;
    /**
     * Null until the map picker returns a position; submit refuses to go on while it is null.
     */
    private CreateCustomerBean.PositionBean positionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_crate_customer);
        // ButterKnife.bind looks up the annotated views in the content set on the line above, so
        // it has to come after that call.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("新建客户");
    }

    @Override
    public void bindData() {
        // The list comes back through onGetCustomerTypeSuccess, which shows its first entry as the
        // default type.
        mPresenter.getCustomerType();
    }

    @Override
    public void setListener() {
        llPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces the whole filter array, so each field below ends up with exactly one
        // length cap, for example 11 characters for phone numbers and 200 for the remark.
        llPhone.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        llEmail.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        llCustomerName.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        llContactsName.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        llContactsPhone.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        llContactsPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        llEmail.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        llTex.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        llWebSite.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        llPersonScale.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        llRemark.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        llContactsPostion.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        llContactsEmail.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        llContactsEmail.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        llContactsTelephone.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        llContactsTelephone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void onCrateCustomerSuccess() {
        // finish closes this screen right after the toast, so a successful create returns the user
        // to the previous screen.
        showToast("创建成功");
        finish();
    }

    @Override
    public void onGetCustomerTypeSuccess(ArrayList<String> typelist) {
        // Copies the incoming list, so later changes to the caller's list do not reach the dialog.
        // The first entry is shown as the default type, which matches isselectposition starting at
        // 0.
        this.typelist = new ArrayList<>();
        this.typelist.addAll(typelist);
        if (this.typelist != null && this.typelist.size() > 0) {
            tv_customer_type.setText(this.typelist.get(0));
        }
    }


    @OnClick({R.id.rl_select_area, R.id.tv_submit, R.id.rl_select_map, R.id.ll_updown, R.id.rl_costomer_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_area://选择区域
                showAreadialog();
                break;
            case R.id.rl_costomer_type://选择客户类型
                showChooseTypedialog();
                break;
            case R.id.ll_updown://客户详情和收起
                // Toggles the detail section; the label and the arrow image always follow the new
                // visibility.
                if (llCustomerDetial.getVisibility() == View.VISIBLE) {
                    llCustomerDetial.setVisibility(View.GONE);
                    tvUpdown.setText("填写详情");
                    imgUpdown.setImageResource(R.drawable.arrow_drow);
                } else {
                    llCustomerDetial.setVisibility(View.VISIBLE);
                    tvUpdown.setText("收起");
                    imgUpdown.setImageResource(R.drawable.arrow_up);

                }
                break;
            case R.id.rl_select_map:
                // The chosen position arrives in onActivityResult under GET_CUSTOMER_POSTION.
                startActivityForResult(new Intent(this, LocationSelectV2Activity.class), GET_CUSTOMER_POSTION);
                break;
            case R.id.tv_submit:
                // The checks run in this order and stop at the first failure, so only one toast is
                // shown. If both the name and the contact phone are empty, only the name message
                // appears. The map position is checked last.
                if (TextUtils.isEmpty(llCustomerName.getEditText().getText().toString())) {
                    showToast("请输入客户名字");
                } else if (TextUtils.isEmpty(llCustomerBusinessScope.getEditText().getText().toString())) {
                    showToast("请输入客户的经营范围");
                } else if (TextUtils.isEmpty(llContactsName.getEditText().getText().toString())) {
                    showToast("请输入联系人名字");
                } else if (TextUtils.isEmpty(tv_customer_type.getText().toString().trim())) {
                    showToast("请选择客户类型");
                } else if (TextUtils.isEmpty(tvSelectarea.getText().toString())) {
                    showToast("选择地区");
                } else if (TextUtils.isEmpty(edAdress.getText().toString())) {
                    showToast("选择填写详细地址");
                } else if (TextUtils.isEmpty(llContactsPhone.getEditText().getText().toString().trim())) {
                    showToast("请输入联系人电话号码");
                } else if (TextUtils.isEmpty(llContactsName.getEditText().getText().toString().trim())) {
                    showToast("请输入联系人姓名");
                } else if (!RegularNewUtils.isMobileExact(llContactsPhone.getEditText().getText().toString())) {
                    showToast("请正确输入联系人电话号码");
                } else if (!TextUtils.isEmpty(llContactsEmail.getEditText().getText().toString())
                        && !RegularNewUtils.isEmail(llContactsEmail.getEditText().getText().toString())) {
                    showToast("请正确输入联系人邮箱");
                } else if (!TextUtils.isEmpty(llEmail.getEditText().getText().toString())
                        && !RegularNewUtils.isEmail(llEmail.getEditText().getText().toString())) {
                    showToast("请正确输入客户邮箱");
                } else if (positionBean == null) {
                    showToast("请选择地图位置");
                } else {
                    createCustomer();
                }
                break;
            default:
                break;
        }
    }

    private void createCustomer() {
        if (createCustomerBean == null) {
            createCustomerBean = new CreateCustomerBean();
        }
        createCustomerBean.setId("");
        // Name, business scope and type are trimmed, while the optional fields go through
        // getEmptyString and keep their spaces.
        createCustomerBean.setCustomerName(llCustomerName.getEditText().getText().toString().trim());
        createCustomerBean.setBusinessScope(llCustomerBusinessScope.getEditText().getText().toString().trim());
        createCustomerBean.setCustomerType(tv_customer_type.getText().toString().trim());
        createCustomerBean.setPhone(getEmptyString(llPhone.getEditText()));
        createCustomerBean.setTex(getEmptyString(llTex.getEditText()));
        createCustomerBean.setWebSite(getEmptyString(llWebSite.getEditText()));
        // Joins the region text and the detailed address with a comma, so "A B C" and "Room 1"
        // become "A B C,Room 1".
        createCustomerBean.setAddress(tvSelectarea.getText().toString() + "," + getEmptyString(edAdress));
        createCustomerBean.setRemark(getEmptyString(llRemark.getEditText()));
        createCustomerBean.setEmail(getEmptyString(llEmail.getEditText()));
        createCustomerBean.setPersonScale(getEmptyString(llPersonScale.getEditText()));
        positionBean.setAdCode("");
        positionBean.setAddress(positionBean.getAddress());
        positionBean.setLatitude(positionBean.getLatitude());
        positionBean.setLongitude(positionBean.getLongitude());
        createCustomerBean.setPosition(positionBean);
        // A new one-element contacts list is built on every submit, so a repeated submit does not
        // pile up contacts.
        List<CreateCustomerBean.ContactsListBean> contactsListBeans = new ArrayList<>();
        contactsListBean = new CreateCustomerBean.ContactsListBean();
        contactsListBean.setContactsName(getEmptyString(llContactsName.getEditText()));
        contactsListBean.setEmail(getEmptyString(llContactsEmail.getEditText()));
        contactsListBean.setPhone(getEmptyString(llContactsPhone.getEditText()));
        contactsListBean.setPosition(getEmptyString(llContactsPostion.getEditText()));
        contactsListBean.setTel(getEmptyString(llContactsTelephone.getEditText()));
        contactsListBeans.add(contactsListBean);
        createCustomerBean.setContactsList(contactsListBeans);
        // These come from the area dialog callback, not from parsing the region text.
        createCustomerBean.setProvince(province);
        createCustomerBean.setCity(city);
        createCustomerBean.setArea(area);
        mPresenter.crateCustomer(createCustomerBean);
    }

    /**
     * Returns the field's untrimmed text, or an empty string when the field is empty.
     */
    private String getEmptyString(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            return editText.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a cancelled picker leaves any earlier positionBean and map text
        // as they were.
        if (resultCode == RESULT_OK && requestCode == GET_CUSTOMER_POSTION) {
            if (data != null) {
                // Replaces any earlier position. The key "position" must match the key the picker
                // uses when it puts the extra.
                positionBean = (CreateCustomerBean.PositionBean) data.getSerializableExtra("position");
                LogUtil.d("TAG", "获取的位置是" + positionBean.toString());
                tv_select_map.setText(positionBean.getAddress());
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Created once and reused, so every call returns the same presenter.
        if (mPresenter == null) {
            mPresenter = new CrateCustomerPresenter(this, this);
        }
        return mPresenter;
    }

    //显示客户地址对话框
    @SuppressLint("SetTextI18n")
    private void showAreadialog() {
        // Reads the place cache only while the list is empty. If the cache returns null, the list
        // stays empty and the next open tries again. Clearing the dialog makes it be rebuilt with
        // the new list.
        if (ListUtils.isEmpty(areaLists)) {
            PlaceModel placeModel = new PlaceModel();
            if (placeModel.getCacheCities() != null) {
                areaLists = placeModel.getCacheCities().getData();
                areaSelectdialog = null;
            }
        }
        // The dialog is built with the list as it stands at that moment. Later opens reuse
        // it unless the list was reloaded above.
        if (areaSelectdialog == null) {
            areaSelectdialog = new AreaSelectDialog(this, areaLists, new AreaSelectDialog.onAreaChangeListener() {
                @Override
                public void onPlaceSet(PlaceInfoBean.ProvinceInfo provinceInfo, PlaceInfoBean.CityInfo cityInfo, PlaceInfoBean.AreaInfo areaInfo, int provinceIndex, int cityIndex, int areaIndex) {
                    // The dialog is closed first, then the stored names and the shown text are
                    // updated.
                    if (areaSelectdialog != null && areaSelectdialog.isShowing()) {
                        areaSelectdialog.dismiss();
                    }
                    province = provinceInfo.getName();
                    city = cityInfo.getName();
                    area = areaInfo.getName();
                    // The region text is the three names joined by spaces; submit checks it for
                    // being empty, and createCustomer uses it as the prefix of the address.
                    tvSelectarea.setText(provinceInfo.getName() + " " + cityInfo.getName() + " " + areaInfo.getName());
                }
            });
        }
        areaSelectdialog.show();
    }

    //显示客户类型对话框
    private void showChooseTypedialog() {
        // The dialog is built once, but the listener is set again on every open.
        if (customerTypeDialog == null) {
            customerTypeDialog = new CustomerTypeDialog(this);
        }
        customerTypeDialog.setClickListener(new CustomerTypeDialog.OnItemClickListener() {
            @Override
            public void oncomfirmClick(int position, String content) {
                isselectposition = position;
                customertype = content;
                tv_customer_type.setText(content);
            }
        });
        // When the types have not loaded yet, the dialog opens without a content list and the
        // shown type is left alone.
        if (typelist != null && typelist.size() > 0) {
            customerTypeDialog.setContentList(typelist);
            customerTypeDialog.setIsselectposition(isselectposition);
            // Resets the shown type to the stored selection, so any text set elsewhere is replaced
            // by typelist at isselectposition.
            tv_customer_type.setText(typelist.get(isselectposition));
        }
        customerTypeDialog.show();
    }
}
