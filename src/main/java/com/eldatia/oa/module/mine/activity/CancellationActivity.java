/*
 * Account cancellation screen: the user enters an account name and a password and taps the button.
 * If neither is empty, both go to CancellationPresenter.cancellate; tapping the back text finishes
 * the activity. getPresenter creates the presenter lazily and keeps it in mPresenter. The click
 * handler uses that field directly, so getPresenter must have run before the button is pressed.
 */
package com.eldatia.oa.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.mine.presenter.CancellationPresenter;

public class CancellationActivity extends BasicActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_cancellation)
    Button btnCancellation;

    private CancellationPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation);
    }



    @Override
    public void bindData() {


    }

    @Override
    public void initView() {
        setTitle("注销账号");
    }

    @Override
    public void setListener() {

    }

    /**
     * Creates the presenter once, passing this activity for both arguments, and returns the same
     * instance on later calls.
     */
    @Override
    public BasePresenter getPresenter() {
        if(mPresenter == null){
            mPresenter = new CancellationPresenter(this,this);
        }
        return mPresenter;
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, CancellationActivity.class);
        context.startActivity(intent);
    }


    /**
     * Both bound views are routed to this method, and the view id picks the action.
     */
    @OnClick({R.id.tv_back, R.id.btn_cancellation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_cancellation:
                // The checks run in order, account first. If both fields are empty, only the
                // account prompt shows.
                if(TextUtils.isEmpty(etName.getText().toString())){
                    showToast("请输入账号");
                    return;
                }
                if(TextUtils.isEmpty(etPassword.getText().toString())){
                    showToast("请输入密码");
                    return;
                }
                // The text is read again from the fields and passed untrimmed. Input made only of
                // spaces passes the isEmpty checks, since its length is not zero.
                mPresenter.cancellate(etName.getText().toString(),etPassword.getText().toString());
        }
    }
}
