/*
 * Drives the signed-in user's profile page. It shows cached or freshly requested user details,
 * today's date, last month's overtime with the shift times, and company (tenant) switching. The
 * page also changes the avatar in three steps: pick an image, crop it into a temporary file, then
 * upload it. Work flows out through mMinePresenter, and the results return through the IMineView
 * callbacks, which update the views and the MineInfoOperation cache. The avatar steps share
 * imageUri: the avatar click creates it, the crop writes into it, and the upload reads it. So the
 * crop result depends on that click having run first.
 */
package com.eldatia.oa.module.mine.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.utils.FileUploadUtils;
import com.eldatia.common.utils.SpannableStringUtils;
import com.eldatia.common.utils.TimeUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.R;
import com.eldatia.oa.module.h5.Html5Activity;
import com.eldatia.oa.module.image_select.MultiImageSelectorActivity;
import com.eldatia.oa.module.image_select.utils.FileUtils;
import com.eldatia.oa.module.login.activity.LoginActivity;
import com.eldatia.oa.module.main.activity.ChooseTenantDialog;
import com.eldatia.oa.module.main.activity.MainActivity;
import com.eldatia.oa.module.mine.activity.CancellationActivity;
import com.eldatia.oa.module.mine.activity.ChangePasswordActivity;
import com.eldatia.oa.module.mine.activity.PermissionActivity;
import com.eldatia.oa.module.mine.activity.UserSettingActivity;
import com.eldatia.oa.module.mine.presenter.MinePresenter;
import com.eldatia.oa.module.mine.view.IMineView;
import com.torsanix.model.user_entity.ShiftOvertimeBean;
import com.torsanix.model.user_entity.UserEntity;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.model.user_entity.UserTenantBean;
import com.torsanix.picker.OptionProvider;
import com.torsanix.ui.CustomItemView;
import com.torsanix.utils.LogUtil;
import com.torsanix.utils.ext.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MineFragment extends BasicFragment implements IMineView {

    /**
     * Request codes that onActivityResult tells apart: CHANGE_ICON is the image picker's result
     * and RESULT_REQUEST_CODE (0) is the crop result.
     */
    private static final int CHANGE_ICON = 1;
    private static final int RESULT_REQUEST_CODE = 0;

    private MinePresenter mMinePresenter;
    @BindView(R.id.img_avatar)
    SimpleDraweeView imgAvatar;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_exchange_company)
    TextView tvExchangeCompany;

    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_over_time)
    TextView tvOverTime;
    @BindView(R.id.tv_dept_name)
    CustomItemView tvDeptName;
    @BindView(R.id.tv_position_name)
    CustomItemView tvPositionName;
    @BindView(R.id.tv_belong_province)
    CustomItemView tvBelongProvince;
    @BindView(R.id.tv_photo_num)
    CustomItemView tvPhotoNum;
    @BindView(R.id.ll_shift)
    LinearLayout llShift;
    @BindView(R.id.tv_weekend)
    TextView tvWeekend;

    private ChooseTenantDialog chooseTenantDialog;

    /**
     * User info currently shown, taken from the cache in bindData or from onUserInfo; setUserInfo
     * and the tenant picker callback dereference it, so they rely on it being set first.
     */
    private UserInfoBean data;
    /**
     * Temporary file URI created only in the avatar click handler; the crop writes its output here
     * and the upload reads its path.
     */
    private Uri imageUri;
    /**
     * Built once, from the first tenant list onUserTenant receives; later calls reuse it and show
     * it again without passing in the new list.
     */
    private OptionProvider<UserTenantBean> mCompanyPicker;

    @Override
    public View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_new_mine, null);
        return view;
    }

    @Override
    public void setListener() {

    }

    /**
     * Shows the cached profile straight away when one exists and otherwise asks the presenter,
     * whose answer arrives in onUserInfo. The date label follows the pattern four-digit year,
     * two-digit month, two-digit day joined by dots.
     */
    @Override
    public void bindData() {
        data = MineInfoOperation.getInstance().getUserInfo();
        if (data == null) {
            requestUserInfo();
        } else {
            setUserInfo();
        }
        tvToday.setText(TimeUtils.getCurTimeString(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)));

        mMinePresenter.queryTenantInfo();
    }

    /**
     * Re-requests the shift and overtime data every time the fragment returns to the foreground,
     * so onShiftOvertime repaints after the user comes back from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMinePresenter.getShiftOvertime();
    }


    private void requestUserInfo() {
        mMinePresenter.requestUserInfo();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    /**
     * Nothing happens unless resultCode is RESULT_OK. The picker result (CHANGE_ICON) only starts
     * the crop, and the crop result (RESULT_REQUEST_CODE) starts the upload, so the two codes run
     * in that order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHANGE_ICON) {
                if (Build.VERSION.SDK_INT > 23) {
                    List<String> strings = intent.getStringArrayListExtra("select_result");
                    Uri uri = FileProvider.getUriForFile(getContext(), "com.eldatia.oa.file_provider", new File(strings.get(0)));
                    startPhotoZoom(uri);
                } else {
                    List<String> strings = intent.getStringArrayListExtra("select_result");
                    startPhotoZoom(Uri.fromFile(new File(strings.get(0))));
                }
            }
            if (requestCode == RESULT_REQUEST_CODE) {
                if (intent != null) {
                    // The cropped image was written to imageUri by the crop intent, so the file is
                    // read from that path and not from the returned intent.
                    final File file = new File(imageUri.getPath());
                    LogUtil.d("MineFragment", imageUri.getPath());
                    // On a non-empty URL the avatar is redrawn and the URL is stored in the cache,
                    // so the next bindData shows it; an empty URL leaves both unchanged, and a
                    // failure only shows a toast.
                    FileUploadUtils.postHeadLogo(getContext(), file, new FileUploadUtils.SingleCallback() {
                        @Override
                        public void onCallback(String url) {
                            LogUtil.d("MineFragment", url);
                            if (!TextUtils.isEmpty(url)) {
                                Uri uri = Uri.parse(url);
                                imgAvatar.setImageURI(uri);
                                MineInfoOperation.getInstance().setHeadLoGo(url);
                            }

                        }

                        @Override
                        public void onError() {
                            showToast("上传失败");
                        }
                    });
                }
            }
        }
    }

    /**
     * A null URI is ignored. The grant flags let the cropping app read the FileProvider URI and
     * write its output; with return-data false the 120×120, 1:1 result goes to imageUri and not
     * into the result intent.
     */
    private void startPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", false);
        // 裁剪结果写入 imageUri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 启动裁剪程序
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * Creates the presenter lazily and returns the same instance afterwards; bindData, onResume
     * and the click handlers use mMinePresenter, which is assigned only here.
     */
    @Override
    public BasePresenter getPresenter() {
        if (mMinePresenter == null) {
            mMinePresenter = new MinePresenter(getActivity(), this);
        }
        return mMinePresenter;
    }

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }


    /**
     * Clears the stored user but keeps the account, then opens the login screen with the task
     * stack cleared, so back does not return here.
     */
    @Override
    public void loginOut() {
        clearUserInfo();
        LoginActivity.startMeClearStack(getActivity());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onUserInfo(UserInfoBean data) {
        this.data = data;
        setUserInfo();
        MineInfoOperation.getInstance().setMineInfo(this.data);

    }
    @Override
    public void onShiftOvertime(ShiftOvertimeBean bean) {
        // The minute count is shown in one color between gray label texts.
        tvOverTime.setText(SpannableStringUtils.getBuilder("上个月的加班时间 :  ")
                .append(String.valueOf(bean.getOvertimeTime()))
                .setForegroundColor(Color.parseColor("#4692f6"))
                .append("  分钟")
                .setForegroundColor(Color.parseColor("#666666")).create());
        List<ShiftOvertimeBean.ShiftTimeListBean> list = bean.getShiftTimeList();
        // A non-empty list shows the shift row and hides the weekend text; a null or empty list
        // does the reverse. If the list has entries but none of type 1, the shift row is shown
        // with empty start and end texts.
        if (list != null && list.size() > 0) {
            tvWeekend.setVisibility(View.GONE);
            llShift.setVisibility(View.VISIBLE);
            StringBuilder builderStartTime = new StringBuilder();
            StringBuilder builderEndTime = new StringBuilder();
            // Only entries with timeType 1 are shown. Shown entries are separated by "/". For
            // example, with two type-1 entries the start text reads "first/second".
            boolean hasShown = false;
            for (int index = 0; index < list.size(); index++) {
                if (list.get(index).getTimeType() == 1){
                    if (hasShown){
                        builderStartTime.append("/");
                        builderEndTime.append("/");
                    }
                    builderStartTime.append(list.get(index).getStartTime());
                    builderEndTime.append(list.get(index).getEndTime());
                    hasShown = true;
                }
            }
            tvStartTime.setText(builderStartTime.toString());
            tvEndTime.setText(builderEndTime.toString());

        } else {
            tvWeekend.setVisibility(View.VISIBLE);
            llShift.setVisibility(View.GONE);
        }


    }

    /**
     * Expects data to be non-null. An empty avatar URL leaves the current image untouched.
     */
    private void setUserInfo() {
        if (!TextUtils.isEmpty(data.getHeadLoGo())) {
            Uri uri = Uri.parse(data.getHeadLoGo());
            imgAvatar.setImageURI(uri);
        }
        tvRealName.setText(data.getRealName());
        tvCompanyName.setText(data.getCompanyName());
        tvDeptName.setLeft2Text(data.getDeptName());
        tvPositionName.setLeft2Text(data.getPositionName());
        tvBelongProvince.setLeft2Text(data.getProvinceName());
        tvPhotoNum.setLeft2Text(data.getMobile());
    }

    //清除用户信息
    private void clearUserInfo() {
        // Replaces the stored user with a fresh entity that carries only the account, so every
        // other stored field goes back to the entity's defaults while the account survives logout.
        String account = UserOperation.getInstance().getAccount();
        UserEntity userEntity = new UserEntity();
        userEntity.setAccount(account);
        UserOperation.getInstance().setUserInfo(userEntity);
    }

    @OnClick({R.id.img_upload, R.id.tv_change_pw, R.id.tv_agreement, R.id.tv_cancellation, R.id.btn_login_out, R.id.img_avatar, R.id.tv_privacy, R.id.tv_permission, R.id.tv_company_name, R.id.tv_user_setting, R.id.tv_exchange_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_out://退出登陆
                mMinePresenter.requestQuit();
                break;
            case R.id.img_avatar://修改头像
                // The temporary crop target must exist before the picker opens, because the crop
                // step started from its result writes into imageUri.
                imageUri = Uri.fromFile(FileUtils.createTmpFile(getContext()));
                Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // 设置选择模式
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, CHANGE_ICON);
                break;
            case R.id.tv_change_pw://修改密码
                ChangePasswordActivity.startMe(getActivity());
                break;
            case R.id.tv_agreement://用户服务许可
                Html5Activity.startMe(getContext(), getResources().getString(R.string.user_register_name), OAInterfaceValues.PrivacyPolicy.PRIVACY_AGREEMENT);
                break;
            case R.id.tv_privacy://用户隐私
                Html5Activity.startMe(getContext(), getResources().getString(R.string.privacy_name), OAInterfaceValues.PrivacyPolicy.PRIVACY_POLICY);
                break;
            case R.id.tv_permission://权限授权
                PermissionActivity.start(getContext());
                break;
            case R.id.tv_user_setting://设置
                UserSettingActivity.startMe(getActivity());
                break;
            case R.id.tv_cancellation://注销
                CancellationActivity.startMe(getActivity());
                break;
            case R.id.tv_exchange_company://切换公司
                onShowExchangeCompanyDialog();
                break;
            default:
                break;
        }
    }

    /**
     * With more than one tenant it shows the picker; with zero or one it only shows a toast.
     * Selecting the tenant already held in data shows a toast, and any other selection does
     * nothing in this callback.
     */
    @Override
    public void onUserTenant(List<UserTenantBean> tenantList) {
        if (tenantList.size() > 1) {
            if (mCompanyPicker == null) {
                mCompanyPicker = new OptionProvider<UserTenantBean>(getActivity(), "选择租户", tenantList, (dept, bean) -> {
                    if (data.getTenantId().equals(bean.getTenantId())) {
                        showToast("已经是该租户");
                    }
                });
            }
            mCompanyPicker.showOptionDialog();
        } else {
            ToastUtils.show(getContext(), "暂无归属租户选择");
        }
    }

    @Override
    public void onShowExchangeCompany() {
        tvExchangeCompany.setVisibility(View.VISIBLE);
    }

    /**
     * A new dialog replaces the field on each call. Choosing an item hands the tenant to the
     * presenter, and the dialog's single button asks the presenter to log in to it, so the
     * presenter holds the choice between the two listeners.
     */
    @Override
    public void onShowExchangeCompanyDialog() {
        chooseTenantDialog = new ChooseTenantDialog(getActivity());
        chooseTenantDialog.hideTopTip();
        chooseTenantDialog.setTitleText("请选择公司");
        chooseTenantDialog.setTenantList(mMinePresenter.getTenantList());
        chooseTenantDialog.setOnItemSelectListener(new ChooseTenantDialog.OnOkListener() {
            @Override
            public void onSelected(UserTenantBean bean, int position) {
                mMinePresenter.setTenantInfo(bean);
            }
        });
        chooseTenantDialog.setOnSingleBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMinePresenter.switchTenantLogin();
            }
        });
        chooseTenantDialog.show();
    }

    @Override
    public void onHideExchangeCompanyDialog() {
        // The guard lets this run when no dialog was ever created or it is already closed.
        if (chooseTenantDialog != null && chooseTenantDialog.isShowing()) {
            chooseTenantDialog.dismiss();
        }
    }

    @Override
    public void changeSuccess() {
        // Closes the dialog before restarting the main screen through its reset entry point.
        onHideExchangeCompanyDialog();
        MainActivity.startMeReset(getContext());
    }
}
