/*
 * Edits an existing customer record that arrives as a serialized CreateCustomerBean in the
 * launching intent. Its values fill a form that reuses the create-customer layout; on save, the
 * form values are written back into that same bean and passed to the presenter's changeCustomer.
 * The area, map position and customer type come from two dialogs and a location screen. Those
 * picks are held in fields and copied into the bean only at save time. The presenter supplies the
 * customer type list through onGetCustomerTypeSuccess and reports a finished save through
 * onCrateCustomerSuccess, which closes the screen.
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

import java.util.ArrayList;
import java.util.List;

public class ChangeCustomerActivity extends BasicActivity implements ICrateCustomerView {

    /**
     * Set only in getPresenter; bindData and changeCustomer call it without a null check.
     */
    private CrateCustomerPresenter mPresenter;
    private String customertype = "";

    /**
     * The bound view fields are package-private because the binding class assigns them directly;
     * they stay null until ButterKnife.bind runs in onCreate.
     */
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
    @BindView(R.id.ll_contacts)
    LinearLayout ll_contacts;
    @BindView(R.id.tv_updown)
    TextView tvUpdown;
    @BindView(R.id.tv_customer_type)
    TextView tv_customer_type;
    @BindView(R.id.img_updown)
    ImageView imgUpdown;
    @BindView(R.id.ll_updown)
    LinearLayout llUpdown;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Province, city and area tree for the area dialog; it stays empty until showAreadialog loads
     * it from PlaceModel's cache.
     */
    private List<PlaceInfoBean.ProvinceInfo> areaLists = new ArrayList<>();
    private AreaSelectDialog areaSelectdialog;
    private   String province;
    private String city;
    private  String area;

    /**
     * Position returned by the location screen; it stays null until onActivityResult receives one,
     * and while null the bean keeps its stored position.
     */
    private CreateCustomerBean.PositionBean positionBean;


    /**
     * Customer types from the presenter; null until onGetCustomerTypeSuccess runs, and the type
     * dialog gets content only once it is set.
     */
    private ArrayList<String> typelist;

    private CustomerTypeDialog customerTypeDialog;


    /**
     * The record being edited, taken from the intent; submit does nothing while it is null, and
     * changeCustomer changes this object in place.
     */
    private CreateCustomerBean createCustomerBean;
    /**
     * Index into typelist of the shown type, shared by onGetCustomerTypeSuccess, the type dialog's
     * confirm callback and showChooseTypedialog, which preselects it.
     */
    private int isselectposition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContent(R.layout.activity_crate_customer);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The create-customer layout is reused: this sets the button to "save" and the title to
        // edit mode, hides the expand toggle and the contacts section, and keeps the detail
        // section shown.
        tvSubmit.setText("保存");
        setTitle("编辑客户");
        llUpdown.setVisibility(View.GONE);
        ll_contacts.setVisibility(View.GONE);
        llCustomerDetial.setVisibility(View.VISIBLE);

    }

    @Override
    public void bindData() {
        // The type request is made before the form is filled; onGetCustomerTypeSuccess matches the
        // list against whatever the type label shows when the list arrives.
        mPresenter.getCustomerType();//获取客户的类型
        Intent intent = getIntent();
        // With no "createCustomerBean" extra, the form keeps its layout defaults and submit is
        // ignored.
        createCustomerBean = (CreateCustomerBean) intent.getSerializableExtra("createCustomerBean");
        if (createCustomerBean != null) {
            setCustomerdata();
        }



    }

    /**
     * 进行赋值
     */
    private void setCustomerdata() {
        llCustomerName.getEditText().setText(createCustomerBean.getCustomerName());
        llCustomerBusinessScope.getEditText().setText(createCustomerBean.getBusinessScope());
        // An empty stored type leaves a "click to choose" prompt in the label.
        if (!TextUtils.isEmpty(createCustomerBean.getCustomerType())) {
            tv_customer_type.setText(createCustomerBean.getCustomerType());
        }else{
            tv_customer_type.setText("点击选则");
        }
        // The address is stored as "area text,detail" (built in changeCustomer). It is split at the
        // first comma only; with no comma, both fields keep their layout
        // defaults.
        String[] addressString = createCustomerBean.getAddress().split(",", 2);
        if (addressString.length>=2){
            tvSelectarea.setText(addressString[0]);
            edAdress.setText(addressString[1]);
        }


        // The map label shows the stored position's address until the location screen returns a
        // new one.
        tv_select_map.setText(createCustomerBean.getPosition().getAddress());

        // Each optional field shows its stored value, or stays empty with a "not filled in" hint.
        if (!TextUtils.isEmpty(createCustomerBean.getWebSite())) {
            llWebSite.getEditText().setText(createCustomerBean.getWebSite());
        }else {
            llWebSite.getEditText().setHint("未填写");
        }

        if (!TextUtils.isEmpty(createCustomerBean.getPhone())) {
            llPhone.getEditText().setText(createCustomerBean.getPhone());
        }else {
            llPhone.getEditText().setHint("未填写");
        }

        if (!TextUtils.isEmpty(createCustomerBean.getEmail())) {
            llEmail.getEditText().setText(createCustomerBean.getEmail());
        }else {
            llEmail.getEditText().setHint("未填写");
        }

        if (!TextUtils.isEmpty(createCustomerBean.getTex())) {
            llTex.getEditText().setText(createCustomerBean.getTex());
        }else {
            llTex.getEditText().setHint("未填写");
        }
        if (!TextUtils.isEmpty(createCustomerBean.getPersonScale())) {
            llPersonScale.getEditText().setText(createCustomerBean.getPersonScale());
        }else {
            llPersonScale.getEditText().setHint("未填写");
        }
        if (!TextUtils.isEmpty(createCustomerBean.getRemark())) {
            llRemark.getEditText().setText(createCustomerBean.getRemark());
        }else {
            llRemark.getEditText().setHint("未填写");
        }
    }

    @Override
    public void setListener() {
        // Email and phone get matching keyboards; each setFilters call replaces the field's
        // filters with one length limit, for example at most 11 characters for phone and 200 for
        // remark.
        llEmail.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        llPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);


        llCustomerName.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        llPhone.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        llEmail.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        llTex.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        llWebSite.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        llPersonScale.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        llRemark.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

    }

    @Override
    public void onCrateCustomerSuccess() {
        // Shows the success message, then finish closes the screen.
        showEmpty("保存成功");
        finish();
    }

    @Override
    public void onGetCustomerTypeSuccess(ArrayList<String> customerTypeList) {
        typelist = new ArrayList<>();
        typelist.addAll(customerTypeList);
        if (null != typelist && typelist.size() > 0) {
            // indexOf returns -1 when the label text is not in the list, and Math.max turns that
            // into 0. For example, a bean with no type leaves the prompt in the label, so the
            // first type is selected and shown; a stored type found at index 2 keeps index 2.
            isselectposition = Math.max(0, typelist.indexOf(tv_customer_type.getText().toString()));
            tv_customer_type.setText(typelist.get(isselectposition));
        }
    }

    /**
     * The binding class routes clicks on all four of these views here.
     */
    @OnClick({R.id.rl_select_area, R.id.rl_select_map, R.id.rl_costomer_type, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_area:
                showAreadialog();
                break;
            case R.id.rl_select_map:
                Intent intent=new Intent(this,LocationSelectV2Activity.class);
                // The chosen position comes back in onActivityResult under this request code.
                startActivityForResult(intent,GET_CUSTOMER_POSTION);
                break;
            case R.id.rl_costomer_type:
                showChooseTypedialog();//选择客户类型
                break;
            case R.id.tv_submit:
              // The checks run in order: business scope, customer name, detailed address. The
              // first empty field shows its toast, and nothing is saved.
              if (createCustomerBean == null) return;
                if ( TextUtils.isEmpty(llCustomerBusinessScope.getEditText().getText().toString())){
                      showToast("请输入客户的经营范围");
                      return;
                }
                if ( TextUtils.isEmpty(llCustomerName.getEditText().getText().toString())){
                    showToast("请输入客户名字");
                    return;
                }
                if ( TextUtils.isEmpty(edAdress.getText().toString())){
                    showToast("选择填写详细地址");
                    return;
                }
                changeCustomer();
                break;
        }
    }

    private void changeCustomer() {
         // Name, scope and type are trimmed; the other text fields pass through getEmptyString
         // untrimmed.
         createCustomerBean.setCustomerName(llCustomerName.getEditText().getText().toString().trim());
         createCustomerBean.setBusinessScope(llCustomerBusinessScope.getEditText().getText().toString().trim());
         createCustomerBean.setCustomerType(  tv_customer_type.getText().toString().trim());
         createCustomerBean.setPhone(getEmptyString(llPhone.getEditText()));
         createCustomerBean.setTex(getEmptyString(llTex.getEditText()));
         createCustomerBean.setWebSite(getEmptyString(llWebSite.getEditText()));
         // The area text comes from the area dialog with spaces between names, so the first comma
         // is this separator, which setCustomerdata splits at.
         createCustomerBean.setAddress(tvSelectarea.getText().toString()+","+getEmptyString(edAdress));
         createCustomerBean.setPersonScale(getEmptyString(llPersonScale.getEditText()));
         createCustomerBean.setRemark(getEmptyString(llRemark.getEditText()));
         createCustomerBean.setEmail(getEmptyString(llEmail.getEditText()));
        // A position picked on this screen replaces the bean's position, with its ad code cleared
        // to "".
        if (positionBean != null) {
            positionBean.setAdCode("");
            positionBean.setAddress(positionBean.getAddress());
            positionBean.setLatitude(positionBean.getLatitude());
            positionBean.setLongitude(positionBean.getLongitude());
            createCustomerBean.setPosition(positionBean);
        }
         // These stay null until the area dialog reports a choice, and they are written to the
         // bean only after one.
         if (province != null) {
             createCustomerBean.setProvince(province);
             createCustomerBean.setCity(city);
             createCustomerBean.setArea(area);
         }
        // The result arrives through onCrateCustomerSuccess.
        mPresenter.changeCustomer(createCustomerBean);
    }

    /**
     * Returns the field's text, or "" when it is empty.
     */
    private String getEmptyString(EditText editText) {
        return !TextUtils.isEmpty(editText.getText().toString()) ? editText.getText().toString() : "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Request code for the location screen, value 1.
     */
    public final static int GET_CUSTOMER_POSTION = 0x01;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves positionBean and the map label
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == GET_CUSTOMER_POSTION) {//客户位置返回
            if (data != null) {
                positionBean = (CreateCustomerBean.PositionBean) data.getSerializableExtra("position");
                LogUtil.d("TAG", "获取的位置是" + positionBean.toString());
                tv_select_map.setText(positionBean.getAddress());
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Builds the presenter on the first call, with this activity as both context and view, and
        // returns the same one afterwards.
        if (mPresenter == null) {
            mPresenter = new CrateCustomerPresenter(this, this);
        }
        return mPresenter;
    }

    /**
     * 显示选择地区的dialog
     */
    @SuppressLint("SetTextI18n")
    private void showAreadialog() {
        // The place list is loaded from PlaceModel's cache only while it is empty. When the cache
        // has data, the old dialog is dropped so it is rebuilt with the new list; when the cache
        // is null, the dialog is built with the empty list.
        if (ListUtils.isEmpty(areaLists)) {
            PlaceModel placeModel = new PlaceModel();
            if (placeModel.getCacheCities() != null) {
                areaLists = placeModel.getCacheCities().getData();
                areaSelectdialog = null;
            }
        }
        // The dialog is built with the list it has at that moment. Later opens reuse it unless the
        // list was reloaded above.
        if (null == areaSelectdialog) {
            areaSelectdialog = new AreaSelectDialog(this, areaLists, new AreaSelectDialog.onAreaChangeListener() {
                @Override
                public void onPlaceSet(PlaceInfoBean.ProvinceInfo province, PlaceInfoBean.CityInfo city, PlaceInfoBean.AreaInfo area, int provincePosition, int cityPosition, int areaPosition) {
                    if (null != areaSelectdialog && areaSelectdialog.isShowing()) {
                        areaSelectdialog.dismiss();
                    }
                    // Stores the names for changeCustomer; the label joins them with single
                    // spaces, as in "A B C".
                    ChangeCustomerActivity.this.province = province.getName();
                    ChangeCustomerActivity.this.city = city.getName();
                    ChangeCustomerActivity.this.area = area.getName();
                    tvSelectarea.setText(province.getName() + " " + city.getName() + " " + area.getName());


                }

            });
        }
        areaSelectdialog.show();
    }



    /**
     * 显示选择客户类型的dialog
     */
    private void showChooseTypedialog() {

        if (null == customerTypeDialog) {
            customerTypeDialog = new CustomerTypeDialog(this);
        }
        // The confirm listener is set again on every open; it records the chosen index and text
        // and shows the text in the label.
        customerTypeDialog.setClickListener(new CustomerTypeDialog.OnItemClickListener() {
            @Override
            public void oncomfirmClick(int position, String timestring) {
                isselectposition = position;
                customertype = timestring;
                tv_customer_type.setText(timestring);

            }
        });
        // Preselects the current index and resets the label to that type; with no type list, the
        // dialog opens without content being set here.
        if (null != typelist && typelist.size() > 0) {
            customerTypeDialog.setContentList(typelist);
            customerTypeDialog.setIsselectposition(isselectposition);
            tv_customer_type.setText(typelist.get(isselectposition));
        }
        customerTypeDialog.show();
    }

}
