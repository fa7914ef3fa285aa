/*
 * Screen for picking staff members: a ViewPager of tab pages and a bottom bar with a count.
 * Checked users are added through onAddUser and onRemoveUser, which ChooseUtils calls, and every
 * change goes to the ChooseUserPresenter, which owns the chosen list and calls back
 * onUpdateChooseTxt. A half-height popup shows that same list in a RecyclerView. Removing a row
 * there updates the presenter and is broadcast through EventManager. The confirm button closes the
 * popup and asks the presenter to finish, which returns the list as JSON through setResult.
 */
package com.eldatia.oa.module.choose_user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.app_manager.EventManager;
import com.eldatia.common.base_adapter.recyclerview.dirver.SpaceItemDecoration;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.choose_user.adapter.AlreadyChooseUserAdapter;
import com.eldatia.oa.module.choose_user.adapter.ChooseUserPageAdapter;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.ui.SlidingTabLayout;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;

public class ChooseUserActivity extends BasicActivity implements IChooseUserView, AlreadyChooseUserAdapter.OnRemoveItemListener {
    private ViewPager mViewPager;
    private SlidingTabLayout mTitleTabLayout;
    private ChooseUserPageAdapter mPageAdapter;
    private RelativeLayout mAlreadyChooseLayout;
    private ImageView mToggleImg;
    private TextView mAlreadyChooseTxt;
    private TextView mAlreadyChooseNumTxt;
    private PopupWindow mChooseUserWindow;
    private View popupView;
    private ChooseUserPresenter mPresenter;
    private AlreadyChooseUserAdapter mChooseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_choose_user);
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.pager_choose_user);
        mTitleTabLayout = findViewById(R.id.layout_title_tab_bar);
        mAlreadyChooseLayout = findViewById(R.id.layout_already_choose_user);
        mAlreadyChooseTxt = findViewById(R.id.txt_already_choose);
        mAlreadyChooseNumTxt = findViewById(R.id.txt_choose_num);
        mToggleImg = findViewById(R.id.img_toggle);

        popupView = View.inflate(this, R.layout.layout_already_choose, null);
        ImageView closeImg = popupView.findViewById(R.id.img_close_choose_view);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHideAlreadyView();
            }
        });
        RecyclerView recyclerView = popupView.findViewById(R.id.recycle_choose_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, UIHelper.dip2px(1)));
        // This line reads mPresenter directly, so getPresenter must already have run. The adapter
        // is given the presenter's own list object, which is why later calls only need
        // notifyDataSetChanged.
        mChooseAdapter = new AlreadyChooseUserAdapter(this, R.layout.item_choose_user, mPresenter.getChooseUserList());
        mChooseAdapter.setOnRemoveListener(this);
        recyclerView.setAdapter(mChooseAdapter);
    }

    @Override
    public void bindData() {
        setTitle("选择人员");
        TextView txt = findViewById(R.id.forgetZhifu);
        txt.setVisibility(View.VISIBLE);
        txt.setText("确定");
        // The title bar's right-hand text view is reused as the confirm button; its clicks go to
        // onClick below.
        txt.setOnClickListener(this);

        mTitleTabLayout.setCustomTabView(R.layout.layout_title, 0);
        mTitleTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.colorPrimary));
        mTitleTabLayout.setBackgroundResource(R.drawable.layer_list_bottom_line);
        mTitleTabLayout.setSelectedIndicatorWidth(UIHelper.dip2px(15), 2);

        mPageAdapter = new ChooseUserPageAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mPageAdapter);
        mTitleTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void setListener() {
        mAlreadyChooseLayout.setOnClickListener(this);
        mAlreadyChooseTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View clickView) {
        // The base class is called first so it can handle its own views before the ids checked
        // here.
        super.onClick(clickView);
        switch (clickView.getId()) {
            case R.id.forgetZhifu:
                onHideAlreadyView();
                // The presenter either shows a toast for an empty selection or calls
                // onFinishChoose with the chosen users.
                mPresenter.sureChooseUser();
                break;
            case R.id.layout_already_choose_user:
            case R.id.txt_already_choose:
                onShowAlreadyView();
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily and kept, so every caller, including initView, shares one presenter and
        // one chosen list.
        if (mPresenter == null) {
            mPresenter = new ChooseUserPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public void onFinishChooseUser() {
        onHideAlreadyView();
    }

    @Override
    public void onShowAlreadyView() {
        if (mChooseUserWindow == null) {
            // The popup is built once and reused, at half the display height, for example 960 px
            // on a 1920 px display.
            int h = UIHelper.getDisplayHeight() / 2;
            mChooseUserWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, h, true);
            mChooseUserWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
            mChooseUserWindow.setAnimationStyle(R.style.BottomInDialogAnimation);
            mChooseUserWindow.setOutsideTouchable(true);
            mChooseUserWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing by any route, whether the close icon, an outside touch or
                    // onHideAlreadyView, restores full window alpha and the expand icon.
                    backgroundAlpha(1f);
                    mToggleImg.setImageResource(R.drawable.ic_bottom_expand);
                }
            });
        }
        View parentView = getLayoutInflater().inflate(R.layout.activity_choose_user, null);
        mChooseUserWindow.showAtLocation(parentView, Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        // Dims the activity window to 40 percent alpha while the popup is up.
        backgroundAlpha(0.4f);
        mToggleImg.setImageResource(R.drawable.ic_bottom_collpand);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is added on every call, including the restore to 1f, so only the alpha
        // value changes between the shown and hidden states.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onHideAlreadyView() {
        // Skips the dismiss when the popup was never shown or is already closed. The dismiss
        // listener resets the icon.
        if (mChooseUserWindow != null && mChooseUserWindow.isShowing()) {
            mChooseUserWindow.dismiss();
        }
    }


    @Override
    public void onShowBottomChooseView() {
        mAlreadyChooseLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCleanChooseUser() {
        // The presenter clears the list and calls this method again. On that second call the list
        // is already empty, so the presenter returns early and the recursion stops after one
        // round.
        mPresenter.cleanChooseUser();
        mAlreadyChooseLayout.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateChooseTxt(String chooseUserName, int chooseNums) {
        mAlreadyChooseTxt.setText(chooseUserName);
        // The count badge shows only for a positive count, so the presenter's empty case, which
        // passes 0, hides it.
        if (chooseNums > 0) {
            mAlreadyChooseNumTxt.setVisibility(View.VISIBLE);
            mAlreadyChooseNumTxt.setText(String.valueOf(chooseNums));
        } else {
            mAlreadyChooseNumTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinishChoose(ArrayList<StaffInfo> list) {
        Intent data = new Intent();
        // The chosen users go back as one fastjson string under TRANSFORM_KEY, with RESULT_CODE as
        // the result code, and onBackPressed then closes the screen.
        String json = JSON.toJSONString(list);
        data.putExtra(ChooseUtils.TRANSFORM_KEY, json);
        setResult(ChooseUtils.RESULT_CODE, data);
        onBackPressed();
    }

    public void onAddUser(StaffInfo user) {
        mPresenter.addChooseUser(user);
        mChooseAdapter.notifyDataSetChanged();
    }

    public void onRemoveUser(StaffInfo user) {
        mPresenter.removeChooseUser(user);
        mChooseAdapter.notifyDataSetChanged();
    }


    public static void chooseUser(Activity from) {
        Intent intent = new Intent(from, ChooseUserActivity.class);
        // RESULT_CODE also serves as the request code, so the caller can match the result by the
        // same constant.
        from.startActivityForResult(intent, ChooseUtils.RESULT_CODE);
    }

    @Override
    public void onRemove(int pos) {
        // The entry is read before removal, because pos refers to the list as it stands now.
        StaffInfo info = mPresenter.getChooseUserList().get(pos);
        mPresenter.removeChooseUser(info);
        mChooseAdapter.notifyDataSetChanged();
        // Broadcasting the removed user lets other listeners through EventManager react to it.
        EventManager.notifyRemoveChooseUser(info);
        if (ListUtils.isEmpty(mPresenter.getChooseUserList())) {
            // Closes the popup once the last chosen user is removed from it.
            onHideAlreadyView();
        }
    }
}
