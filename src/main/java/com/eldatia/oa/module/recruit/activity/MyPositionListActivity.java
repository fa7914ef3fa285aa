/*
 * Activity that inflates the my-position layout, binds its views with ButterKnife and acts as the
 * person list view for a PersonListPresenter. The presenter is built on the first getPresenter
 * call with this activity as both context and view. The initView, setListener and bindData hooks
 * are empty.
 */
package com.eldatia.oa.module.recruit.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.recruit.presenter.PersonListPresenter;
import com.eldatia.oa.module.recruit.view.IPersonListView;

public class MyPositionListActivity extends BasicActivity implements IPersonListView {
    private PersonListPresenter mPresenter;

    @Override
    public BasePresenter getPresenter() {
        // Created on first request and reused afterwards, so repeated getPresenter calls return
        // the same presenter.
        if (mPresenter == null) {
            mPresenter = new PersonListPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_position);
        // Binding must come after setContentView because ButterKnife looks up views in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void bindData() {
        

    }
}
