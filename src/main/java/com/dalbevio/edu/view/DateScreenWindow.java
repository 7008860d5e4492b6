/*
 * A full-width drop-down popup for picking a date range: a five-column grid of preset period
 * items, start and end date fields, and a search button. The constructor builds the view, fills
 * the preset list for businessType and picks a default chooseType, then wires the click handlers.
 * chooseType is the shared state: grid taps, setChooseType and setCustomDate change it, and
 * setDate turns it into field text computed from systemDate. Taps on the date fields hand the
 * current values to OnItemClickListener; search passes chooseType and both field texts to the one
 * callback matching businessType, then dismisses the popup.
 */
package com.dalbevio.edu.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DateScreenBean;
import com.dalbevio.edu.ui.adapter.DateScreenWindowAdapter;
import com.dalbevio.edu.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DateScreenWindow extends PopupWindow {
    RecyclerView rv_date;
    TextView tv_start_date, tv_end_date;
    TextView tv_search;

    private Activity activity;
    /**
     * Id of the selected preset, compared with DateScreenBean ids; setDate fills the fields for 2,
     * 3 and 6 and leaves them unchanged for any other id.
     */
    private int chooseType;
    private DateScreenWindowAdapter adapter;
    /**
     * Preset items shown in the grid; the adapter is built on this same list, so changed choose
     * flags appear after notifyDataSetChanged.
     */
    private List<DateScreenBean> mList;
    private OnItemClickListener onItemClickListener;
    private ArCallback arCallback;//AR回调
    private CzpCallback czpCallback;//Czp回调
    private SsdmCallback ssdmCallback;//Ssdm回调
    private int businessType;//1 Ssdm，2 AR，3 Czp
    /**
     * Reference date that setDate parses as yyyy-MM-dd to compute every preset range.
     */
    private String systemDate;

    public DateScreenWindow(Activity activity, int businessType, String systemDate) {
        this.activity = activity;
        this.businessType = businessType;
        this.systemDate = systemDate;
        Log.e("system_date:", systemDate);
        // The order is fixed: initData needs rv_date from initView, and initAction needs the
        // adapter created in initData.
        initView();
        initData();
        initAction();
    }

    public void setSsdmCallback(SsdmCallback ssdmCallback) {
        this.ssdmCallback = ssdmCallback;
    }

    /**
     * Marks only the bean whose id equals chooseType, refreshes the grid and recomputes the
     * fields. If no bean has that id, none is marked, but chooseType is still stored and setDate
     * still runs.
     */
    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
        if (mList != null && mList.size() > 0) {
            for (DateScreenBean d : mList) {
                d.setChoose(false);
                if (d.getId() == chooseType) {
                    d.setChoose(true);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setDate();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setArCallback(ArCallback arCallback) {
        this.arCallback = arCallback;
    }

    public void setCzpCallback(CzpCallback czpCallback) {
        this.czpCallback = czpCallback;
    }

    /**
     * Inflates the layout with no parent and sizes the popup to full width, with its height taken
     * from the content.
     */
    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.window_date_screen, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);//取得焦点
        setTouchable(true);//注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        // A background is needed so outside taps can dismiss the popup, as the note above says;
        // showAsDropDown later swaps it for a black ColorDrawable.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);

        rv_date = (RecyclerView) view.findViewById(R.id.rv_date);
        tv_start_date = (TextView) view.findViewById(R.id.tv_start_date);
        tv_end_date = (TextView) view.findViewById(R.id.tv_end_date);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
    }


    private void initAction() {
        // A grid tap only updates chooseType and the field texts; this handler does not change the
        // beans' choose flags.
        adapter.setListener(new DateScreenWindowAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                chooseType = mList.get(position).getId();
                setDate();
            }
        });
        tv_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In AR mode with chooseType 1 or 5 the dates are fixed, so the tap is ignored;
                // setDate greys the fields out for the same case.
                if (businessType == 2 && (chooseType == 5 || chooseType == 1)) {//AR 下类型1或5时日期固定
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.clickStart(chooseType, tv_start_date.getText().toString().trim(), tv_end_date.getText().toString().trim());
                }
            }
        });

        tv_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (businessType == 2 && (chooseType == 5 || chooseType == 1)) {//AR 下类型1或5时日期固定
                    return;
                }
                if (onItemClickListener != null) {
                    // The argument order is swapped relative to clickStart: the tapped field's
                    // text comes first, then the other field's.
                    onItemClickListener.clickEnd(chooseType, tv_end_date.getText().toString().trim(), tv_start_date.getText().toString().trim());
                }
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exactly one callback fires, chosen by businessType. If that callback is unset or
                // the type is unknown, the popup simply closes.
                switch (businessType) {//1 Ssdm，2 AR，3 Czp
                    case 1:
                        if (null != ssdmCallback) {
                            ssdmCallback.callBackSsdm(chooseType, tv_start_date.getText().toString().trim(), tv_end_date.getText().toString().trim());
                        }
                        break;
                    case 2:
                        if (null != arCallback) {
                            arCallback.callBackAr(chooseType, tv_start_date.getText().toString().trim(), tv_end_date.getText().toString().trim());
                        }
                        break;
                    case 3:
                        if (null != czpCallback) {
                            czpCallback.callBackCzp(chooseType, tv_start_date.getText().toString().trim(), tv_end_date.getText().toString().trim());
                        }
                        break;
                    default:
                        break;
                }


                // Goes through the overridden dismiss, which also restores the activity's window
                // alpha.
                dismiss();
            }
        });
    }

    /**
     * Each create method fills mList and sets the default chooseType, so the setDate call at the
     * end shows that default range. An unknown businessType leaves the list empty and chooseType
     * at 0, so the fields stay blank.
     */
    private void initData() {
        mList = new ArrayList<>();
        switch (businessType) {//1 Ssdm，2 AR，3 Czp
            case 1:
                createSsdmOrCzpData();
                break;
            case 2:
                createArData();
                break;
            case 3:
                createSsdmOrCzpData();
                break;
            default:
                break;
        }

        // Five columns per row, so the three Ssdm/Czp presets fit on one row.
        rv_date.setLayoutManager(new GridLayoutManager(activity, 5));
        adapter = new DateScreenWindowAdapter(activity, mList);
        rv_date.setAdapter(adapter);
        setDate();
    }

    /**
     * The default is id 2. Id 9 has no computed range; its fields are filled only through
     * setCustomDate.
     */
    private void createSsdmOrCzpData() {
        chooseType = 2;
        mList.add(new DateScreenBean(2, "本月", false));
        mList.add(new DateScreenBean(3, "上月", false));
        mList.add(new DateScreenBean(9, "自定义", false));
    }


    /**
     * AR offers only id 6, which shows the month of systemDate in both fields.
     */
    private void createArData() {
        chooseType = 6;
        mList.add(new DateScreenBean(6, "统计月", false));
    }

    /**
     * Switches to id 9, marks that bean, and writes date into the start field when type is 1 or
     * the end field when type is 2; any other type only changes the selection. Because chooseType
     * is now 9, a later setDate leaves the written text in place.
     */
    public void setCustomDate(int type, String date) {
        chooseType = 9;
        if (mList != null && mList.size() > 0) {
            for (DateScreenBean d : mList) {
                d.setChoose(false);
                if (d.getId() == 9) {
                    d.setChoose(true);
                }
            }
        }
        adapter.notifyDataSetChanged();

        if (1 == type) {
            if (null != tv_start_date) {
                tv_start_date.setText(date);
            }
        } else if (2 == type) {
            if (null != tv_end_date) {
                tv_end_date.setText(date);
            }
        }
    }

    /**
     * Like setCustomDate, but marks bean id 6 and leaves chooseType unchanged.
     */
    public void setStatisticaMonth(int type, String date) {

        if (mList != null && mList.size() > 0) {
            for (DateScreenBean d : mList) {
                d.setChoose(false);
                if (d.getId() == 6) {
                    d.setChoose(true);
                }
            }
        }


        adapter.notifyDataSetChanged();

        if (1 == type) {
            if (null != tv_start_date) {
                tv_start_date.setText(date);
            }
        } else if (2 == type) {
            if (null != tv_end_date) {
                tv_end_date.setText(date);
            }
        }
    }


    /**
     * First styles both fields, then fills them from systemDate. Cases 2 and 3 use the DateUtils
     * month start and end helpers with yyyy-MM-dd; case 6 converts systemDate from yyyy-MM-dd to
     * yyyy-MM for both fields.
     */
    private void setDate() {

        // The fixed AR case gets a grey background and black text to match its ignored taps; every
        // other case gets the outlined style with coloured text.
        if (businessType == 2 && (chooseType == 5 || chooseType == 1)) {//AR 下类型1或5时日期固定
            tv_start_date.setBackgroundResource(R.drawable.bg_f5f5f5_corner_4);
            tv_end_date.setBackgroundResource(R.drawable.bg_f5f5f5_corner_4);
            tv_start_date.setTextColor(Color.BLACK);
            tv_end_date.setTextColor(Color.BLACK);
        } else {
            tv_start_date.setBackgroundResource(R.drawable.bg_ffffff_line_00bcd4_corner_4);
            tv_end_date.setBackgroundResource(R.drawable.bg_ffffff_line_00bcd4_corner_4);
            tv_start_date.setTextColor(activity.getResources().getColor(R.color.color_00bcd4));
            tv_end_date.setTextColor(activity.getResources().getColor(R.color.color_00bcd4));
        }


        switch (chooseType) {
            case 2://本月
                tv_start_date.setText(DateUtils.getThisMonthStartDay(systemDate, "yyyy-MM-dd"));
                tv_end_date.setText(DateUtils.getThisMonthEndDay(systemDate, "yyyy-MM-dd"));
                break;
            case 3://上月
                tv_start_date.setText(DateUtils.getLastMonthStartDay(systemDate, "yyyy-MM-dd"));
                tv_end_date.setText(DateUtils.getLastMonthEndDay(systemDate, "yyyy-MM-dd"));
                break;
            case 6://统计月
                tv_start_date.setText(DateUtils.dateConvert(systemDate, "yyyy-MM-dd", "yyyy-MM"));
                tv_end_date.setText(DateUtils.dateConvert(systemDate, "yyyy-MM-dd", "yyyy-MM"));
                break;
            // Id 9 and any other id keep whatever text the fields already hold.
            default:
                break;
        }

        Log.e("chooseType:", chooseType + "   " + tv_start_date.getText().toString() + "     " + tv_end_date.getText().toString());
    }

    /**
     * The search callbacks each receive the selected preset id plus the trimmed start and end
     * field texts.
     */
    public interface ArCallback {
        void callBackAr(int statitsticalType, String ELGST_EXCP_START, String ELGST_EXCP_END);
    }

    public interface CzpCallback {
        void callBackCzp(int czpCzpDate, String ELGST_EXCP_START, String ELGST_EXCP_END);
    }

    public interface SsdmCallback {
        void callBackSsdm(int ssdmDate, String ELGST_EXCP_START, String ELGST_EXCP_END);
    }

    /**
     * Receives date-field taps with the current preset id, the tapped field's text and the other
     * field's text.
     */
    public interface OnItemClickListener {
        void clickStart(int chooseType, String startDate, String otherDate);

        void clickEnd(int chooseType, String endDate, String otherDate);
    }


    /**
     * The screen is dimmed only when the popup is shown through this drop-down call; other show
     * methods skip addBackground.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        addBackground();
    }

    // 设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

        // This alpha applies to the whole activity window, not the popup: 0.4 from addBackground
        // dims the screen, and 1.0 from dismiss restores it.
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * Dismiss方法
     */
    @Override
    public void dismiss() {
        // Every call to dismiss, including the one made after search, restores full opacity after
        // the popup closes.
        super.dismiss();
        // 当PopupWindow消失时，恢复透明度
        backgroundAlpha(1.0f);
    }

    // 添加灰色背景
    private void addBackground() {
        // Replaces the background set in initView with black before dimming the activity.
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        setBackgroundDrawable(dw);
        backgroundAlpha(0.4f);
    }
}
