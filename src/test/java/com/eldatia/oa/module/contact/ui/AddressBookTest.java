package com.eldatia.oa.module.contact.ui;

import static com.eldatia.oa.TestHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.standin.StandInServer;
import com.torsanix.model.contact.ContactListBean;
import com.torsanix.model.contact.UserContactBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The address books, one entry and calling it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Before
    public void setUp() {
        // The reset comes first so no state is left over from an earlier test; the sign-in then
        // creates the token that the expired-token test removes again on purpose.
        TestHost.freshProcess();
        TestHost.startServer();
        TestHost.signIn("zhangsan", "123456");
    }

    /** The address book, started as the home tile starts it. */
    private static AddressListActivity open() {
        // The screen is started through its companion the way the app starts it; the resulting
        // intent is captured and then launched on the next line.
        AddressListActivity.Companion.startMe(RuntimeEnvironment.getApplication(), 0);
        return TestHost.launch(TestHost.nextStarted());
    }

    private static AddressBookFragment page(AddressListActivity list, int index) {
        // The cast holds only while both pages are AddressBookFragment instances; index 0 is read
        // as the staff tab and index 1 as the company tab by the helpers below.
        return (AddressBookFragment) list.getMPageAdapter().getFragments().get(index);
    }

    private static List<String> staff(AddressListActivity list) {
        List<String> names = new ArrayList<>();
        // Staff names are read from page 0 through the adapter named mCompanyAdapter, taking each
        // ContactBean's real name in adapter order.
        for (ContactListBean.ContactBean contact : page(list, 0).getMCompanyAdapter().getData()) {
            names.add(contact.getRealName());
        }
        return names;
    }

    private static List<String> companies(AddressListActivity list) {
        List<String> names = new ArrayList<>();
        // Company contacts are read from page 1 through mPersonalAdapter, taking each
        // UserContact's user name in adapter order.
        for (UserContactBean.UserContact contact : page(list, 1).getMPersonalAdapter().getData()) {
            names.add(contact.getUserName());
        }
        return names;
    }

    @Test
    public void addressBooksListAndSearchBoth() {
        AddressListActivity list = open();
        // Both counts are checked together, because one tab can finish loading before the other
        // and an earlier assertion would see partial data.
        TestHost.waitFor(() -> staff(list).size() == 2 && companies(list).size() == 3);
        assertEquals(Arrays.asList("张三", "李四"), staff(list));
        assertEquals(Arrays.asList("赵六", "钱七", "孙八"), companies(list));
        assertTrue(TestHost.texts(list).containsAll(Arrays.asList("通讯录", "员工通讯录", "企业通讯录")));

        ((EditText) list.findViewById(R.id.et_search)).setText("恒信");
        // One query filters both tabs: this term must leave exactly one company entry and an empty
        // staff list, and the next term reverses that.
        TestHost.waitFor(() -> companies(list).size() == 1 && staff(list).isEmpty());
        assertEquals(Arrays.asList("钱七"), companies(list));

        ((EditText) list.findViewById(R.id.et_search)).setText("行政");
        TestHost.waitFor(() -> staff(list).size() == 1 && companies(list).isEmpty());
        assertEquals(Arrays.asList("李四"), staff(list));
    }

    @Test
    public void entriesOpenTheirDetailsAndTheDialer() {
        AddressListActivity list = open();
        TestHost.waitFor(() -> companies(list).size() == 3 && staff(list).size() == 2);

        // row finds the list row showing that name; its contact icon opens the company detail
        // screen, whose intent is then launched.
        row(page(list, 1).binding.rvResult, "钱七").findViewById(R.id.iv_contact).performClick();
        AddressDetailsActivity company = TestHost.launch(TestHost.nextStarted());
        List<String> texts = TestHost.texts(company);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("联系人", "苏州恒信物流有限公司",
                "苏州市工业园区星湖街8号", "0512-66660002", "钱七", "13900000002")));
        // the creator row shows who entered the company
        assertEquals(texts.indexOf("创建人") + 1, texts.indexOf("张三"));

        row(page(list, 0).binding.rvResult, "李四").findViewById(R.id.iv_contact).performClick();
        AddressDetailsActivity employee = TestHost.launch(TestHost.nextStarted());
        assertTrue(TestHost.texts(employee).containsAll(Arrays.asList("李四", "江苏省", "行政部", "行政主管",
                "13800000002", "lisi@company.example")));
        // An employee's detail screen must not show the company-name label that company entries
        // carry.
        assertTrue(!TestHost.texts(employee).contains("公司名称"));

        // The phone icon only fills the dialer with a tel: URI; ACTION_DIAL places no call.
        row(page(list, 0).binding.rvResult, "李四").findViewById(R.id.iv_phone).performClick();
        Intent dial = TestHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void expiredTokenShowsTheMessageAndNoEntries() {
        // Clearing the server's tokens invalidates the session made in setUp, so the list requests
        // are rejected.
        StandInServer.state().tokens.clear();
        AddressListActivity list = open();
        // The expiry toast arrives asynchronously, so the test waits for it before checking that
        // neither tab received entries.
        TestHost.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(staff(list).isEmpty());
        assertTrue(companies(list).isEmpty());
    }
}
