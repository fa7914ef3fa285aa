/*
 * Shows a questionnaire, lets the user fill it in and submits the answers. The launching Intent
 * supplies the questionnaire id, the completion flag, and either a training id or a publisher
 * name. Those choose how the page is set up and what bindData asks the presenter for.
 * onQuestionData parses the questionnaire's controlValue JSON into one QuestionDetial per field
 * and appends each to the list that QuestionAdapter displays. On commit, required fields are
 * checked, and then the adapter's data is sent to the presenter as a JSON string. Picked images
 * come back through onActivityResult and are uploaded, and each successful upload is added to the
 * file question held in fileQuestion.
 */
package com.eldatia.oa.module.question;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestHandle;
import com.eldatia.common.app_manager.QnyManager;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.bean.UploadImgV2Bean;
import com.eldatia.oa.R;
import com.eldatia.oa.module.image_select.MultiImageSelectorActivity;
import com.eldatia.oa.module.image_select.utils.FileUtils;
import com.eldatia.oa.module.question.adapter.QuestionAdapter;
import com.eldatia.oa.module.question.presenter.QuestionDetialPresenter;
import com.eldatia.oa.module.question.view.IQuestionDetailView;
import com.torsanix.model.question.QuestionDetialBean;
import com.torsanix.model.train.TrainDetailBean;
import com.torsanix.utils.LogUtil;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends BasicActivity implements IQuestionDetailView {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.view_cover)
    View viewCover;
    private QuestionAdapter questionAdapter;
    /**
     * Handed to QuestionAdapter in initView. onQuestionData appends parsed fields here and then
     * calls notifyDataSetChanged, so initView must run before any data arrives.
     */
    private List<QuestionDetial> datas = new ArrayList<>();
    /**
     * Read from the Intent with default 0. A value of 1 hides the commit button and builds the
     * adapter with false. A value of 2 shows the button and builds it with true.
     */
    private int isComplete;//是否完成
    private String  questionnaireId;//问卷id
    private String trainingId;//培训id
    /**
     * Overwritten in initView by the Intent extra, which is null when the page is opened through
     * start(). In that case trainingId is set, so bindData never shows it.
     */
    private String reviser = "";//发布人
    private QuestionDetialBean questionDetialBean;
    private QuestionDetialPresenter mPresenter;
    private NewUpLoadManager newUpLoadManager;
    /**
     * The file question whose add entry was tapped last. The images picked next join its list.
     */
    public QuestionDetial<List<QFilelist>> fileQuestion;
    private static final int CHANGE_ICON = 0x01; //更换头像
    private Uri imageUri;
    /**
     * Scratch slot for the entry being built in onQuestionData's loop. Each recognised controlType
     * gets a fresh object before it is added.
     */
    private QuestionDetial questionDetial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
    }


    /**
     * Puts no trainingId extra. initView then reads null, TextUtils.isEmpty(null) is true, and
     * bindData writes the publisher line from reviser.
     */
    public static void startwithName(Context context,String questionnaireId,String reviser,int isComplete) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("questionnaireId",questionnaireId);
        intent.putExtra("isComplete",isComplete);
        intent.putExtra("reviser",reviser);
        context.startActivity(intent);
    }

    /**
     * Puts no reviser extra. bindData requests the training detail instead, and setTrainData fills
     * the author, title and date from it.
     */
    public static void start(Context context,String questionnaireId,String traninId,int isComplete) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("questionnaireId",questionnaireId);
        intent.putExtra("trainingId",traninId);
        intent.putExtra("isComplete",isComplete);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        setTitle("问卷详情");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        isComplete = getIntent().getIntExtra("isComplete", 0);
        questionnaireId = getIntent().getStringExtra("questionnaireId");
        trainingId = getIntent().getStringExtra("trainingId");
        reviser = getIntent().getStringExtra("reviser");
        if (isComplete == 1){
            tvCommit.setVisibility(View.GONE);
            questionAdapter = new QuestionAdapter(datas,false);
        }
        if (isComplete == 2){
            tvCommit.setVisibility(View.VISIBLE);
            questionAdapter = new QuestionAdapter(datas,true);
        }

        // The adapter is chosen only in the two branches above.
        recycleview.setAdapter(questionAdapter);
        recycleview.setLayoutManager(manager);
    }

    @Override
    public void bindData() {
        // onQuestionData and setTrainData both write tvTitle and tvDate, so whichever runs later
        // decides what those views show.
        mPresenter.getQuestionDetail(questionnaireId);
        if (!TextUtils.isEmpty(trainingId)){
            mPresenter.getTrainDetail(trainingId);
        }else {
            tvAuthor.setText("发布人   "+reviser);
        }

    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        // mPresenter is assigned only here. bindData and the commit handler call it directly, so
        // this must have run before either of them.
        if (mPresenter == null) {
            mPresenter = new QuestionDetialPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public void onQuestionData(QuestionDetialBean bean) {
        this.questionDetialBean = bean;
        tvTitle.setText(bean.getTitle());
        tvDate.setText("要求时间   "+bean.getReviseTime());
        String controlValue = bean.getControlValue();
        // Each element carries controlType, value and a nested controlValue object. The array
        // order becomes the display order.
        JSONArray array = JSONArray.parseArray(controlValue);
        for (int i = 0; i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            int controlType = jsonObject.getInteger("controlType");
            // The controlType picks the Java type of value. Types 1, 2 and 7 hold a String, and 3,
            // 4 and 6 hold an Integer. Type 5 holds a List<Integer>, 8 a List<String> and 9 a
            // List<QFilelist>. For example, {"controlType":8,"value":["a","b"]} gives the list
            // ["a","b"].
            switch (controlType){
                case 1:
                case 2:
                case 7:
                    questionDetial = new QuestionDetial<String>();
                    questionDetial.setControlType(jsonObject.getInteger("controlType"));
                    questionDetial.setValue(jsonObject.getString("value"));
                    break;
                case 3:
                case 4:
                case 6:
                    questionDetial = new QuestionDetial<Integer>();
                    questionDetial.setControlType(jsonObject.getInteger("controlType"));
                    questionDetial.setValue(jsonObject.getInteger("value"));
                    break;
                case 5:
                    questionDetial = new QuestionDetial<List<Integer>>();
                    questionDetial.setControlType(jsonObject.getInteger("controlType"));
                    JSONArray jsonArray = jsonObject.getJSONArray("value");
                    List<Integer> strings2 = new ArrayList<>();
                    // A missing or empty array still yields an empty list rather than null. The
                    // required check then sees the list as empty, and handlerData can add to a
                    // file question's list.
                    if (!ListUtils.isEmpty(jsonArray)) {
                        for (int j = 0; j < jsonArray.size(); j++) {
                            strings2.add(jsonArray.getInteger(j));
                        }
                    }
                    questionDetial.setValue(strings2);
                    break;
                case 8:
                    questionDetial = new QuestionDetial<List<String>>();
                    questionDetial.setControlType(jsonObject.getInteger("controlType"));
                    JSONArray jsonArray2 = jsonObject.getJSONArray("value");
                    List<String> strings = new ArrayList<>();
                    if (!ListUtils.isEmpty(jsonArray2)) {
                        for (int j = 0; j < jsonArray2.size(); j++) {
                            strings.add(jsonArray2.getString(j));
                        }
                    }
                    questionDetial.setValue(strings);
                    break;
                case 9:
                    questionDetial = new QuestionDetial<List<QFilelist>>();
                    questionDetial.setControlType(jsonObject.getInteger("controlType"));
                    JSONArray jsonArray4 = jsonObject.getJSONArray("value");
                    List<QFilelist> strings4 = new ArrayList<>();
                    if (!ListUtils.isEmpty(jsonArray4)) {
                        for (int j = 0; j < jsonArray4.size(); j++) {
                            QFilelist qFilelist = new QFilelist();
                            // Each file object maps its "id" to the id and its "path" to the local
                            // url.
                            qFilelist.setId(jsonArray4.getJSONObject(j).getString("id"));
                            qFilelist.setLocalUrl(jsonArray4.getJSONObject(j).getString("path"));
                            strings4.add(qFilelist);
                        }
                    }
                    questionDetial.setValue(strings4);
                    break;
                default:
                    break;

            }
            // The nested object is turned back into a string and bound to ControlValueBean. That
            // supplies the title, options, hint and isMust flag for the field.
            QuestionDetial.ControlValueBean  controlValueBean = JSONObject.parseObject(jsonObject.getJSONObject("controlValue").toJSONString(),QuestionDetial.ControlValueBean.class);
            questionDetial.setControlValue(controlValueBean);
            datas.add(questionDetial);
        }
        LogUtil.d("chg","共有"+datas.size());
        questionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTrainData(TrainDetailBean bean) {
        tvAuthor.setText("发布人  "+bean.getReviserName());
        tvTitle.setText(bean.getTrainingTitle());
        tvDate.setText("要求时间  "+bean.getReviseTime());
    }



    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Stays null until onQuestionData has run, so a tap before the questionnaire loads
                // does nothing.
                if (questionDetialBean == null){
                    return;
                }
                List<QuestionDetial> data = questionAdapter.getData();
                for (QuestionDetial questionDetial : data) {
                    // Only fields with isMust equal to 1 are checked. Any other value lets the
                    // field pass even when it is empty.
                    if (questionDetial.getControlValue().getIsMust() == 1){
                        // Submission is blocked when a required field has no value, an empty
                        // text or an empty list.
                        Object value = questionDetial.getValue();
                        // The List test is needed because an empty list prints as "[]", which
                        // TextUtils.isEmpty accepts as text. A number field holding 0 prints as
                        // "0" and passes.
                        if (value == null || TextUtils.isEmpty(value.toString()) || value instanceof List && ((List<?>) value).isEmpty()){
                            showToast("还有必填问题未填写");
                            return;
                        }
                    }
                }
                // fastjson writes every entry through its getters, so the payload has the value,
                // controlType and controlValue of each field as a JSON array string.
                String s = JSONArray.toJSONString(data);
                mPresenter.completeQuestion(questionDetialBean.getId(), questionDetialBean.getTitle(),questionDetialBean.getDesc(), s);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not compared, so any OK result that has a non-empty select_result list is
        // treated as picked images.
        if (resultCode == RESULT_OK && data != null) {
            List<String> resultList = data.getStringArrayListExtra("select_result");
            if (!ListUtils.isEmpty(resultList)) {
                handlerData(resultList);
            }
        }
    }

    /**
     * Each picked path is uploaded on its own. A file joins the list of the question that asked
     * for it, after the files it already holds, only once its upload succeeds and the server id is
     * stored on it. A failed upload adds nothing.
     */
    private void handlerData(List<String> resultList) {
        // Captured once, so every callback in this batch adds to the question that was current
        // when the picker returned, even if fileQuestion changes during the uploads.
        final QuestionDetial<List<QFilelist>> question = fileQuestion;
        if (question == null) {
            return;
        }
        // A new manager is created for each batch and replaces the previous reference.
        newUpLoadManager = new NewUpLoadManager(this);
        for (int i = 0; i < resultList.size(); i++) {
            // Each path gets its own QFilelist, which is also the key used to fetch its loader
            // from the manager.
            QFilelist bean = new QFilelist();
            bean.setLocalUrl(resultList.get(i));
            newUpLoadManager.putLoad(bean);
            newUpLoadManager.getLoader(bean).startUpLoad();
            newUpLoadManager.getLoader(bean).setListener(new QnyManager.UploadFileCallback2() {
                @Override
                public void onUploadSuccess(UploadImgV2Bean.PathData pathData) {
                    bean.setId(pathData.getId());
                    // getValue is a list here because the type-9 parsing always stores one, even
                    // when the array is empty or missing.
                    question.getValue().add(bean);
                    questionAdapter.notifyDataSetChanged();
                }

                @Override
                public void onProgress(double v) {

                }

                @Override
                public void onUploadStart(RequestHandle requestHandle) {

                }

                @Override
                public void onUploadFailed() {

                }
            });
        }

    }
    @Override
    public void passPermission(String requestPermission) {
        // Only a granted camera permission opens the picker. It stores a Uri for a new temp file
        // and starts MultiImageSelectorActivity with show_camera on and select_count_mode 0, under
        // request code CHANGE_ICON.
        if ("android.permission.CAMERA".equals(requestPermission)) {
            imageUri = Uri.fromFile(FileUtils.createTmpFile(this));
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("select_count_mode", 0);
            startActivityForResult(intent, CHANGE_ICON);
        }
    }

}
