/*
 * Change-password screen: the user types the old password, a new one and a confirmation, then taps
 * the bottom button. If the old password is not empty, all three values go to
 * ChangePasswordPresenter.changePassword. getPresenter creates that presenter lazily into
 * mPresenter, which the click handler uses directly.
 */
package com.eldatia.oa.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.mine.presenter.ChangePasswordPresenter;

public class ChangePasswordActivity extends BasicActivity {
    @BindView(R.id.et_old_pw)
    EditText etOldPw;
    @BindView(R.id.et_new_pw)
    EditText etNewPw;
    @BindView(R.id.et_new_pw_confirm)
    EditText etNewPwConfirm;
    @BindView(R.id.btn_bottom_sure)
    Button btnBottomSure;

    private ChangePasswordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding runs after the layout is set, because it looks the views up in that layout.
        ButterKnife.bind(this);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void initView() {
        setTitle("修改密码");
    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        // Builds the presenter on the first call, with this activity for both arguments, and
        // reuses it afterwards.
        if(mPresenter == null){
            mPresenter = new ChangePasswordPresenter(this,this);
        }
        return mPresenter;
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }


    @OnClick(R.id.btn_bottom_sure)
    public void onViewClicked() {
       // Only the old password is checked for emptiness here. The new and confirm values reach the
       // presenter as typed, even if empty or different.
       if(TextUtils.isEmpty(etOldPw.getText().toString())){
           showToast("请输入密码");
           return;
       }
       mPresenter.changePassword(etOldPw.getText().toString(),etNewPw.getText().toString(),etNewPwConfirm.getText().toString());
    }
}
