/*
 * Displays a read-only list of countersign records handed over by the caller. startMe serialises
 * the list to JSON into an intent extra, and bindData parses that extra back into beans and shows
 * them with SameTimeApprovalAdapter in a vertical RecyclerView. initView has to run before
 * bindData, because bindData uses mRecyclerView.
 */
package com.eldatia.oa.module.approval.activity.sameTimeApproval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.torsanix.model.approcal.SameTimeApprocalBean;

import java.util.List;

/** 查看我的会签
 *
 */
public class SameTimeApprovalActivity extends BasicActivity {
    private RecyclerView mRecyclerView;
    private SameTimeApprovalAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_same_time_approval);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_daily_read);
    }

    @Override
    public void bindData() {
        setTitle("查看");
        Intent intent = getIntent();
        if (intent != null) {
            // The extra key must stay identical to the one written in startMe.
            List<SameTimeApprocalBean> sameTimeApprocalBeanList = JSON.parseArray(intent.getStringExtra("sameTimeApprocalBeanList"), SameTimeApprocalBean.class);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new SameTimeApprovalAdapter(R.layout.same_time_approval, sameTimeApprocalBeanList, this);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    /**
     * There is no presenter, because this screen loads nothing and only shows the data it was
     * passed.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * The beans travel as one JSON string, so SameTimeApprocalBean only has to survive a fastjson
     * round trip.
     */
    public static void startMe(Context mContext, List<SameTimeApprocalBean> sameTimeApprocalBeanList) {
        Intent intent = new Intent(mContext, SameTimeApprovalActivity.class);
        intent.putExtra("sameTimeApprocalBeanList", JSON.toJSONString(sameTimeApprocalBeanList));
        mContext.startActivity(intent);
    }

}
