/*
 * Drives the questionnaire screens under Robolectric against the server started by TestHost, with
 * the test account signed in before each test. Tests act on views directly, by typing into fields,
 * tapping rows and picking in dialogs. They then read back adapter data, started intents, toasts
 * and shown texts. The helpers share one pattern: bring a view into existence (open waits for the
 * question count, question scrolls and idles the main looper) before reading or tapping it. The
 * fullest test answers nine questions, submits them, then reopens the same questionnaire as
 * completed and checks each answer is shown read-only.
 */
package com.eldatia.oa.module.question;

import static com.eldatia.oa.TestHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.image_select.MultiImageSelectorActivity;
import com.eldatia.standin.StandInServer;
import com.torsanix.model.question.QuestionListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * My questionnaires, filling one in and submitting it, and seeing it completed.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Before
    public void setUp() {
        // The three calls run in this order before every test (reset, start the server, sign in),
        // so each test begins signed in.
        TestHost.freshProcess();
        TestHost.startServer();
        TestHost.signIn("zhangsan", "123456");
    }

    /**
     * Titles come back in adapter order, so list equality also checks row order, and an empty
     * adapter gives an empty list, which the search check on the completed tab relies on.
     */
    private static List<String> titles(QuestionFragment tab) {
        List<String> titles = new ArrayList<>();
        for (QuestionListBean.ListBean row : tab.getMCompanyAdapter().getData()) {
            titles.add(row.getTitle());
        }
        return titles;
    }

    /** The row of the question at a position, scrolled into view. */
    private static View question(QuestionDetailActivity detail, int position) {
        RecyclerView list = detail.findViewById(R.id.recycleview);
        // Scrolling only asks for a new layout; idling the main looper lets the RecyclerView lay
        // out, so findViewHolderForAdapterPosition finds a holder even for far rows such as
        // position 8 of 9 instead of returning null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pick(String option) {
        // Acts on whichever dialog was created last, so it must follow the tap that opens a choice
        // dialog; for a multiple choice, several picks go to the same dialog before its confirm
        // button is pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestHost.click(row(dialog.findViewById(R.id.recycleview), option));
    }

    private static QuestionDetailActivity open(Intent intent, int questions) {
        QuestionDetailActivity detail = TestHost.launch(intent);
        RecyclerView list = detail.findViewById(R.id.recycleview);
        // The count must match exactly, so the condition stays false until the adapter exists and
        // holds all the expected questions, not just some of them.
        TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == questions);
        return detail;
    }

    /**
     * The tests pass 2 for a questionnaire still to be filled in, as the list starts it, and 1 to
     * reopen it as completed.
     */
    private static Intent detailIntent(String questionnaireId, String trainingId, int isComplete) {
        return new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra("questionnaireId", questionnaireId).putExtra("trainingId", trainingId)
                .putExtra("isComplete", isComplete);
    }

    @Test
    public void questionnaireListShowsTabsAndSearch() {
        // Started from the application context, and the intent startMe started is then launched,
        // so the list opens through the intent the app itself builds.
        QuestionActivity.Companion.startMe(RuntimeEnvironment.getApplication());
        QuestionActivity list = TestHost.launch(TestHost.nextStarted());
        // Page 0 is the pending tab and page 1 the completed tab; both load their own lists, hence
        // the wait on both sizes.
        QuestionFragment pending = (QuestionFragment) list.mPageAdapter.getFragments().get(0);
        QuestionFragment done = (QuestionFragment) list.mPageAdapter.getFragments().get(1);
        TestHost.waitFor(() -> titles(pending).size() == 2 && titles(done).size() == 1);
        assertEquals(Arrays.asList("食堂满意度调查", "消防安全知识问卷"), titles(pending));
        assertEquals(Arrays.asList("年度体检意向"), titles(done));
        // List equality fixes both which texts the row shows and the order they appear in.
        assertEquals(Arrays.asList("食堂满意度调查", "请如实填写", "满意度调查", "2024-06-05 15:00:00", "王五"),
                TestHost.texts(row(pending.binding.rvResult, "食堂满意度调查")));

        ((EditText) list.findViewById(R.id.et_search)).setText("消防");
        // One search box serves both tabs: with the query, pending keeps one row and completed
        // none, so the query reaches both fragments.
        TestHost.waitFor(() -> titles(pending).size() == 1 && titles(done).isEmpty());

        // A questionnaire linked to a training starts the detail with its id, the training id and
        // isComplete 2; the other row carries a reviser extra instead.
        row(pending.binding.rvResult, "消防安全知识问卷").performClick();
        Intent withTraining = TestHost.nextStarted();
        assertEquals("q301", withTraining.getStringExtra("questionnaireId"));
        assertEquals("t101", withTraining.getStringExtra("trainingId"));
        assertEquals(2, withTraining.getIntExtra("isComplete", 0));

        ((EditText) list.findViewById(R.id.et_search)).setText("");
        // The query is cleared first because the other pending row was filtered out and could not
        // be found to click.
        TestHost.waitFor(() -> titles(pending).size() == 2);
        row(pending.binding.rvResult, "食堂满意度调查").performClick();
        Intent byName = TestHost.nextStarted();
        assertEquals("q302", byName.getStringExtra("questionnaireId"));
        assertEquals("王五", byName.getStringExtra("reviser"));
    }

    @Test
    public void fillingInEveryControlSubmitsTheAnswersAndShowsThemCompleted() throws Exception {
        // Nine questions: positions 0 to 2 are text fields, 3 and 5 single choices, 4 a multiple
        // choice, 6 and 7 date pickers, 8 an image question.
        QuestionDetailActivity detail = open(detailIntent("q301", "t101", 2), 9);
        // Waiting on the header text means the questionnaire has loaded before the first commit
        // attempt.
        TestHost.waitFor(() -> TestHost.texts(detail).contains("发布人  李四"));

        // nothing answered yet: the required questions hold the submission back
        detail.findViewById(R.id.tv_commit).performClick();
        TestHost.waitFor(() -> "还有必填问题未填写".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) question(detail, 0).findViewById(R.id.editText)).setText("张三");
        ((EditText) question(detail, 1).findViewById(R.id.editText)).setText("注意用电安全");
        ((EditText) question(detail, 2).findViewById(R.id.editText)).setText("12345678901");
        ((EditText) question(detail, 2).findViewById(R.id.editText)).setText("3");
        // Tapping a choice question's row opens its option dialog, which pick then answers.
        question(detail, 3).performClick();
        pick("119");
        question(detail, 4).performClick();
        pick("电器");
        pick("烟头");
        // The multiple-choice dialog stays open through both picks and closes on its confirm
        // button; the answer shows joined by a comma in pick order.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        question(detail, 5).performClick();
        pick("二楼");
        question(detail, 6).performClick();
        // Confirmed without changing anything, so the picker keeps its default and the test
        // expects today's date in yyyy-MM-dd.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        question(detail, 7).performClick();
        TestHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvok_dg_areachose));

        // Granted up front so any CAMERA permission check passes under Robolectric before the add
        // button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        question(detail, 8).findViewById(R.id.tv_add_image).performClick();
        // The picker is started for a result but never run; the test hands back its result itself,
        // with "select_result" holding the one file path.
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        // A few bytes are written so the path names a real, non-empty file.
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // Both conditions must hold: the file reached the server and its name shows in question 8.
        TestHost.waitFor(() -> StandInServer.uploadedFileNames().contains("site.jpg")
                && TestHost.texts(question(detail, 8)).contains("site.jpg"));

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(TestHost.texts(question(detail, 6)).contains(today));
        // subList(2, 3) takes the row's third text, the joined answer.
        assertEquals(Arrays.asList("电器,烟头"), TestHost.texts(question(detail, 4)).subList(2, 3));
        detail.findViewById(R.id.tv_commit).performClick();
        // A successful submission finishes the activity, after which the success toast is checked.
        TestHost.waitFor(detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Reopening with isComplete 1 loads the saved answers and hides the commit button.
        QuestionDetailActivity completed = open(detailIntent("q301", "t101", 1), 9);
        assertFalse(completed.findViewById(R.id.tv_commit).isShown());
        assertEquals("张三", ((EditText) question(completed, 0).findViewById(R.id.editText)).getText().toString());
        assertEquals("注意用电安全", ((EditText) question(completed, 1).findViewById(R.id.editText)).getText().toString());
        // Question 2 keeps only the second value typed into it, since setText replaced the first.
        assertEquals("3", ((EditText) question(completed, 2).findViewById(R.id.editText)).getText().toString());
        assertTrue(TestHost.texts(question(completed, 3)).contains("119"));
        assertTrue(TestHost.texts(question(completed, 4)).contains("电器,烟头"));
        assertTrue(TestHost.texts(question(completed, 5)).contains("二楼"));
        assertTrue(TestHost.texts(question(completed, 6)).contains(today));
        assertTrue(((TextView) question(completed, 7).findViewById(R.id.tv_select)).getText().toString().endsWith(today));
        // The container holds one child more than its images, so the count less one equals the
        // single uploaded file.
        assertEquals(1, ((android.view.ViewGroup) question(completed, 8).findViewById(R.id.ll_image_list)).getChildCount() - 1);
        assertFalse(question(completed, 8).findViewById(R.id.tv_add_image).isShown());
        // read-only: a tap on a choice opens nothing
        Dialog last = ShadowDialog.getLatestDialog();
        question(completed, 3).performClick();
        assertEquals(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pickedImagesJoinTheFileQuestionTheyWereAddedTo() throws Exception {
        // Opened by reviser with no training id; this questionnaire has three questions, the image
        // question at position 2.
        QuestionDetailActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra("questionnaireId", "q302").putExtra("reviser", "王五").putExtra("isComplete", 2), 3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        question(detail, 2).findViewById(R.id.tv_add_image).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hall.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        TestHost.waitFor(() -> TestHost.texts(question(detail, 2)).contains("hall.jpg"));
        // Question 1 must not show the file name, so the picked image joins only the question
        // whose add button was tapped.
        assertFalse(TestHost.texts(question(detail, 1)).contains("hall.jpg"));
    }

    @Test
    public void expiredTokenKeepsTheQuestionnaireOpen() {
        QuestionDetailActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra("questionnaireId", "q302").putExtra("reviser", "王五").putExtra("isComplete", 2), 3);
        // This header is matched with three spaces, while the training-linked questionnaire's
        // header is matched with two.
        assertTrue(TestHost.texts(detail).containsAll(Arrays.asList("发布人   王五", "食堂满意度调查")));
        ((EditText) question(detail, 0).findViewById(R.id.editText)).setText("红烧肉");
        // With the server's token map emptied, the submission is expected to end in the
        // expired-login toast while the activity stays open.
        StandInServer.state().tokens.clear();
        detail.findViewById(R.id.tv_commit).performClick();
        TestHost.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }
}
