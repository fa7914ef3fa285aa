/*
 * View contract for a question detail screen: the presenter pushes course data through
 * setTrainData and question-and-answer data through onQuestionData.
 */
package com.eldatia.oa.module.question.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.question.QuestionDetialBean;
import com.torsanix.model.train.TrainDetailBean;

public interface IQuestionDetailView extends IBaseView {
    void setTrainData(TrainDetailBean trainDetailBean);//设置课程数据


    void onQuestionData(QuestionDetialBean questionDetailBean); //设置问答数据

}
