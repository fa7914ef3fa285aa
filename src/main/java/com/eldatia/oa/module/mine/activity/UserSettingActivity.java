/*
 * Sets up a settings screen that only sets its layout and the title 设置. It loads no data, sets no
 * listeners and has no presenter.
 */
package com.eldatia.oa.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;

/**
 * User settings screen, opened from the profile tab. It shows its title bar only.
 */
public class UserSettingActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_user_setting);
    }

    @Override
    public void initView() {
        setTitle("设置");
    }

    @Override
    public void bindData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Starts the screen from the given activity with no extras. The caller is not finished, so
     * back returns to it.
     */
    public static void startMe(Activity activity) {
        Intent intent = new Intent(activity, UserSettingActivity.class);
        activity.startActivity(intent);
    }
}
