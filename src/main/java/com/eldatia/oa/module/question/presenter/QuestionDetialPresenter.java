/*
 * Loads question and training details and submits a completed question on behalf of an
 * IQuestionDetailView, each through a JSON POST via OkRestUtils. Every request shows the loading
 * dialog first and hides it in both the error and the success callback. Errors surface as a toast
 * carrying the server's message, and successful data reaches the view only when it is non-null.
 */
package com.eldatia.oa.module.question.presenter;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.question.view.IQuestionDetailView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.question.QuestionDetialBean;
import com.torsanix.model.train.TrainDetailBean;

import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class QuestionDetialPresenter extends BasePresenter<IQuestionDetailView> {


    public QuestionDetialPresenter(Context context, IQuestionDetailView view) {
        super(context, view);
    }

    /**
     * @desc 查看问题详情
     * @parm [id]
     */
    public void getQuestionDetail(String id) {
        mViewCallback.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        OkRestUtils.postJson(context, OAInterfaceValues.Train.GET_TRAINING, map, new GenericsV2Callback<QuestionDetialBean>() {

            @Override
            public void onError(Call call, ErrorEntity errorEntity, int t) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<QuestionDetialBean> result, int i) {
                mViewCallback.hideLoadingDialog();
                // When the server returns no data, the dialog closes and the view gets no
                // callback, so it keeps whatever it showed before.
                if (result.getData()!= null){
                    mViewCallback.onQuestionData(result.getData());
                }
            }
        });
    }

    /**
     * @desc 查看培训详情
     * @parm [trainingId]
     */
    public void getTrainDetail(String trainingId) {
        mViewCallback.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("trainingId", trainingId);

        // Follows the same flow as getQuestionDetail, keyed by trainingId, and the result goes to
        // setTrainData.
        OkRestUtils.postJson(context, OAInterfaceValues.Train.TRAIN_DETAIL, map, new GenericsV2Callback<TrainDetailBean>() {

            @Override
            public void onError(Call call, ErrorEntity errorEntity, int t) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<TrainDetailBean> result, int i) {
                mViewCallback.hideLoadingDialog();
                if (result.getData()!= null){
                    mViewCallback.setTrainData(result.getData());
                }
            }
        });
    }

    /**
     * Sends the question's fields with isComplete fixed at 1. controlValue is passed through as an
     * already-built string, so the caller must serialize the answers before calling.
     */
    public void completeQuestion(String id, String title, String desc, String controlValue) {
        mViewCallback.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("title", title);
        map.put("desc", desc);
        map.put("controlValue", controlValue);
        map.put("isComplete", 1);
        OkRestUtils.postJson(context, OAInterfaceValues.Train.ADD_QUESTION, map, new GenericsV2Callback<String>() {

            @Override
            public void onError(Call call, ErrorEntity errorEntity, int t) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<String> result, int i) {
                // On success the server's message is shown and the view is closed. On error the
                // view stays open and only the toast appears.
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(result.getMessage());
                mViewCallback.close();
            }
        });
    }
}
