/*
 * Activity acting as the person list view, owning a PersonListPresenter built on the first
 * getPresenter call with this activity as both context and view; it sets no layout in the shown
 * code.
 */
package com.eldatia.oa.module.recruit.activity;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.module.recruit.presenter.PersonListPresenter;
import com.eldatia.oa.module.recruit.view.IPersonListView;

public class PersonListActivity extends BasicActivity implements IPersonListView {
    private PersonListPresenter mPresenter;

    @Override
    public BasePresenter getPresenter() {
        // Lazy creation keeps one presenter per activity instance across repeated calls.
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
    public void bindData() {

    }
}
