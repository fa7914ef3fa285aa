package com.eldatia.oa.module.customer;

import static com.eldatia.oa.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.customer.activity.ContactsDetailActivity;
import com.eldatia.oa.module.customer.activity.CrateCustomerActivity;
import com.eldatia.oa.module.customer.activity.CustomerDetailActivity;
import com.eldatia.oa.module.customer.activity.LocationSelectV2Activity;
import com.eldatia.oa.module.customer.widget.CustomEditTextLayout;
import com.eldatia.oa.module.main.activity.ContainerActivity;
import com.eldatia.standin.CustomerRoutes;
import com.eldatia.standin.StandInServer;
import com.torsanix.model.customer.CreateCustomerBean;
import com.torsanix.ui.wheel.AbstractWheel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Customers: the list with its type filter, create, view, edit, contacts,
 * the position on a map, calling a contact and picking a position by POI search.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
        TestHost.signIn("zhangsan", "123456");
    }

    @After
    public void tearDown() {
        // System properties outlive a single test in the same JVM, so all four location keys are
        // cleared after every test, including tests that never set them.
        for (String key : new String[]{"amap.location", "amap.location.city", "amap.location.province", "amap.location.poi"}) {
            System.clearProperty(key);
        }
    }

    static CustomerRoutes.CustomerData data() {
        // This returns the server's live data, so tests can change records before opening a screen
        // and read the stored result afterwards.
        return CustomerRoutes.data(StandInServer.state());
    }

    static JSONObject customer(String id) {
        // This is a linear search by id that returns null when nothing matches; callers chain
        // calls on the result, so a wrong id ends in a NullPointerException.
        for (JSONObject customer : data().customers) {
            if (customer.getString("id").equals(id)) {
                return customer;
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        // Form fields are either a plain EditText or a CustomEditTextLayout wrapper, and this
        // writes into the inner EditText of a wrapper; any other view type fails the cast.
        View view = activity.findViewById(id);
        (view instanceof CustomEditTextLayout ? ((CustomEditTextLayout) view).getEditText() : (EditText) view).setText(text);
    }

    private static CustomerDetailActivity detail(String id) {
        CustomerDetailActivity detail = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(),
                CustomerDetailActivity.class).putExtra("customerid", id));
        // A non-empty contacts list is the signal that the customer has loaded, so this helper
        // only suits customers with at least one contact.
        TestHost.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.contacts_recycleview)).getChildCount() > 0);
        return detail;
    }

    @Test
    public void customerListFiltersByType() {
        // The container is started through its own start method, and the recorded intent is
        // launched on the next line.
        ContainerActivity.start(TestHost.caller(), 2);
        Activity container = TestHost.launch(TestHost.nextStarted());
        RecyclerView list = container.findViewById(R.id.recycleview);
        // With no filter set, the seeded data gives exactly two rows; the first row's name, type,
        // creator and time are checked together.
        TestHost.waitFor(() -> list.getChildCount() == 2);
        assertTrue(TestHost.texts(list.getChildAt(0)).containsAll(List.of("西湖贸易公司", "普通客户", "李四", "2026-11-20 14:05")));

        click(container.findViewById(R.id.tv_customer_type));
        // Picking a type in the dropdown list reloads the list with that filter, so the test waits
        // for the count to drop to one.
        TestHost.row(container.findViewById(R.id.recycleview_customer_type), "重点客户").performClick();
        TestHost.waitFor(() -> list.getChildCount() == 1 && TestHost.texts(list).contains("望京科技有限公司"));

        click(container.findViewById(R.id.tv_customer_type));
        TestHost.row(container.findViewById(R.id.recycleview_customer_type), "潜在客户").performClick();
        // A type with no customers shows the empty-state text instead of rows.
        TestHost.waitFor(() -> TestHost.texts(container).contains("您还没有潜在客户信息哦~"));
    }

    @Test
    public void createCustomerStoresItWithContactAreaAndPosition() {
        // setup drives the activity through create, start and resume, so its startup requests are
        // already underway.
        CrateCustomerActivity create = Robolectric.buildActivity(CrateCustomerActivity.class).setup().get();
        TextView typeLabel = create.findViewById(R.id.tv_customer_type);
        // The type label is filled from a request, so the test waits for its default before
        // choosing another type in the dialog.
        TestHost.waitFor(() -> "重点客户".equals(typeLabel.getText().toString()));
        type(create, R.id.ll_customer_name, "鄞州物流");
        type(create, R.id.ll_customer_businessScope, "仓储");
        type(create, R.id.ll_contacts_name, "孙工");
        type(create, R.id.ll_contacts_phone, "13700000003");
        type(create, R.id.ed_adress, "天童南路8号");
        type(create, R.id.ll_personScale, "50人");

        click(create.findViewById(R.id.rl_costomer_type));
        Dialog types = ShadowDialog.getLatestDialog();
        TestHost.row(types.findViewById(R.id.recycleview), "潜在客户").performClick();
        click(types.findViewById(R.id.tv_comfirm));

        click(create.findViewById(R.id.rl_select_area));
        Dialog area = ShadowDialog.getLatestDialog();
        // The area wheels only hold data once the loading image is hidden.
        TestHost.waitFor(() -> !area.findViewById(R.id.img_loading).isShown());
        AbstractWheel province = area.findViewById(R.id.wheel_province);
        AbstractWheel city = area.findViewById(R.id.wheel_city);
        AbstractWheel district = area.findViewById(R.id.wheel_area);
        // Moving a parent wheel resets its child to item 0. Trace: province set to 1 puts city at
        // 0; city set to 1 puts district at 0; district set to 1 then gives the three-part label
        // checked below.
        province.setCurrentItem(1);
        assertEquals(0, city.getCurrentItem());
        city.setCurrentItem(1);
        assertEquals(0, district.getCurrentItem());
        district.setCurrentItem(1);
        click(area.findViewById(R.id.tvok_dg_areachose));
        assertEquals("浙江省 宁波市 鄞州区", ((TextView) create.findViewById(R.id.tv_select_area)).getText().toString());

        click(create.findViewById(R.id.tv_submit));
        // Every other field is filled, so the only thing blocking the submit is the missing map
        // position.
        assertEquals("请选择地图位置", ShadowToast.getTextOfLatestToast());
        click(create.findViewById(R.id.rl_select_map));
        // The map picker is started for a result, so the test plays the result back itself with
        // RESULT_OK and a PositionBean under the "position" extra.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        CreateCustomerBean.PositionBean position = new CreateCustomerBean.PositionBean();
        position.setAddress("鄞州万达");
        position.setLatitude(29.81);
        position.setLongitude(121.56);
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("position", position));

        click(create.findViewById(R.id.tv_submit));
        TestHost.waitForToast("创建成功");
        assertTrue(create.isFinishing());
        // A new customer is appended, so the last entry in the list is the one just created.
        JSONObject stored = data().customers.get(data().customers.size() - 1);
        assertEquals("鄞州物流", stored.getString("customerName"));
        assertEquals("潜在客户", stored.getString("customerType"));
        // The stored address joins the area label and the street with a comma, and the area field
        // below keeps only the label's last segment, the district.
        assertEquals("浙江省 宁波市 鄞州区,天童南路8号", stored.getString("address"));
        assertEquals("鄞州区", stored.getString("area"));
        assertEquals("50人", stored.getString("personScale"));
        assertEquals("鄞州万达", stored.getJSONObject("position").getString("address"));
        assertEquals("孙工", stored.getJSONArray("contactsList").getJSONObject(0).getString("contactsName"));
        // realName is set from the signed-in user, not from anything typed into the form.
        assertEquals("张三", stored.getString("realName"));
    }

    @Test
    public void createCustomerRefusesMissingFieldsAndBadMobile() {
        CrateCustomerActivity create = Robolectric.buildActivity(CrateCustomerActivity.class).setup().get();
        // The count is taken first so the test can show that a refused submit stores nothing.
        int before = data().customers.size();
        // An empty form is refused on the customer name first.
        click(create.findViewById(R.id.tv_submit));
        assertEquals("请输入客户名字", ShadowToast.getTextOfLatestToast());
        type(create, R.id.ll_customer_name, "甲");
        type(create, R.id.ll_customer_businessScope, "乙");
        type(create, R.id.ll_contacts_name, "丙");
        // Five digits is too short to pass the mobile check, so that check is the only one still
        // failing by the final submit.
        type(create, R.id.ll_contacts_phone, "12345");
        type(create, R.id.ed_adress, "丁");
        click(create.findViewById(R.id.rl_select_area));
        Dialog area = ShadowDialog.getLatestDialog();
        TestHost.waitFor(() -> !area.findViewById(R.id.img_loading).isShown());
        // Confirming without moving any wheel takes item 0 of each, which gives the default label
        // asserted next.
        area.findViewById(R.id.tvok_dg_areachose).performClick();
        assertEquals("北京市 北京市 朝阳区", ((TextView) create.findViewById(R.id.tv_select_area)).getText().toString());
        // The test waits for the type label to load so that the failure below comes from the phone
        // number alone.
        TestHost.waitFor(() -> ((TextView) create.findViewById(R.id.tv_customer_type)).length() > 0);
        click(create.findViewById(R.id.tv_submit));
        assertEquals("请正确输入联系人电话号码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, data().customers.size());
    }

    @Test
    public void customerDetailShowsContactsAndData() {
        CustomerDetailActivity detail = detail("c101");
        List<String> texts = TestHost.texts(detail);
        assertTrue(texts.containsAll(List.of("望京科技有限公司", "重点客户", "北京市 北京市 朝阳区,望京街10号", "赵经理", "采购经理")));

        // The customer-data tab replaces the contacts view, which is why the contact name
        // disappears from the screen text.
        click(detail.findViewById(R.id.rl_customer_data));
        texts = TestHost.texts(detail);
        assertTrue(texts.containsAll(List.of("wangjing.example", "200人", "未填写", "本客户创建于2026-11-02 09:30:00")));
        assertTrue(!texts.contains("赵经理"));
    }

    @Test
    public void editCustomerKeepsItsTypeAndArea() {
        // An address with extra commas is seeded first; the edit has to keep it unchanged and
        // still store the district as the area.
        customer("c102").put("address", "浙江省 杭州市 拱墅区,中山北路,8号");
        CustomerDetailActivity detail = detail("c102");
        click(detail.findViewById(R.id.rl_customer_data));
        click(detail.findViewById(R.id.tv_change_customer));
        Activity edit = TestHost.launch(TestHost.nextStarted());
        TestHost.waitFor(() -> "普通客户".equals(((TextView) edit.findViewById(R.id.tv_customer_type)).getText().toString()));
        type(edit, R.id.ll_customer_name, "西湖贸易集团");
        type(edit, R.id.ll_email, "info@xihu.example");
        click(edit.findViewById(R.id.tv_submit));
        // The save is asynchronous, and the screen only finishes after it returns.
        TestHost.waitFor(edit::isFinishing);

        JSONObject stored = customer("c102");
        assertEquals("西湖贸易集团", stored.getString("customerName"));
        assertEquals("info@xihu.example", stored.getString("email"));
        assertEquals("普通客户", stored.getString("customerType"));
        assertEquals("拱墅区", stored.getString("area"));
        assertEquals("浙江省 杭州市 拱墅区,中山北路,8号", stored.getString("address"));
        // Editing the customer leaves its single contact in place.
        assertEquals(1, stored.getJSONArray("contactsList").size());
    }

    @Test
    public void contactIsAddedEditedAndDeleted() {
        CustomerDetailActivity detail = detail("c101");
        click(detail.findViewById(R.id.tv_add_contacts));
        Activity add = TestHost.launch(TestHost.nextStarted());
        type(add, R.id.ll_contacts_name, "周助理");
        // Ten digits is refused; the eleven-digit number typed next is accepted and makes the
        // customer's second contact.
        type(add, R.id.ll_contacts_phone, "1390000000");
        click(add.findViewById(R.id.tv_add_change));
        assertEquals("请正确输入联系人电话号码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.ll_contacts_phone, "13900000009");
        click(add.findViewById(R.id.tv_add_change));
        TestHost.waitForToast("添加成功");
        assertEquals(2, customer("c101").getJSONArray("contactsList").size());

        // The edit screen is opened directly with isaddorchange set to 1 and the stored second
        // contact converted to a ContactsListBean; this same intent is launched again below to
        // delete it.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ContactsDetailActivity.class).putExtra("isaddorchange", 1)
                .putExtra("contactsListBean", customer("c101").getJSONArray("contactsList").getObject(1, CreateCustomerBean.ContactsListBean.class));
        Activity change = TestHost.launch(edit);
        type(change, R.id.ll_contacts_postion, "总经理助理");
        click(change.findViewById(R.id.tv_add_change));
        TestHost.waitForToast("修改成功");
        assertEquals("总经理助理", customer("c101").getJSONArray("contactsList").getJSONObject(1).getString("position"));

        // A new launch of the same intent deletes the second contact, which brings the list back
        // to one entry.
        Activity remove = TestHost.launch(edit);
        click(remove.findViewById(R.id.tv_delete));
        TestHost.waitForToast("删除成功");
        assertEquals(1, customer("c101").getJSONArray("contactsList").size());
    }

    @Test
    public void customerPositionShownOnMap() {
        CustomerDetailActivity detail = detail("c101");
        click(detail.findViewById(R.id.ll_adress));
        Activity map = TestHost.launch(TestHost.nextStarted());
        // The marker snippet and the camera target are read from the AMap behind the MapView, and
        // both come from the customer's stored position.
        com.amap.api.maps.AMap aMap = ((com.amap.api.maps.MapView) map.findViewById(R.id.map_mark)).getMap();
        assertEquals("望京SOHO", aMap.getMapScreenMarkers().get(0).getSnippet());
        assertEquals(39.996794, aMap.getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void callingAContactOpensTheDialer() {
        CustomerDetailActivity detail = detail("c101");
        RecyclerView contacts = detail.findViewById(R.id.contacts_recycleview);
        // The phone icon on the first contact row opens a confirmation dialog showing the number,
        // and only its call button starts the dialer.
        contacts.getChildAt(0).findViewById(R.id.img_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.texts(dialog).contains("13900000001"));
        click(dialog.findViewById(R.id.tv_call));
        Intent dial = TestHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void positionIsPickedByKeywordSearchInTheCity() {
        // City, province and nearby place are fixed through system properties, and the located
        // point is fixed through TestHost; tearDown clears the properties afterwards.
        System.setProperty("amap.location.city", "北京市");
        System.setProperty("amap.location.province", "北京市");
        System.setProperty("amap.location.poi", "望京公园");
        TestHost.locatedAt("39.990437,116.475562");
        LocationSelectV2Activity pick = Robolectric.buildActivity(LocationSelectV2Activity.class).setup().get();
        ListView near = pick.findViewById(R.id.list_locate_result);
        // The nearby list fills asynchronously once the location arrives.
        TestHost.waitFor(() -> near.getAdapter().getCount() > 0);

        click(pick.findViewById(R.id.tv_comfirm));
        // Confirming before anything is chosen leaves the screen open and shows a prompt inside
        // the page.
        assertTrue(TestHost.texts(pick).contains("请选择地址"));

        click(pick.findViewById(R.id.search));
        ((EditText) pick.findViewById(R.id.edit_global_search)).setText("中心");
        ListView found = pick.findViewById(R.id.list_key_result);
        // The keyword search within the city must return exactly one match; clicking it selects
        // that place as the position.
        TestHost.waitFor(() -> found.getAdapter().getCount() > 0);
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(found).performItemClick(0);

        click(pick.findViewById(R.id.tv_comfirm));
        // The choice comes back through the activity result, with the position serialized under
        // the "position" extra.
        CreateCustomerBean.PositionBean position = (CreateCustomerBean.PositionBean)
                shadowOf(pick).getResultIntent().getSerializableExtra("position");
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("方恒购物中心", position.getAddress());
        assertEquals(116.483270, position.getLongitude(), 1e-6);
    }

    @Test
    public void expiredTokenShowsTheMessageAndNoCustomer() {
        // Tokens are cleared before launching, so the detail request is rejected from the start.
        StandInServer.state().tokens.clear();
        CustomerDetailActivity detail = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(),
                CustomerDetailActivity.class).putExtra("customerid", "c101"));
        TestHost.waitForToast("登录已过期，请重新登录");
        // After the expiry toast, no contact rows are rendered.
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.contacts_recycleview)).getChildCount());
    }
}
