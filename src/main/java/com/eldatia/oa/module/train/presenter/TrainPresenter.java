/*
 * Loads and completes a training item, and lists, adds and deletes its comments, by posting JSON
 * maps to training endpoints through OkRestUtils. Every request follows the same steps: show the
 * loading dialog, post, then hide the dialog in both callbacks, showing the error message as a
 * toast on failure. Results reach the view through the ITrainDetailView callbacks. A successful
 * completion is recorded in a flag that the caller can read afterwards.
 */
package com.eldatia.oa.module.train.presenter;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.train.CommentBean;
import com.torsanix.model.train.TrainDetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

/**
 * 培训
 */
public class TrainPresenter extends BasePresenter<ITrainDetailView> {

    /**
     * Set to true only after completeTraining succeeds with non-null data; the presenter never
     * clears it, so only setIscommit resets it.
     */
    private boolean iscommit;

    public TrainPresenter(Context context, ITrainDetailView viewCallback) {
        super(context, viewCallback);
    }



    /**
     * The result goes to setTrainData; a success whose data is null only hides the dialog and
     * leaves the view as it was.
     */
    public void getTrainDetail(String trainingId){
        mViewCallback.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("trainingId", trainingId);
        OkRestUtils.postJson(context, OAInterfaceValues.Train.TRAIN_DETAIL, map, new
                GenericsV2Callback<TrainDetailBean>() {
            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(error.getMessage());
            }
            @Override
            public void onSuccess(Result<TrainDetailBean> response, int id) {
                mViewCallback.hideLoadingDialog();;
                if (response.getData() != null) {
                    mViewCallback.setTrainData(response.getData());
                }
            }
        });
    }


    /**
     * On success with non-null data, marks completion, shows the returned string as a toast and
     * closes the view; the flag is set before close, so it is already true while the view shuts
     * down.
     */
    public void completeTraining(String trainingId){
        mViewCallback.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("trainingId", trainingId);
        OkRestUtils.postJson(context, OAInterfaceValues.Train.COMPLETE_TRAINING, map, new
                GenericsV2Callback<String>() {
                    @Override
                    public void onError(Call call, ErrorEntity error, int id) {
                        mViewCallback.hideLoadingDialog();
                        mViewCallback.showToast(error.getMessage());
                    }
                    @Override
                    public void onSuccess(Result<String> response, int id) {
                        mViewCallback.hideLoadingDialog();;
                        if (response.getData() != null) {
                            iscommit=true;
                            mViewCallback.showToast(response.getData());
                            mViewCallback.close();
                        }
                    }
                });
    }


    /**
     * Fetches the comments for refId and hands the whole list to onCommentList; a null list is not
     * forwarded, so the view keeps whatever it showed before.
     */
    public void getCommentList(String refId){
        mViewCallback.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("refId", refId);
        OkRestUtils.postJson(context, OAInterfaceValues.Train.GET_COMMENTRECORD_LIST, map, new
                GenericsV2Callback<List<CommentBean>>() {
                    @Override
                    public void onError(Call call, ErrorEntity error, int id) {
                        mViewCallback.hideLoadingDialog();
                        mViewCallback.showToast(error.getMessage());
                    }
                    @Override
                    public void onSuccess(Result<List<CommentBean>> response, int id) {
                        mViewCallback.hideLoadingDialog();;
                        if (response.getData() != null) {
                            mViewCallback.onCommentList(response.getData());
                        }
                    }
                });
    }



    /**
     * commentType is always sent as 0. Success only hides the dialog and passes nothing to the
     * view, so showing the new comment takes a separate getCommentList call.
     */
    public void addCommentList(String refId,String content){
        mViewCallback.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("refId", refId);
        map.put("commentType", 0);
        map.put("content", content);
        OkRestUtils.postJson(context, OAInterfaceValues.Train.ADD_COMMENTRECORD, map, new
                GenericsV2Callback<String>() {
                    @Override
                    public void onError(Call call, ErrorEntity error, int id) {
                        mViewCallback.hideLoadingDialog();
                        mViewCallback.showToast(error.getMessage());
                    }
                    @Override
                    public void onSuccess(Result<String> response, int id) {
                        mViewCallback.hideLoadingDialog();
                    }
                });
    }







    /**
     * Sends the comment id with commentType 0. Inside the callbacks, the int parameter named id
     * shadows this String id; the map has already captured the string before the request is
     * posted.
     */
    public void deleteCommentList(String id){
        mViewCallback.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id );
        map.put("commentType", 0);
        OkRestUtils.postJson(context, OAInterfaceValues.Train.DELETE_COMMENTRECORD, map, new
                GenericsV2Callback<String>() {
                    @Override
                    public void onError(Call call, ErrorEntity error, int id) {
                        mViewCallback.hideLoadingDialog();
                        mViewCallback.showToast(error.getMessage());
                    }
                    @Override
                    public void onSuccess(Result<String> response, int id) {
                        mViewCallback.hideLoadingDialog();
                    }
                });
    }

    /**
     * Lets the caller check, after the view closes, whether completeTraining succeeded.
     */
    public boolean isIscommit() {
        return iscommit;
    }

    public void setIscommit(boolean iscommit) {
        this.iscommit = iscommit;
    }
}
