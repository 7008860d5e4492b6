/*
 * Robolectric tests for the two child pages of the statistics section: patient counts per hospital
 * and date range, and the list of doctors with unanswered consultations. page logs in, opens the
 * section and returns the child fragment of the requested type from SsdmFragment's child fragment
 * manager. The patient tests pick a hospital on SelectHosActivity and dates through
 * DatePickerDialog, then either read the toast from a check or open PatientDetailActivity and read
 * its totals and rows. row forces a fixed-size layout so that RecyclerView rows can be read.
 */
package com.dalbevio.edu.ssdm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.AppTestBase;
import com.dalbevio.edu.R;
import com.dalbevio.edu.manage.SelectHosActivity;
import com.dalbevio.edu.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class SsdmTest extends AppTestBase {
    /**
     * Set by page; pickHospital and the detail tests follow activities started from it.
     */
    private MainActivity m;

    private <T> T page(Class<T> type) {
        m = login("zhangsan", "123456");
        click(m, R.id.main_tv_ssdm);
        SsdmFragment ssdm = (SsdmFragment) m.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SsdmFragment).findFirst().get();
        // Casts the first child fragment of the requested type; get throws if the section holds
        // none.
        return type.cast(ssdm.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static View row(RecyclerView rv, int position) {
        // An explicit measure and layout at 720x1280 binds the visible rows;
        // findViewHolderForAdapterPosition returns null for unbound positions, so a row lying
        // below that height would throw here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String check(PatientFragment p) {
        p.tvCheck.performClick();
        // Runs the main looper's pending work, so the toast from the click is shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void pickDate(PatientFragment p, int field, int year, int month, int day) {
        p.getView().findViewById(field).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based while callers pass 1-based months, for example
        // (2024, 1, 9) becomes updateDate(2024, 0, 9).
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(PatientFragment p, int field, int offset) {
        Calendar c = Calendar.getInstance();
        // The offset is in days from today: -7 is a week back, 1 is tomorrow; Calendar.MONTH + 1
        // turns the month back into the 1-based form the other overload expects.
        c.add(Calendar.DAY_OF_MONTH, offset);
        pickDate(p, field, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** Picks the hospital of the row on SelectHosActivity, started from the patient page. */
    private void pickHospital(PatientFragment p, int position) {
        p.tvHosName.performClick();
        SelectHosActivity s = next(m, SelectHosActivity.class);
        RecyclerView rv = s.findViewById(R.id.rv_show);
        // The hospital list holds two rows, and position picks one of them by index.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        row(rv, position).performClick();
        // Choosing a row finishes SelectHosActivity and fills in the patient page's hospital.
        waitFor(s::isFinishing);
    }

    @Test
    public void countsPatientsOfAHospitalsDoctorsInADateRange() {
        PatientFragment p = page(PatientFragment.class);
        pickHospital(p, 0);
        assertEquals("上海市第一人民医院", p.tvHosName.getText().toString());
        // A range from seven days ago up to today.
        pickDate(p, R.id.tv_start_time, -7);
        pickDate(p, R.id.tv_end_time, 0);
        p.tvCheck.performClick();
        PatientDetailActivity d = next(m, PatientDetailActivity.class);
        assertEquals("上海市第一人民医院", d.tvHosName.getText().toString());
        // The detail page joins the two dates with a tab, a dash and a tab.
        assertEquals(p.tvStartTime.getText() + "\t-\t" + p.tvEndTime.getText(), d.tvTime.getText().toString());
        waitFor(() -> d.rvShow.getAdapter().getItemCount() == 2);
        // Totals and row values come from the server's seeded records for the chosen hospital and
        // range.
        assertEquals("3", d.tvPatientSum.getText().toString());
        assertEquals("2", d.tvPatientNum.getText().toString());
        View first = row(d.rvShow, 0);
        assertEquals("王医生", text(first, R.id.tv_doc_name));
        assertEquals("2", text(first, R.id.tv_ordinary));
        assertEquals("1", text(first, R.id.tv_effective));
    }

    @Test
    public void queryChecksItsFieldsTheDateOrderAndTheServersCode() {
        PatientFragment p = page(PatientFragment.class);
        // Each check runs one more field than the one before: no hospital, then no start date,
        // then no end date.
        assertEquals("请选择医院", check(p));
        pickHospital(p, 1);
        assertEquals("请选择开始时间", check(p));
        // Start tomorrow and end today puts the dates in the wrong order.
        pickDate(p, R.id.tv_start_time, 1);
        assertEquals("请选择结束时间", check(p));
        pickDate(p, R.id.tv_end_time, 0);
        assertEquals("开始时间不能大于结束时间", check(p));
        // the 9th is before the 16th, though "2024-1-9" sorts after "2024-1-16" as text
        pickDate(p, R.id.tv_start_time, 2024, 1, 9);
        pickDate(p, R.id.tv_end_time, 2024, 1, 16);
        // Removes hospital 2, which the test expects to be the one picked at row 1, so the query
        // opens the detail page and the server answers that the hospital does not exist.
        server.list("hospitals").remove(server.find("hospitals", "id", "2"));
        p.tvCheck.performClick();
        PatientDetailActivity d = next(m, PatientDetailActivity.class);
        waitFor(() -> "医院不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After that answer the detail list stays empty.
        assertEquals(0, d.rvShow.getAdapter().getItemCount());
    }

    @Test
    public void listsDoctorsWithUnansweredConsultationsByHospital() {
        NomesPatientFragment n = page(NomesPatientFragment.class);
        // Seven rows mix three kinds: hospital rows (0 and 4), a column header row (1) and doctor
        // rows (2, 3 and 6), each kind with its own view ids.
        waitFor(() -> n.rvShow.getAdapter().getItemCount() == 7);
        assertEquals("上海市第一人民医院", text(row(n.rvShow, 0), R.id.tv_hos_name));
        assertEquals("客户姓名", text(row(n.rvShow, 1), R.id.tv_name));
        View doc = row(n.rvShow, 2);
        assertEquals("王医生", text(doc, R.id.tv_name));
        assertEquals("图文咨询", text(doc, R.id.tv_type));
        assertEquals("刘医生", text(row(n.rvShow, 3), R.id.tv_name));
        assertEquals("杭州市中医院", text(row(n.rvShow, 4), R.id.tv_hos_name));
        assertEquals("陈医生", text(row(n.rvShow, 6), R.id.tv_name));
    }
}
