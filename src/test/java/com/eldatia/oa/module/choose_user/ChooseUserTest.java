/*
 * Robolectric tests of the staff picker, signed in as lisi. open builds the picker through create,
 * start and resume, and waits until the org tree has rows. row finds a shown row by its text
 * within a 4000 px high layout. The tests tick departments and people, search, use the
 * chosen-people popup and the custom tab. They then check the result Intent and toasts, and read
 * the server's recent and custom lists for u2002 through OrgRoutes.
 */
package com.eldatia.oa.module.choose_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.standin.OrgRoutes;
import com.eldatia.standin.StandInServer;
import com.torsanix.model.dept.StaffInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The staff picker: the org tree, search and confirm, the custom list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseUserTest {

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
        TestHost.signIn("lisi", StandInServer.storedPassword("lisi"));
    }

    /** The picker as the report filters start it (ChooseUserActivity.chooseUser). */
    static ChooseUserActivity open() {
        ChooseUserActivity picker = Robolectric.buildActivity(ChooseUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseUserActivity.class)).setup().get();
        RecyclerView tree = picker.findViewById(R.id.recycle_user_tree);
        // Rows can only be looked up once the tree has items, so each test starts after this wait.
        TestHost.waitFor(() -> tree.getAdapter().getItemCount() > 0);
        return picker;
    }

    /** The shown row of a list that holds the text (the list laid out up to 4000 px high). */
    static View row(RecyclerView list, String text) {
        // A 4000 px high layout lets rows below a normal screen be laid out and found.
        return TestHost.row(list, 4000, text);
    }

    /** Ticking a department ticks its staff (unticking drops them); a searched person is added; 确定 returns and records them. */
    @Test
    public void pickStaffFromTreeAndSearch() {
        ChooseUserActivity picker = open();
        RecyclerView tree = picker.findViewById(R.id.recycle_user_tree);
        // Ticking the department's box ticks its two staff, joined with "、"; ticking again clears
        // back to the prompt, and a third tick restores them and a count of 2.
        row(tree, "研发部").findViewById(R.id.img_check).performClick();
        TextView chosen = picker.findViewById(R.id.txt_already_choose);
        assertEquals("张三、王五", chosen.getText().toString());
        row(tree, "研发部").findViewById(R.id.img_check).performClick();
        assertEquals("请选择人员", chosen.getText().toString());
        row(tree, "研发部").findViewById(R.id.img_check).performClick();
        assertEquals("2", ((TextView) picker.findViewById(R.id.txt_choose_num)).getText().toString());
        // A plain row click opens the department; the following lookup checks that its entries are
        // now listed, and its result is not used.
        row(tree, "研发部").performClick();
        row(tree, "Android 工程师");

        ((EditText) picker.findViewById(R.id.edit_search_key)).setText("赵");
        // The search for "赵" lists the match with title and department, and clicking it adds a
        // third name after the two.
        row(tree, "赵六 行政专员 行政部").performClick();
        assertEquals("张三、王五、赵六", chosen.getText().toString());

        picker.findViewById(R.id.forgetZhifu).performClick();
        // Confirming sets ChooseUtils.RESULT_CODE and a JSON list of StaffInfo under
        // TRANSFORM_KEY, in the order the people were chosen.
        assertEquals(ChooseUtils.RESULT_CODE, shadowOf(picker).getResultCode());
        List<StaffInfo> result = JSON.parseArray(
                shadowOf(picker).getResultIntent().getStringExtra(ChooseUtils.TRANSFORM_KEY), StaffInfo.class);
        assertEquals(Arrays.asList("u2001", "u2003", "u2004"), Arrays.asList(
                result.get(0).getId(), result.get(1).getId(), result.get(2).getId()));
        // The recent list is stored after confirming, so the test waits for its 3 entries, which
        // come back newest first.
        TestHost.waitFor(() -> OrgRoutes.recentOf("u2002").size() == 3);
        assertEquals(Arrays.asList("u2004", "u2003", "u2001"), OrgRoutes.recentOf("u2002"));
    }

    /** A person removed in the popup is unticked everywhere (also in 最近); 确定 with nobody chosen is refused. */
    @Test
    public void removeFromPopupAndConfirmWithNobody() {
        ChooseUserActivity first = open();
        // A first picker confirms only 张三, giving u2002 one recent entry for the second picker to
        // show.
        row(first.findViewById(R.id.recycle_user_tree), "研发部").performClick();
        row(first.findViewById(R.id.recycle_user_tree), "张三").findViewById(R.id.img_check).performClick();
        first.findViewById(R.id.forgetZhifu).performClick();
        TestHost.waitFor(() -> OrgRoutes.recentOf("u2002").size() == 1);

        ChooseUserActivity picker = open();
        RecyclerView tree = picker.findViewById(R.id.recycle_user_tree);
        RecyclerView recent = picker.findViewById(R.id.recycle_recently_user);
        row(recent, "张三");
        row(tree, "研发部").performClick();
        row(tree, "张三").findViewById(R.id.img_check).performClick();
        // The chosen line opens a popup of the chosen people; removing the only one closes it and
        // unticks 张三 in the recent list too.
        picker.findViewById(R.id.txt_already_choose).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView chosen = popup.getContentView().findViewById(R.id.recycle_choose_user);
        row(chosen, "张三").findViewById(R.id.txt_remove).performClick();
        assertFalse(popup.isShowing());
        assertEquals("请选择人员", ((TextView) picker.findViewById(R.id.txt_already_choose)).getText().toString());
        assertEquals(R.drawable.customer_type_disselect,
                shadowOf(((ImageView) row(recent, "张三").findViewById(R.id.img_choose)).getDrawable()).getCreatedFromResId());

        // Confirming with nobody chosen is refused by a toast, the picker stays open and the
        // recent list keeps its 1 entry.
        picker.findViewById(R.id.forgetZhifu).performClick();
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        assertEquals(1, OrgRoutes.recentOf("u2002").size());
    }

    /** The custom tab adds a person found by name and deletes them, both kept on the server. */
    @Test
    public void customListAddAndDelete() {
        ChooseUserActivity picker = open();
        // The tree's row count is saved to compare with after the pager rebuilds the tab.
        int treeRows = ((RecyclerView) picker.findViewById(R.id.recycle_user_tree)).getAdapter().getItemCount();
        ((ViewPager) picker.findViewById(R.id.pager_choose_user)).setCurrentItem(2);
        // The custom tab's button exists only once the pager has built that page.
        TestHost.waitFor(() -> picker.findViewById(R.id.btn_add_custom_user) != null);
        picker.findViewById(R.id.btn_add_custom_user).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.edit_user_key)).setText("王");
        RecyclerView found = popup.getContentView().findViewById(R.id.recycle_filter_user);
        // Ticking 王五 among the matches for "王" adds them to the custom list and to the server's
        // custom list as u2003.
        row(found, "王五").findViewById(R.id.img_choose).performClick();

        RecyclerView custom = picker.findViewById(R.id.recycle_custom_user);
        row(custom, "王五");
        assertEquals(Arrays.asList("u2003"), Arrays.asList(OrgRoutes.customOf("u2002").toArray()));

        // Removing the row deletes it on the server too, once the list is empty.
        row(custom, "王五").findViewById(R.id.txt_remove).performClick();
        TestHost.waitFor(() -> custom.getAdapter().getItemCount() == 0);
        assertTrue(OrgRoutes.customOf("u2002").isEmpty());

        // the org tab, its view dropped by the pager and built anew, loads the tree again and shows each entry once
        ViewPager pager = picker.findViewById(R.id.pager_choose_user);
        // The pages are switched without scrolling, in the order 1, 2, 0; waitForReplies lets the
        // tree load again before its count is compared with the saved one.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        TestHost.waitForReplies();
        assertEquals(treeRows, ((RecyclerView) picker.findViewById(R.id.recycle_user_tree)).getAdapter().getItemCount());
    }
}
