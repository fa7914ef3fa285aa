/*
 * Callbacks the training presenter calls to show one training's details and its comment list,
 * alongside the IBaseView base callbacks.
 */
package com.eldatia.oa.module.train.presenter;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.train.CommentBean;
import com.torsanix.model.train.TrainDetailBean;

import java.util.List;

public interface ITrainDetailView extends IBaseView {


    void setTrainData(TrainDetailBean data);
     void onCommentList(List<CommentBean> list);

}
