/*
 * Drives customer management for doctors and hospitals through MainActivity under Robolectric, and
 * checks both the screens and the records kept by the test server. page logs in, opens the
 * management fragment, waits for its two child fragments and switches the pager to one tab.
 * doctors and hospitals then wait for the stored row counts. The tests read activity fields
 * directly, such as form view lists and recycler views. label turns each adapter item into its
 * shown text so that names can compare a whole list as one string, and newDoctor chains the doctor
 * form through the hospital and department pickers. The manage field is set by page and reused
 * when a later step switches tabs.
 */
package com.dalbevio.edu.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalbevio.edu.AppTestBase;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DoctorHosBean;
import com.dalbevio.edu.data.DoctorOfficesBean;
import com.dalbevio.edu.data.DoctorPeopleBean;
import com.dalbevio.edu.data.HospitalListBean;
import com.dalbevio.edu.data.QuesDetailGroupBean;
import com.dalbevio.edu.data.QuesDetailPeopleBean;
import com.dalbevio.edu.questionnaire.SelectDocActivity;
import com.dalbevio.edu.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

public class ManageTest extends AppTestBase {
    private MainActivity m;
    private ManageFragment manage;

    /** Logs in and opens customer management on the given tab. */
    private ManageFragment page(int tab) {
        m = login("zhangsan", "123456");
        click(m, R.id.main_tv_customerManagement);
        // get() throws if no ManageFragment is attached, so a missing page fails here at once.
        ManageFragment f = manage = (ManageFragment) m.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof ManageFragment).findFirst().get();
        // Both tab fragments must exist before the helpers below take fragment 0 or 1 from this
        // list.
        waitFor(() -> f.getChildFragmentManager().getFragments().size() == 2);
        // Tab 0 holds the doctor list and tab 1 the hospital list, as the fragment indexes in
        // doctors and hospitals show.
        f.vpContent.setCurrentItem(tab);
        return f;
    }

    private RecyclerView doctors() {
        // doctors and hospitals each call page, which logs in, so a test starts with only one of
        // them.
        RecyclerView rv = ((DoctorFragment) page(0).getChildFragmentManager().getFragments().get(0)).rvShow;
        // Eight rows mix headers and doctors: for each hospital a title, then each department with
        // its doctors.
        waitFor(() -> rv.getAdapter().getItemCount() == 8);
        return rv;
    }

    private RecyclerView hospitals() {
        RecyclerView rv = ((HospitalFragment) page(1).getChildFragmentManager().getFragments().get(1)).rvShow;
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Hospital, department and group items show a title, and people show a name. Any other item is
     * cast to HospitalBean, so an unknown type throws ClassCastException.
     */
    private static String label(Object x) {
        if (x instanceof DoctorHosBean) return ((DoctorHosBean) x).getTitle();
        if (x instanceof DoctorOfficesBean) return ((DoctorOfficesBean) x).getTitle();
        if (x instanceof QuesDetailGroupBean) return ((QuesDetailGroupBean) x).getTitle();
        if (x instanceof DoctorPeopleBean) return ((DoctorPeopleBean) x).getName();
        if (x instanceof QuesDetailPeopleBean) return ((QuesDetailPeopleBean) x).getName();
        return ((HospitalListBean.HospitalBean) x).getName();
    }

    private static List<String> names(RecyclerView rv) {
        // The cast to BaseQuickAdapter gives access to getData, the items in adapter order.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream().map(ManageTest::label).collect(Collectors.toList());
    }

    private DoctorDetailActivity detail(RecyclerView doctors) {
        // Position 2 is the first doctor, after the hospital and department headers.
        row(doctors, 2).findViewById(R.id.ll_people_show).performClick();
        DoctorDetailActivity d = next(m, DoctorDetailActivity.class);
        // The second content view shows the doctor's name only once the detail has loaded.
        waitFor(() -> "王医生".equals(d.mdShow.getTvContentList().get(1).getText().toString()));
        return d;
    }

    private static void pick(int item) {
        // Clicks an item by index in the most recently shown AlertDialog, so each pick must follow
        // the click that opened its list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** Opens the doctor form from the customer page's top-right action and picks a hospital and its department. */
    private EdiDoctorActivity newDoctor() {
        doctors();
        assertEquals(View.VISIBLE, m.imaTopRight.getVisibility());
        m.imaTopRight.performClick();
        EdiDoctorActivity e = next(m, EdiDoctorActivity.class);
        // Field 3 of tvEdiList is the hospital; the chosen name is written back to it when the
        // picker returns.
        e.tvEdiList.get(3).performClick();
        SelectHosActivity h = next(e, SelectHosActivity.class);
        waitFor(() -> names(h.rvShow).contains("杭州市中医院"));
        // The row is found by name, not by a fixed position, because the picker lists more than
        // one hospital.
        row(h.rvShow, names(h.rvShow).indexOf("杭州市中医院")).performClick();
        assertEquals("杭州市中医院", e.tvEdiList.get(3).getText().toString());
        // selectList 0 opens the department picker for the chosen hospital, which lists three
        // departments; row 2 is picked.
        e.selectList.get(0).performClick();
        SelectOfficeActivity o = next(e, SelectOfficeActivity.class);
        waitFor(() -> o.rvShow.getAdapter().getItemCount() == 3);
        row(o.rvShow, 2).performClick();
        assertEquals("内分泌科", e.textList.get(0).getText().toString());
        return e;
    }

    @Test
    public void doctorsByGroupAndADoctorsDetailWithItsQrCode() {
        RecyclerView rv = doctors();
        // The group lists each hospital, then its departments, then their doctors, in that order.
        assertEquals("[上海市第一人民医院, 心内科, 王医生, 神经内科, 刘医生, 杭州市中医院, 内分泌科, 陈医生]", names(rv).toString());
        DoctorDetailActivity d = detail(rv);
        // Joins every content view's text, so one assertion covers all detail fields in their
        // order.
        String shown = d.mdShow.getTvContentList().stream().map(t -> t.getText().toString()).collect(Collectors.joining(","));
        assertEquals("张三,王医生,男,上海市第一人民医院,心内科,科主任,主任医师,博士,SSDM已注册", shown);
        assertEquals("重点客户", d.mdShow.getTagTextViewList().get(0).getText().toString());
        assertEquals(View.VISIBLE, d.ll_qrcode.getVisibility());
        assertEquals("王医生", d.tv_dr_name.getText().toString());
        assertEquals(View.VISIBLE, d.tvTopRight.getVisibility());
    }

    @Test
    public void searchAllDoctorsByNameAndTag() {
        doctors();
        ((DoctorFragment) manage.getChildFragmentManager().getFragments().get(0)).llSearch.performClick();
        SelectDocActivity s = next(m, SelectDocActivity.class);
        RecyclerView rv = s.findViewById(R.id.rv_show);
        GridView tags = s.findViewById(R.id.gv_tag);
        waitFor(() -> names(rv).contains("陈医生") && tags.getAdapter().getCount() == 3);
        EditText keyword = s.findViewById(R.id.edi_keyword);
        keyword.setText("王");
        // The IME search action runs the search as the search icon does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("[上海市第一人民医院, 王医生]", names(rv).toString());
        // A new search rebinds existing rows, so a row that showed a tag must hide it.
        keyword.setText("刘"); // no tags: the row that showed 王医生's tag hides it
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The tag is made INVISIBLE rather than GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.tv_czp_tag).getVisibility());
        keyword.setText("陈");
        click(s, R.id.ima_search);
        assertEquals("[杭州市中医院, 陈医生]", names(rv).toString());
        keyword.setText("");
        // With the keyword empty, picking tag 2 gives the same filtered list as the name search
        // before it.
        tags.performItemClick(null, 2, 2);
        assertEquals("[杭州市中医院, 陈医生]", names(rv).toString());
        row(rv, 1).findViewById(R.id.ll_people_show).performClick();
        // The detail screen gets the doctor's id as a string extra.
        assertEquals("3", next(s, DoctorDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void addADoctorWithHospitalDepartmentDutyAndTwoSocietyRows() {
        EdiDoctorActivity e = newDoctor();
        e.tvEdiList.get(0).setText("孙医生");
        e.selectList.get(1).performClick();
        // The duty list opened by selectList 1 takes item 2, whose text the validation test
        // checks.
        pick(2);
        // Child 26 of the form is the first society row; clicking its child 2 adds a second row,
        // which appears as child 27.
        LinearLayout society = (LinearLayout) e.addViewShow.getChildAt(26);
        society.getChildAt(2).performClick();
        ((EditText) society.getChildAt(1)).setText("学会会长");
        ((EditText) ((LinearLayout) e.addViewShow.getChildAt(27)).getChildAt(1)).setText("协会委员");
        click(e, R.id.tv_top_right);
        waitFor(e::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = server.find("doctors", "name", "孙医生");
        // The fields are joined with spaces so one assertion checks the hospital, department and
        // duty chosen and the owning user.
        assertEquals("2 3 内分泌科 科主任 1", added.get("hospital_id").getAsString() + " " + added.get("department_id").getAsString() + " "
                + added.get("department_name").getAsString() + " " + added.get("duty_name").getAsString() + " " + added.get("user_id").getAsString());
        // Society is stored as a JSON array of the rows' text in row order.
        assertEquals("[\"学会会长\",\"协会委员\"]", added.get("society").toString());
    }

    @Test
    public void editADoctorFromItsDetail() {
        DoctorDetailActivity d = detail(doctors());
        click(d, R.id.tv_top_right);
        EdiDoctorActivity e = next(d, EdiDoctorActivity.class);
        waitFor(() -> "王医生".equals(e.tvEdiList.get(0).getText().toString()));
        assertEquals("心内科", e.textList.get(0).getText().toString());
        e.tvEdiList.get(0).setText("王大夫");
        // Field 5 of tvEdiList is the mobile number, stored as mpno.
        e.tvEdiList.get(5).setText("13900000009");
        click(e, R.id.tv_top_right);
        waitFor(e::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject doc = server.find("doctors", "id", "1");
        // Fields that were not touched, such as department, duty and sex, keep their stored
        // values.
        assertEquals("王大夫 13900000009 1 科主任 1", doc.get("name").getAsString() + " " + doc.get("mpno").getAsString() + " "
                + doc.get("department_id").getAsString() + " " + doc.get("duty_name").getAsString() + " " + doc.get("sex").getAsString());
    }

    @Test
    public void searchTheGroupsHospitalsAndOpenOne() {
        // Fragment 1 is the hospital list; its search bar opens the hospital search screen.
        page(1).getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.ll_search).performClick();
        ManageSearchHosActivity s = next(m, ManageSearchHosActivity.class);
        waitFor(() -> s.rvShow.getAdapter().getItemCount() == 2);
        s.ediKeyword.setText("杭州");
        click(s, R.id.ima_search);
        assertEquals("[杭州市中医院]", names(s.rvShow).toString());
        row(s.rvShow, 0).performClick();
        HospitalMessageActivity h = next(s, HospitalMessageActivity.class);
        waitFor(() -> "杭州市中医院".equals(h.tvHosName.getText().toString()));
        // Joined so one assertion checks area, city, phone and the department list of the opened
        // hospital.
        assertEquals("华东一区 杭州市 0571-85827888 心内科、神经内科、内分泌科", h.tvHosDep.getText() + " " + h.tvHosCity.getText() + " "
                + h.tvHosPhone.getText() + " " + h.tvKeshi.getText());
    }

    @Test
    public void addAHospitalWithCityAndTwoDepartments() {
        hospitals();
        assertEquals(View.VISIBLE, m.imaTopRight.getVisibility());
        m.imaTopRight.performClick();
        AddHospitalActivity a = next(m, AddHospitalActivity.class);
        click(a, R.id.tv_hos_dep);
        pick(0);
        a.ediHosname.setText("苏州市立医院");
        // The city row opens two lists in turn, and the two picks below fill the city text checked
        // next.
        click(a, R.id.ll_city);
        pick(9);
        pick(4);
        assertEquals("江苏省苏州市", a.tvHosCity.getText().toString());
        a.ediAddres.setText("苏州市姑苏区道前街26号");
        a.ediKeshi.setText("心内科");
        // ima_add appends a department row as the last child of llAllshow, which is why the last
        // child is edited.
        click(a, R.id.ima_add);
        ((EditText) a.llAllshow.getChildAt(a.llAllshow.getChildCount() - 1).findViewById(R.id.tv_keshi)).setText("骨科");
        click(a, R.id.tv_top_right);
        waitFor(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = server.find("hospitals", "name", "苏州市立医院");
        assertEquals("11 320000 320500 苏州市", added.get("usergroup_id").getAsString() + " " + added.get("province_code").getAsString()
                + " " + added.get("city_code").getAsString() + " " + added.get("city_name").getAsString());
        // Departments are stored as id and name pairs, with the added row before the first one.
        assertEquals("[{\"id\":\"4\",\"name\":\"骨科\"},{\"id\":\"1\",\"name\":\"心内科\"}]", added.get("department").toString());
    }

    @Test
    public void editAHospitalFromItsDetail() {
        row(hospitals(), 0).performClick();
        HospitalMessageActivity h = next(m, HospitalMessageActivity.class);
        click(h, R.id.tv_top_right);
        AddHospitalActivity a = next(h, AddHospitalActivity.class);
        waitFor(() -> "上海市第一人民医院".equals(a.ediHosname.getText().toString()));
        assertEquals("心内科", a.ediKeshi.getText().toString());
        a.ediHosPhone.setText("021-00000000");
        click(a, R.id.tv_top_right);
        waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject hos = server.find("hospitals", "id", "1");
        // Changing only the phone keeps the city code and both departments.
        assertEquals("021-00000000 310100 2", hos.get("tel").getAsString() + " " + hos.get("city_code").getAsString() + " " + hos.getAsJsonArray("department").size());
    }

    @Test
    public void formsCheckTheirFieldsAndTheServersCode() {
        EdiDoctorActivity e = newDoctor();
        // An empty submit is refused before sending, and the form stays usable.
        click(e, R.id.tv_top_right);
        assertEquals("请将必要信息填写完成", ShadowToast.getTextOfLatestToast());
        e.selectList.get(1).performClick(); // the form goes on after the refused submit
        pick(2);
        assertEquals("科主任", e.textList.get(1).getText().toString());
        e.tvEdiList.get(0).setText("孙医生");
        // Dropping the chosen department from the stored hospital makes the server refuse the
        // doctor; the count of four shows nothing was added.
        server.find("hospitals", "id", "2").getAsJsonArray("department").remove(2);
        click(e, R.id.tv_top_right);
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(e.isFinishing());
        assertEquals(4, server.list("doctors").size());

        // Switches the same page to the hospital tab without logging in again, so the top-right
        // action opens the hospital form.
        manage.vpContent.setCurrentItem(1);
        m.imaTopRight.performClick();
        AddHospitalActivity a = next(m, AddHospitalActivity.class);
        a.ediHosname.setText("上海市第一人民医院");
        click(a, R.id.tv_top_right);
        assertEquals("请将医院信息填写完整", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_hos_dep);
        pick(0);
        click(a, R.id.ll_city);
        pick(8);
        pick(0);
        a.ediAddres.setText("上海市");
        // The existing comment's case is checked next: the send button must still be enabled after
        // the refusal.
        click(a, R.id.tv_top_right); // a blank department is refused, and the form can still be sent
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        assertTrue(a.tvTopRight.isEnabled());
        a.ediKeshi.setText("心内科");
        click(a, R.id.tv_top_right);
        // A hospital with an existing name is refused by the server; the count of three shows
        // nothing was added.
        waitFor(() -> "医院已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals(3, server.list("hospitals").size());
    }
}
