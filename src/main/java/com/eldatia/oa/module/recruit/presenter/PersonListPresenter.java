/*
 * Presenter for the person list screen; it only forwards the context and view to BasePresenter and
 * adds no behaviour.
 */
package com.eldatia.oa.module.recruit.presenter;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.oa.module.recruit.view.IPersonListView;

public class PersonListPresenter extends BasePresenter<IPersonListView>{
    public PersonListPresenter(Context context, IPersonListView mView) {
        super(context, mView);
    }
}
