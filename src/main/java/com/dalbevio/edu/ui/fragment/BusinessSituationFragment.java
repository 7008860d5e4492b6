/*
 * Shows one of three business lists (SSDM, AR, CZP) in a single fragment, where the bottom buttons
 * pick the list and the two dropdown windows pick the filters. For the active type, getData
 * requests rows from BusinessConfig for the current date range and stores the whole response in
 * that type's "All" list. The matching screen*Data method then rebuilds the "Show" list from it by
 * search text, visit state and, for SSDM only, the zero conditions, sorts it and toggles the empty
 * view. The filter fields are shared by every type, and switching type runs resetScreen before
 * setScreenUI and getData so the defaults are in place before the header text and the request use
 * them. initEvent sets click listeners on the adapters, so it needs initData to have created them
 * first.
 */
package com.dalbevio.edu.ui.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.CRMApplication;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BusinessArBean;
import com.dalbevio.edu.data.BusinessCzpBean;
import com.dalbevio.edu.data.BusinessSsdmBean;
import com.dalbevio.edu.data.ConditionalScreenBean;
import com.dalbevio.edu.data.GetBusinessArResult;
import com.dalbevio.edu.data.GetBusinessCzpResult;
import com.dalbevio.edu.data.GetBusinessSsdmResult;
import com.dalbevio.edu.okhttp.task.BusinessConfig;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.adapter.BusinessArAdapter;
import com.dalbevio.edu.ui.adapter.BusinessCzpAdapter;
import com.dalbevio.edu.ui.adapter.BusinessSsdmAdapter;
import com.dalbevio.edu.ui.business.BusinessDetailActivity;
import com.dalbevio.edu.utils.DatePickerUtils;
import com.dalbevio.edu.utils.DateUtils;
import com.dalbevio.edu.view.ConditionalScreenWindow;
import com.dalbevio.edu.view.DateScreenWindow;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//业务情况
public class BusinessSituationFragment extends BaseFragment {

    @BindView(R.id.tv_screening_conditions)
    TextView tv_screening_conditions;
    @BindView(R.id.tv_other_screen)
    TextView tv_other_screen;
    @BindView(R.id.tv_other_screen_title)
    TextView tv_other_screen_title;
    @BindView(R.id.rl_time_screening)
    RelativeLayout rl_time_screening;
    @BindView(R.id.tv_time_screening)
    TextView tv_time_screening;
    @BindView(R.id.iv_time_screening)
    ImageView iv_time_screening;
    @BindView(R.id.rl_conditional_screening)
    RelativeLayout rl_conditional_screening;
    @BindView(R.id.tv_conditional_screening)
    TextView tv_conditional_screening;
    @BindView(R.id.iv_conditional_screening)
    ImageView iv_conditional_screening;
    @BindView(R.id.tv_visit_state)
    TextView tv_visit_state;
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    @BindView(R.id.ll_other_screen)
    LinearLayout ll_other_screen;

    /**
     * Holds the row count of the list on screen plus a suffix; only the screen*Data methods write
     * it, after they refill their Show list.
     */
    @BindView(R.id.tv_qualified_quantity)
    TextView tv_qualified_quantity;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Empty-state view: each screen*Data method shows it when its Show list ends up empty, and
     * setBottomButtonUI hides it on every type switch until new data has been filtered.
     */
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    /**
     * Container for the SSDM headers and list; setBottomButtonUI only hides the other types'
     * containers, so this one becomes visible only when screenSsdmData finds at least one row.
     */
    @BindView(R.id.ll_ssdm)
    LinearLayout ll_ssdm;
    /**
     * The three SSDM headers each toggle their own direction flag and make their column the
     * primary sort key; the matching arrow images are refreshed by setSsdmSortUI.
     */
    @BindView(R.id.con_ssdm_new)
    ConstraintLayout con_ssdm_new;
    @BindView(R.id.iv_ssdm_new_order)
    ImageView iv_ssdm_new_order;
    @BindView(R.id.con_consultant)
    ConstraintLayout con_consultant;
    @BindView(R.id.iv_consultant_order)
    ImageView iv_consultant_order;
    @BindView(R.id.con_medicine)
    ConstraintLayout con_medicine;
    @BindView(R.id.iv_medicine_order)
    ImageView iv_medicine_order;

    @BindView(R.id.ll_ar)
    LinearLayout ll_ar;
    @BindView(R.id.con_purchase_volume)
    ConstraintLayout con_purchase_volume;
    @BindView(R.id.iv_purchase_volume_order)
    ImageView iv_purchase_volume_order;

    @BindView(R.id.ll_czp)
    LinearLayout ll_czp;
    @BindView(R.id.con_czp_new)
    ConstraintLayout con_czp_new;
    @BindView(R.id.iv_czp_new_order)
    ImageView iv_czp_new_order;

    /**
     * Bottom buttons that switch businessType; setBottomButtonUI swaps their background and icon
     * to mark which one is active.
     */
    @BindView(R.id.rl_ssdm)
    RelativeLayout rl_ssdm;
    @BindView(R.id.rl_ar)
    RelativeLayout rl_ar;
    @BindView(R.id.rl_czp)
    RelativeLayout rl_czp;
    @BindView(R.id.iv_ssdm)
    ImageView iv_ssdm;
    @BindView(R.id.iv_ar)
    ImageView iv_ar;
    @BindView(R.id.iv_czp)
    ImageView iv_czp;

    /**
     * Each RecyclerView gets its adapter in initData, built from the matching Show list, and that
     * list object is never reassigned afterwards: it is cleared and refilled in place before
     * notifyDataSetChanged.
     */
    @BindView(R.id.rv_ssdm)
    RecyclerView rv_ssdm;
    private BusinessSsdmAdapter ssdmAdapter;

    @BindView(R.id.rv_ar)
    RecyclerView rv_ar;
    private BusinessArAdapter arAdapter;

    @BindView(R.id.rv_czp)
    RecyclerView rv_czp;
    private BusinessCzpAdapter czpAdapter;

    /**
     * Created only when it is first opened and set back to null by resetScreen, so after a type
     * switch the next open builds a window with the new businessType.
     */
    private DateScreenWindow dateScreenWindow;//时间筛选弹窗
    private ConditionalScreenWindow conditionalScreenWindow;//条件筛选弹窗

    //筛选条件
    private String startDate;
    /**
     * startDate and endDate hold the day range as yyyy-MM-dd text for SSDM and CZP, and for AR
     * when a non-month choice is made; the AR month path sets both to empty strings.
     */
    private String endDate;
    /**
     * The month pair is written only on the AR path, in resetScreen and in the AR callback; that
     * callback sets it to empty strings whenever a day range is chosen instead.
     */
    private String startMonth;//月份
    private String endMonth;//月份
    /**
     * The choice code reported by DateScreenWindow and passed back to setChooseType on the next
     * open; resetScreen sets 2 for SSDM and CZP and 6 for AR, and 6 is the value that switches the
     * code to month handling.
     */
    private int dateScreenType;
    /**
     * Empty means no text filter; it is set only from non-empty trimmed input on the search button
     * or the keyboard search action, and reset to empty when the box is cleared.
     */
    private String searchContent;
    /**
     * When both visit flags are true, or both are false, visitedScreenRemove keeps every row; only
     * a single true flag filters the list.
     */
    private boolean visited;
    private boolean notVisited;
    //other screening
    private boolean newZero;
    private boolean consultZero;
    private boolean medicineZero;

    /**
     * These values act as switch keys throughout the fragment and are also passed to both screen
     * windows and to BusinessDetailActivity.
     */
    public static final int BUSINESS_TYPE_SSDM = 1;//上市前，ssdm
    public static final int BUSINESS_TYPE_AR = 2;//ar
    public static final int BUSINESS_TYPE_CZP = 3;//处置品，czp
    /**
     * Set to SSDM in initData and changed only by the bottom buttons; the request, the filter, the
     * header text and the window setup all branch on it.
     */
    private int businessType;//业务情况类型

    /**
     * Only one picker is kept; showDatePicker closes a visible one before building the next.
     */
    private DatePickerUtils datePickerUtils;

    /**
     * The All list is the last successful server response, replaced wholesale on each fetch; the
     * Show list is always derived from it, so local filtering never needs a new request.
     */
    private List<BusinessSsdmBean> mListSsdmShow;//ssdm展示数据
    private List<BusinessSsdmBean> mListSsdmAll;//ssdm全量数据
    /**
     * The priority picks which SSDM count is the primary sort key; ssdmSort falls back to the
     * remaining two counts in a fixed order, then to doctor_id.
     */
    public static final int SSDM_SORT_PRIORITY_NEW = 0;
    public static final int SSDM_SORT_PRIORITY_CONSULT = 1;
    public static final int SSDM_SORT_PRIORITY_MEDICINE = 2;
    private int ssdmSortPriority;
    /**
     * true means ascending. Each column keeps its own direction, and that direction also applies
     * when the column is used as a tie-breaker.
     */
    private boolean ssdmNewIsAscending;
    private boolean ssdmConsultantIsAscending;
    private boolean ssdmMedicineIsAscending;

    private List<BusinessArBean> mListArShow;//ar展示数据
    private List<BusinessArBean> mListArAll;//ar全量数据
    private boolean arPurchaseVolumeIsAscending;//数量默认升序

    private List<BusinessCzpBean> mListCzpShow;//czp展示数据
    private List<BusinessCzpBean> mListCzpAll;//czp全量数据
    /**
     * Direction for the CZP register_count sort, toggled by its header and reset to ascending by
     * resetScreen.
     */
    private boolean czpNewIsAscending;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_business_situation;
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //上市前SSDM
        rl_ssdm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // businessType must be set first, because setBottomButtonUI, resetScreen,
                // setScreenUI and getData all branch on it; resetScreen runs before setScreenUI so
                // the header shows the new type's default range.
                businessType = BUSINESS_TYPE_SSDM;
                setBottomButtonUI();
                //重置
                resetScreen();
                //时间筛选结果显示
                setScreenUI();

                getData();
            }
        });
        //AR
        rl_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as SSDM; resetScreen gives AR a month range and empty day strings,
                // which getArData then sends.
                businessType = BUSINESS_TYPE_AR;
                setBottomButtonUI();
                //重置
                resetScreen();
                //时间筛选结果显示
                setScreenUI();

                getData();
            }
        });
        //处置品
        rl_czp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                businessType = BUSINESS_TYPE_CZP;
                setBottomButtonUI();
                //重置
                resetScreen();
                //时间筛选结果显示
                setScreenUI();

                getData();
            }
        });
        //搜索
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only an emptied box does anything here; typing text does not filter until the search
            // button or keyboard action. searchContent is cleared for every type, but only the
            // SSDM list is filtered again at once.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    searchContent = "";
                    if (businessType == BUSINESS_TYPE_SSDM) {
                        screenSsdmData();
                    }
                }
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored, so the button cannot clear a search;
                // emptying the box through the TextWatcher does that.
                if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    searchContent = et_search.getText().toString().trim();

                    //筛选数据
                    screenData();
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the search action and returns true to consume it; any other action
                // returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The window token comes from the currently focused view, so hiding the
                    // keyboard is skipped when nothing has focus.
                    if (imm.isActive() && getActivity().getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        searchContent = et_search.getText().toString().trim();

                        //筛选数据
                        screenData();
                    }
                    return true;
                }
                return false;
            }
        });
        //时间筛选
        rl_time_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗
                showDateScreenWindow();
            }
        });
        //条件筛选
        rl_conditional_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗
                showConditionalScreenWindow();
            }
        });

        // Flips this column's direction, refreshes all three arrows, makes the column primary and
        // re-sorts the Show list in place; no filtering or request happens. Example: two rows with
        // register counts 3 and 5 swap order after one tap.
        con_ssdm_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ssdmNewIsAscending){
                    ssdmNewIsAscending = false;
                }else {
                    ssdmNewIsAscending = true;
                }
                setSsdmSortUI();

                ssdmSortPriority = SSDM_SORT_PRIORITY_NEW;
                ssdmSort();
                ssdmAdapter.notifyDataSetChanged();
            }
        });
        con_consultant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ssdmConsultantIsAscending){
                    ssdmConsultantIsAscending = false;
                }else {
                    ssdmConsultantIsAscending = true;
                }
                setSsdmSortUI();

                ssdmSortPriority = SSDM_SORT_PRIORITY_CONSULT;
                ssdmSort();
                ssdmAdapter.notifyDataSetChanged();
            }
        });
        con_medicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ssdmMedicineIsAscending){
                    ssdmMedicineIsAscending = false;
                }else {
                    ssdmMedicineIsAscending = true;
                }
                setSsdmSortUI();

                ssdmSortPriority = SSDM_SORT_PRIORITY_MEDICINE;
                ssdmSort();
                ssdmAdapter.notifyDataSetChanged();
            }
        });

        // AR has a single sort column, so there is no priority, only a direction toggle before
        // re-sorting mListArShow in place.
        con_purchase_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arPurchaseVolumeIsAscending){
                    arPurchaseVolumeIsAscending = false;
                }else {
                    arPurchaseVolumeIsAscending = true;
                }
                setArSortUI();
                arSort();
                arAdapter.notifyDataSetChanged();
            }
        });


        // CZP sorts by register_count; the tap flips the direction and re-sorts mListCzpShow
        // without filtering again.
        con_czp_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (czpNewIsAscending){
                    czpNewIsAscending = false;
                }else {
                    czpNewIsAscending = true;
                }
                setCzpSortUI();
                czpSort();
                czpAdapter.notifyDataSetChanged();
            }
        });

        //点击事件
        ssdmAdapter.setOnItemClickListener(new BusinessSsdmAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                //跳转业务情况详情
                BusinessDetailActivity.openSsdmDetail(getContext(),businessType,startDate,endDate,mListSsdmShow.get(position).getDoctor_id(),mListSsdmShow.get(position).getDoctor_name(),mListSsdmShow.get(position).getHospital_name());
            }
        });

        arAdapter.setOnItemClickListener(new BusinessArAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                //跳转业务情况详情
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)){
                    BusinessDetailActivity.openArDetail(getContext(),businessType,false,startDate,endDate,mListArShow.get(position).getHospital_id(),mListArShow.get(position).getHospital_name());
                }else if (!TextUtils.isEmpty(startMonth) && !TextUtils.isEmpty(endMonth)){
                    BusinessDetailActivity.openArDetail(getContext(),businessType,true,startMonth,endMonth,mListArShow.get(position).getHospital_id(),mListArShow.get(position).getHospital_name());
                }
            }
        });

        // The CZP detail gets the current day range together with the tapped row's doctor,
        // hospital and tag name.
        czpAdapter.setOnItemClickListener(new BusinessCzpAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                //跳转业务情况详情
                BusinessDetailActivity.openCzpDetail(getContext(),businessType,startDate,endDate,mListCzpShow.get(position).getDoctor_id(),mListCzpShow.get(position).getDoctor_name(),mListCzpShow.get(position).getHospital_name(),mListCzpShow.get(position).getCim_tag_name());
            }
        });

    }

    /**
     * Highlights the time button, closes an open window and creates the window if needed. It then
     * restores the saved choice and sets fresh callbacks on every open. The window hangs below
     * ll_screen, and its dismiss listener restores the plain button style.
     */
    private void showDateScreenWindow() {
        //设置点击效果
        rl_time_screening.setBackgroundResource(R.drawable.bg_00bcd4_round_55);
        tv_time_screening.setTextColor(getResources().getColor(R.color.white));
        iv_time_screening.setImageResource(R.mipmap.icon_screen_checked);

        // Dismissing first lets the same window be shown again below ll_screen with the updated
        // state.
        if (dateScreenWindow != null && dateScreenWindow.isShowing()) {
            dateScreenWindow.dismiss();
        }

        // Built only when null; since resetScreen clears the field on a type switch, the
        // businessType given to the constructor matches the active type.
        if (null == dateScreenWindow) {
            dateScreenWindow = new DateScreenWindow(getActivity(), businessType, CRMApplication.system_date);
        }

        //设置选中
        dateScreenWindow.setChooseType(dateScreenType);
        // Only AR keeps a separate month range, so it is pushed into the window's start (1) and
        // end (2) month slots before showing.
        if (businessType == BUSINESS_TYPE_AR) {
            dateScreenWindow.setStatisticaMonth(1, startMonth);
            dateScreenWindow.setStatisticaMonth(2, endMonth);
        }
        // The date range is part of the server request, so a new choice triggers getData instead
        // of only filtering the current list again.
        dateScreenWindow.setSsdmCallback(new DateScreenWindow.SsdmCallback() {
            @Override
            public void callBackSsdm(int type, String start, String end) {
                //赋值
                dateScreenType = type;
                startDate = start;
                endDate = end;
                Log.e("时间筛选，ssdm:",startDate+"   "+endDate);

                //时间筛选结果显示
                setScreenUI();

                getData();
            }
        });
        // Code 6 stores the months and clears the days, and any other code does the opposite. This
        // keeps exactly one pair non-empty, which getArData, setScreenUI and the AR item click
        // rely on when they choose between the two.
        dateScreenWindow.setArCallback(new DateScreenWindow.ArCallback() {
            @Override
            public void callBackAr(int type, String start, String end) {
                //赋值
                dateScreenType = type;
                if (dateScreenType == 6) {
                    startDate = "";
                    endDate = "";
                    startMonth = start;
                    endMonth = end;
                } else {
                    startDate = start;
                    endDate = end;
                    startMonth = "";
                    endMonth = "";
                }
                Log.e("时间筛选，zr:",startDate+"   "+endDate);

                //时间筛选结果显示
                setScreenUI();

                getData();
            }
        });
        dateScreenWindow.setCzpCallback(new DateScreenWindow.CzpCallback() {
            @Override
            public void callBackCzp(int type, String start, String end) {
                //赋值
                dateScreenType = type;
                startDate = start;
                endDate = end;
                Log.e("时间筛选，czp:",startDate+"   "+endDate);

                //时间筛选结果显示
                setScreenUI();

                getData();
            }
        });
        // Type 1 marks a start pick and 2 an end pick; the argument order differs so
        // showDatePicker gets the bound to compare against in endLimit for a start pick and in
        // startLimit for an end pick.
        dateScreenWindow.setOnItemClickListener(new DateScreenWindow.OnItemClickListener() {
            @Override
            public void clickStart(int type, String start, String end) {
                showDatePicker(1, type, start, "", end);
            }

            @Override
            public void clickEnd(int type, String start, String end) {
                showDatePicker(2, type, start, end, "");
            }
        });
        // Runs whenever the window closes, whether by the user or by the dismiss call above, and
        // puts the time button back to its unselected look.
        dateScreenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复效果
                rl_time_screening.setBackgroundResource(R.drawable.bg_ffffff_corner_20);
                tv_time_screening.setTextColor(getResources().getColor(R.color.color_888888));
                iv_time_screening.setImageResource(R.mipmap.icon_screen_unchecked);
            }
        });

        dateScreenWindow.showAsDropDown(ll_screen);
    }

    /**
     * Mirrors showDateScreenWindow for visit and zero conditions. The current flags are pushed
     * into the window on every open, because the window may be reused after the flags have
     * changed.
     */
    private void showConditionalScreenWindow() {
        //设置点击效果
        rl_conditional_screening.setBackgroundResource(R.drawable.bg_00bcd4_round_55);
        tv_conditional_screening.setTextColor(getResources().getColor(R.color.white));
        iv_conditional_screening.setImageResource(R.mipmap.icon_screen_checked);

        if (conditionalScreenWindow != null && conditionalScreenWindow.isShowing()) {
            conditionalScreenWindow.dismiss();
        }

        if (null == conditionalScreenWindow) {
            // Built only when null; resetScreen clears it on a type switch, so the businessType
            // and flags given here come from the new type's defaults.
            conditionalScreenWindow = new ConditionalScreenWindow(getActivity(), businessType, visited, notVisited);
        }

        //是否拜访
        conditionalScreenWindow.setVisitedChooseState(visited, notVisited);

        //其他筛选条件
        if (businessType == BUSINESS_TYPE_SSDM) {
            // Order matters: the callback reads index 0 as new, 1 as consult and 2 as medicine, so
            // these three entries must stay in this order.
            List<ConditionalScreenBean> otherBeans = new ArrayList<>();
            otherBeans.add(new ConditionalScreenBean("新患ZERO", newZero));
            otherBeans.add(new ConditionalScreenBean("咨询ZERO", consultZero));
            otherBeans.add(new ConditionalScreenBean("延续用药ZERO", medicineZero));
            conditionalScreenWindow.setOtherChooseState(otherBeans);
        }

        conditionalScreenWindow.setCallback(new ConditionalScreenWindow.Callback() {
            @Override
            public void callBack(List<ConditionalScreenBean> visitedStates, List<ConditionalScreenBean> otherStates) {
                //是否拜访
                if (visitedStates != null && visitedStates.size() == 2) {
                    visited = visitedStates.get(0).isChoose();
                    notVisited = visitedStates.get(1).isChoose();
                }
                //其他筛选条件
                if (businessType == BUSINESS_TYPE_SSDM) {
                    if (otherStates != null && otherStates.size() == 3) {
                        newZero = otherStates.get(0).isChoose();
                        consultZero = otherStates.get(1).isChoose();
                        medicineZero = otherStates.get(2).isChoose();
                    }
                }


                //时间筛选结果显示
                setScreenUI();

                //筛选结果
                switch (businessType) {
                    case BUSINESS_TYPE_SSDM:
                        screenSsdmData();
                        break;
                    case BUSINESS_TYPE_CZP:
                        screenCzpData();
                        break;
                    case BUSINESS_TYPE_AR:
                        screenArData();
                        break;
                }
            }
        });
        conditionalScreenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复效果
                rl_conditional_screening.setBackgroundResource(R.drawable.bg_ffffff_corner_20);
                tv_conditional_screening.setTextColor(getResources().getColor(R.color.color_888888));
                iv_conditional_screening.setImageResource(R.mipmap.icon_screen_unchecked);
            }
        });

        conditionalScreenWindow.showAsDropDown(ll_screen);
    }

    /**
     * Opens a day or month picker for the window's custom range. A picked value is checked against
     * the system date and against the other bound, and if it passes it is written back into the
     * window only. The fragment's own date fields change later, when the window reports its choice
     * through a callback.
     */
    private void showDatePicker(int type, int chooseType, String limit, String startLimit, String endLimit) {
        if (datePickerUtils != null && datePickerUtils.isShow()) {
            datePickerUtils.close();
        }

        // DatePickerUtils gets mode 1 when chooseType is 6 and mode 0 otherwise, together with the
        // limit value.
        if (chooseType == 6) {//月份
            datePickerUtils = new DatePickerUtils(getActivity(), 1, limit);
        } else {
            datePickerUtils = new DatePickerUtils(getActivity(), 0, limit);
        }

        datePickerUtils.setLisinter(time -> {
            Log.e("datePickerUtils: ", time);

            if (chooseType == 6) {//月份
                try {
                    // A month pick is rejected with a toast when DateUtils.daysBetween, under the
                    // yyyy-MM pattern, reports more than 70 between it and the system date.
                    if (DateUtils.daysBetween(time,CRMApplication.system_date,"yyyy-MM") > 70){
                        Toasty.normal(getContext(), "只展示3个月内的数据").show();
                        return;
                    }
                } catch (ParseException e) {
                    // A value that does not parse under the pattern is not handled here; the
                    // ParseException is rethrown as an unchecked RuntimeException.
                    throw new RuntimeException(e);
                }

                try {
                    // diff stays 0 for a type other than 1 or 2, which passes the check. For a
                    // start pick the value is compared with endLimit, for an end pick startLimit
                    // is compared with it, and a negative result rejects the pick.
                    int diff = 0;
                    if (type==1){
                        diff = DateUtils.daysBetween(time,endLimit,"yyyy-MM");
                    }else if (type==2){
                        diff = DateUtils.daysBetween(startLimit,time,"yyyy-MM");
                    }
                    if (diff < 0){
                        Toasty.normal(getContext(), "截止时间不可早于起始时间").show();
                        return;
                    }
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }

                if (dateScreenWindow != null) {
                    // The accepted month is passed through dateConvert with the same input and
                    // output pattern before it is stored in slot 1 (start) or 2 (end).
                    dateScreenWindow.setStatisticaMonth(type, DateUtils.dateConvert(time, "yyyy-MM", "yyyy-MM"));
                }
            } else {
                try {
                    // The day path uses the same check with the yyyy-MM-dd pattern and a limit of
                    // 90.
                    if (DateUtils.daysBetween(time,CRMApplication.system_date,"yyyy-MM-dd") > 90){
                        Toasty.normal(getContext(), "只展示3个月内的数据").show();
                        return;
                    }
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }

                try {
                    int diff = 0;
                    if (type==1){
                        diff = DateUtils.daysBetween(time,endLimit,"yyyy-MM-dd");
                    }else if (type==2){
                        diff = DateUtils.daysBetween(startLimit,time,"yyyy-MM-dd");
                    }
                    if (diff < 0){
                        Toasty.normal(getContext(), "截止时间不可早于起始时间").show();
                        return;
                    }
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }

                if (dateScreenWindow != null) {
                    // Stores the accepted day in the window's start (1) or end (2) slot; the
                    // fragment's fields are not touched until the window's callback fires.
                    dateScreenWindow.setCustomDate(type, time);
                }
            }
        });
        datePickerUtils.show();
    }

    /**
     * Rebuilds the header from the current fields. For AR the day range wins when startDate is
     * non-empty, otherwise the month range is shown, and when both are empty the previous text
     * stays. Other types always print the day range.
     */
    private void setScreenUI() {
        //时间范围
        if (businessType == BUSINESS_TYPE_AR) {
            if (!TextUtils.isEmpty(startDate)) {
                tv_screening_conditions.setText(startDate + "~" + endDate);
            } else if (!TextUtils.isEmpty(startMonth)) {
                tv_screening_conditions.setText(startMonth + "~" + endMonth);
            }
        } else {
            tv_screening_conditions.setText(startDate + "~" + endDate);
        }
        //是否拜访
        StringBuilder visitedTitle = new StringBuilder();
        if (visited) {
            visitedTitle.append("已拜访");
        }
        if (notVisited) {
            if (!TextUtils.isEmpty(visitedTitle.toString())) {
                visitedTitle.append("，");
            }
            visitedTitle.append("未拜访");
        }
        tv_visit_state.setText(visitedTitle.toString());
        //其他筛选条件
        switch (businessType) {
            case BUSINESS_TYPE_SSDM:
                // Only SSDM shows the zero row. Labels are joined the same way, and the whole row
                // is hidden when no zero condition is selected.
                StringBuilder otherTitle = new StringBuilder();
                if (newZero) {
                    otherTitle.append("新患ZERO");
                }
                if (consultZero) {
                    if (!TextUtils.isEmpty(otherTitle.toString())) {
                        otherTitle.append("，");
                    }
                    otherTitle.append("咨询ZERO");
                }
                if (medicineZero) {
                    if (!TextUtils.isEmpty(otherTitle.toString())) {
                        otherTitle.append("，");
                    }
                    otherTitle.append("延续用药ZERO");
                }
                if (!TextUtils.isEmpty(otherTitle.toString().trim())) {
                    ll_other_screen.setVisibility(View.VISIBLE);
                    tv_other_screen_title.setText("ZERO：");
                    tv_other_screen.setText(otherTitle.toString());
                } else {
                    ll_other_screen.setVisibility(View.GONE);
                }
                break;
            case BUSINESS_TYPE_CZP:
                ll_other_screen.setVisibility(View.GONE);
                break;
            case BUSINESS_TYPE_AR:
                ll_other_screen.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets the active type's default date range and choice code, then resets the search, visit,
     * zero and sort state shared by all types. For SSDM and CZP the month fields are left as they
     * were.
     */
    private void resetScreen() {
        switch (businessType) {
            case BUSINESS_TYPE_SSDM:
                //时间
                dateScreenType = 2;
                startDate = DateUtils.getThisMonthStartDay(CRMApplication.system_date, "yyyy-MM-dd");
                endDate = DateUtils.getThisMonthEndDay(CRMApplication.system_date, "yyyy-MM-dd");
                break;
            case BUSINESS_TYPE_AR:
                //时间
                dateScreenType = 6;
                startDate = "";
                endDate = "";
                startMonth = DateUtils.dateConvert(CRMApplication.system_date, "yyyy-MM-dd", "yyyy-MM");
                endMonth = DateUtils.dateConvert(CRMApplication.system_date, "yyyy-MM-dd", "yyyy-MM");
                Log.e("resetScreen:",startDate+"   "+endDate);
                break;
            case BUSINESS_TYPE_CZP:
                //时间
                dateScreenType = 2;
                startDate = DateUtils.getThisMonthStartDay(CRMApplication.system_date, "yyyy-MM-dd");
                endDate = DateUtils.getThisMonthEndDay(CRMApplication.system_date, "yyyy-MM-dd");
                break;
        }
        //搜索
        et_search.setText("");
        searchContent = "";
        //是否拜访、其他筛选
        visited = true;
        notVisited = true;
        newZero = true;
        consultZero = true;
        medicineZero = true;

        //排序
        ssdmSortPriority = SSDM_SORT_PRIORITY_NEW;
        ssdmNewIsAscending = true;
        ssdmConsultantIsAscending = true;
        ssdmMedicineIsAscending = true;

        arPurchaseVolumeIsAscending = true;
        czpNewIsAscending = true;

        // Dropping both windows makes the next open build new ones with the current businessType
        // and flags instead of reusing a window set up for another type.
        dateScreenWindow = null;
        conditionalScreenWindow = null;
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();

        Log.e("system_date:  ",CRMApplication.system_date);

        businessType = BUSINESS_TYPE_SSDM;

        // The lists are created once here and only cleared and refilled later, so every holder of
        // these references keeps seeing current rows.
        mListSsdmShow = new ArrayList<>();
        mListSsdmAll = new ArrayList<>();
        mListArShow = new ArrayList<>();
        mListArAll = new ArrayList<>();
        mListCzpShow = new ArrayList<>();
        mListCzpAll = new ArrayList<>();

        //重置
        resetScreen();

        rv_ssdm.setLayoutManager(new LinearLayoutManager(getContext()));
        ssdmAdapter = new BusinessSsdmAdapter(getContext(), mListSsdmShow);
        rv_ssdm.setAdapter(ssdmAdapter);

        rv_ar.setLayoutManager(new LinearLayoutManager(getContext()));
        arAdapter = new BusinessArAdapter(getContext(), mListArShow);
        rv_ar.setAdapter(arAdapter);

        rv_czp.setLayoutManager(new LinearLayoutManager(getContext()));
        czpAdapter = new BusinessCzpAdapter(getContext(), mListCzpShow);
        rv_czp.setAdapter(czpAdapter);

        setScreenUI();
    }

    /**
     * 业务转换时,按钮数据
     */
    private void setBottomButtonUI() {
        switch (businessType) {
            case BUSINESS_TYPE_SSDM:
                rl_nodata.setVisibility(View.GONE);
                ll_ar.setVisibility(View.GONE);
                ll_czp.setVisibility(View.GONE);

                rl_ssdm.setBackgroundResource(R.drawable.bg_1cd8df_to_02aed3);
                rl_ar.setBackgroundResource(R.drawable.bg_f5f5f5_corner_6);
                rl_czp.setBackgroundResource(R.drawable.bg_f5f5f5_corner_6);

                iv_ssdm.setImageResource(R.mipmap.icon_ssdm_checked);
                iv_ar.setImageResource(R.mipmap.icon_ar_unchecked);
                iv_czp.setImageResource(R.mipmap.icon_czp_unchecked);
                break;
            case BUSINESS_TYPE_AR:
                rl_nodata.setVisibility(View.GONE);
                ll_ssdm.setVisibility(View.GONE);
                ll_czp.setVisibility(View.GONE);

                rl_ssdm.setBackgroundResource(R.drawable.bg_f5f5f5_corner_6);
                rl_ar.setBackgroundResource(R.drawable.bg_1cd8df_to_02aed3);
                rl_czp.setBackgroundResource(R.drawable.bg_f5f5f5_corner_6);

                iv_ssdm.setImageResource(R.mipmap.icon_ssdm_unchecked);
                iv_ar.setImageResource(R.mipmap.icon_ar_checked);
                iv_czp.setImageResource(R.mipmap.icon_czp_unchecked);
                break;
            case BUSINESS_TYPE_CZP:
                rl_nodata.setVisibility(View.GONE);
                ll_ssdm.setVisibility(View.GONE);
                ll_ar.setVisibility(View.GONE);

                rl_ssdm.setBackgroundResource(R.drawable.bg_f5f5f5_corner_6);
                rl_ar.setBackgroundResource(R.drawable.bg_f5f5f5_corner_6);
                rl_czp.setBackgroundResource(R.drawable.bg_1cd8df_to_02aed3);

                iv_ssdm.setImageResource(R.mipmap.icon_ssdm_unchecked);
                iv_ar.setImageResource(R.mipmap.icon_ar_unchecked);
                iv_czp.setImageResource(R.mipmap.icon_czp_checked);
                break;
        }
    }

    /**
     * Any businessType outside the three constants sends no request.
     */
    private void getData(){
        //request data
        switch (businessType) {
            case BUSINESS_TYPE_SSDM:
                getSsdmData();
                break;
            case BUSINESS_TYPE_AR:
                getArData();
                break;
            case BUSINESS_TYPE_CZP:
                getCzpData();
                break;
        }
    }

    /**
     * Shows the progress dialog and requests SSDM rows for the day range. On success the All list
     * is replaced, the adapter's number flag is set from show_type, and screenSsdmData rebuilds
     * the Show list. A failure only dismisses the dialog, and an empty body leaves the lists
     * unchanged.
     */
    private void getSsdmData() {
        ((MainActivity) getActivity()).safeShowDialog();
        BusinessConfig.getBusinessSSDM(startDate, endDate, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback can arrive after the fragment is detached; with no activity there
                // is nothing to update, so it returns before touching the dialog or views.
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }
                activity.safeDismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }
                activity.safeDismissDialog();
                // string() reads the whole body and can be consumed only once, so it is read here
                // on the callback thread and only the text is passed into the UI-thread block.
                final String resultBody = response.body().string();

                // List and view updates are posted with runOnUiThread because the OkHttp callback
                // may run off the main thread.
                activity.runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(resultBody)) {
                            Log.e("ssdm", resultBody);
                            Gson gson = new Gson();
                            GetBusinessSsdmResult result = gson.fromJson(resultBody, GetBusinessSsdmResult.class);
                            //赋值
                            if ("0".equals(result.getCode())) {
                                ssdmAdapter.setShowNumber(isShowNumber(result.getShow_type()));
                                // Clearing before addAll makes the new response replace the old
                                // rows fully; the current filters are then applied to the new
                                // data.
                                mListSsdmAll.clear();
                                mListSsdmAll.addAll(result.getData_list());
                                //筛选
                                screenSsdmData();
                            } else {
                                activity.safeDismissDialog();
                                showToast(result.getMessage());
                            }
                        }
                    } else {
                        activity.safeDismissDialog();
                        showToast("请求失败：");
                    }
                });
            }
        });
    }

    /**
     * Sends both ranges; the callbacks and resetScreen keep one pair empty, so only the day pair
     * or only the month pair carries values.
     */
    private void getArData() {
        ((MainActivity) getActivity()).safeShowDialog();
        BusinessConfig.getBusinessAR(startDate, endDate, startMonth, endMonth, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }
                activity.safeDismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }
                activity.safeDismissDialog();
                final String resultBody = response.body().string();

                activity.runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(resultBody)) {
                            Log.e("ar", resultBody);
                            Gson gson = new Gson();
                            GetBusinessArResult result = gson.fromJson(resultBody, GetBusinessArResult.class);
                            //赋值
                            if ("0".equals(result.getCode())) {
                                // show_type is mapped through isShowNumber before it reaches the
                                // adapter, and only "2" gives false.
                                arAdapter.setShowNumber(isShowNumber(result.getShow_type()));
                                mListArAll.clear();
                                mListArAll.addAll(result.getData_list());
                                //筛选
                                screenArData();
                            } else {
                                activity.safeDismissDialog();
                                showToast(result.getMessage());
                            }
                        }
                    } else {
                        activity.safeDismissDialog();
                        showToast("请求失败：");
                    }
                });
            }
        });
    }

    /**
     * Same request flow as SSDM, using the day range and CZP result type.
     */
    private void getCzpData() {
        ((MainActivity) getActivity()).safeShowDialog();
        BusinessConfig.getBusinessCZP(startDate, endDate, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }
                activity.safeDismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }
                activity.safeDismissDialog();
                final String resultBody = response.body().string();

                activity.runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(resultBody)) {
                            Log.e("czp", resultBody);
                            Gson gson = new Gson();
                            GetBusinessCzpResult result = gson.fromJson(resultBody, GetBusinessCzpResult.class);
                            //赋值
                            if ("0".equals(result.getCode())) {
                                czpAdapter.setShowNumber(isShowNumber(result.getShow_type()));
                                mListCzpAll.clear();
                                mListCzpAll.addAll(result.getData_list());
                                //条件、搜索条件显示
                                setScreenUI();

                                //筛选
                                screenCzpData();
                            } else {
                                activity.safeDismissDialog();
                                showToast(result.getMessage());
                            }
                        }
                    } else {
                        activity.safeDismissDialog();
                        showToast("请求失败：");
                    }
                });
            }
        });
    }

    //按当前业务类型筛选
    private void screenData() {
        if (businessType == BUSINESS_TYPE_AR) screenArData();
        else if (businessType == BUSINESS_TYPE_CZP) screenCzpData();
        else screenSsdmData();
    }

    /**
     * Builds the Show list from the All list. A search keeps rows whose doctor or hospital name
     * contains the text (case-sensitive). The visit filter follows, then the zero filter for rows
     * the visit filter kept, then the sort. Example: 10 rows, the search leaves 6, the visit
     * filter drops 2 and the zero filter 1, so 3 rows show and the count reads 3.
     */
    private void screenSsdmData() {
        mListSsdmShow.clear();

        List<BusinessSsdmBean> tempList = new ArrayList<>();

        //已拜访 未拜访 搜索
        if (mListSsdmAll != null && mListSsdmAll.size() > 0) {
            if (!TextUtils.isEmpty(searchContent)) {
                for (BusinessSsdmBean bean : mListSsdmAll) {
                    if (bean.getDoctor_name().contains(searchContent) || bean.getHospital_name().contains(searchContent)) {
                        tempList.add(bean);
                    }
                }
            } else {
                tempList.addAll(mListSsdmAll);
            }

            Log.e("搜索筛选后的数量:","ssdm:"+tempList.size());

            //已拜访、未拜访
            if (tempList.size() > 0) {
                // Walking backwards lets remove(i) drop a row without shifting the indexes still
                // to be visited.
                for (int i = tempList.size() - 1; i >= 0; i--) {
                    if (visitedScreenRemove(tempList.get(i).getVisit_count())) {
                        tempList.remove(i);
                        Log.e("拜访筛选循环：",""+i);
                    }else {
                        //条件筛选
                        if (zeroScreenRemove(tempList.get(i))) {
                            Log.e("zero筛选循环：",""+i);
                            tempList.remove(i);
                        }
                    }
                }
            }

            Log.e("条件筛选后的数量:","ssdm:"+tempList.size());

            mListSsdmShow.addAll(tempList);
            Log.e("ssdm show size:", mListSsdmShow.size()+"");

            //排序
            ssdmSort();
        }

        // Also reached when the All list is empty: the Show list stays cleared, the empty view
        // appears and the count reads 0.
        if (mListSsdmShow.size() > 0) {
            ll_ssdm.setVisibility(View.VISIBLE);
            rl_nodata.setVisibility(View.GONE);
        } else {
            ll_ssdm.setVisibility(View.GONE);
            rl_nodata.setVisibility(View.VISIBLE);
        }

        tv_qualified_quantity.setText(mListSsdmShow.size() + "条");
        ssdmAdapter.notifyDataSetChanged();
    }

    /**
     * AR search matches the hospital name only, and AR has no zero conditions, so only search and
     * visit state filter the rows.
     */
    private void screenArData() {
        mListArShow.clear();

        List<BusinessArBean> tempList = new ArrayList<>();

        //已拜访 未拜访 搜索
        if (mListArAll != null && mListArAll.size() > 0) {
            if (!TextUtils.isEmpty(searchContent)) {
                for (BusinessArBean bean : mListArAll) {
                    if (bean.getHospital_name().contains(searchContent)) {
                        tempList.add(bean);
                    }
                }
            } else {
                tempList.addAll(mListArAll);
            }

            Log.e("搜索筛选后的数量:","ar:"+tempList.size());

            //已拜访、未拜访
            if (tempList.size() > 0) {
                for (int i = tempList.size() - 1; i >= 0; i--) {
                    if (visitedScreenRemove(tempList.get(i).getVisit_count())) {
                        tempList.remove(i);
                        Log.e("拜访筛选循环：",""+i);
                    }
                }
            }

            Log.e("条件筛选后的数量:","ar:"+tempList.size());

            mListArShow.addAll(tempList);
            Log.e("ar show size:", mListArShow.size()+"");

            //排序
            arSort();
        }

        if (mListArShow.size() > 0) {
            ll_ar.setVisibility(View.VISIBLE);
            rl_nodata.setVisibility(View.GONE);
        } else {
            ll_ar.setVisibility(View.GONE);
            rl_nodata.setVisibility(View.VISIBLE);
        }

        tv_qualified_quantity.setText(mListArShow.size() + "条");
        arAdapter.notifyDataSetChanged();
    }

    /**
     * CZP follows the AR steps: a hospital-name search, then the visit filter, then the
     * register_count sort.
     */
    private void screenCzpData() {
        mListCzpShow.clear();

        List<BusinessCzpBean> tempList = new ArrayList<>();

        //已拜访 未拜访 搜索
        if (mListCzpAll != null && mListCzpAll.size() > 0) {
            if (!TextUtils.isEmpty(searchContent)) {
                for (BusinessCzpBean bean : mListCzpAll) {
                    if (bean.getHospital_name().contains(searchContent)) {
                        tempList.add(bean);
                    }
                }
            } else {
                tempList.addAll(mListCzpAll);
            }

            Log.e("搜索筛选后的数量:","czp:"+tempList.size());

            //已拜访、未拜访
            if (tempList.size() > 0) {
                for (int i = tempList.size() - 1; i >= 0; i--) {
                    if (visitedScreenRemove(tempList.get(i).getVisit_count())) {
                        tempList.remove(i);
                        Log.e("拜访筛选循环：",""+i);
                    }
                }
            }

            Log.e("条件筛选后的数量:","czp:"+tempList.size());

            mListCzpShow.addAll(tempList);
            Log.e("czp show size:", mListCzpShow.size()+"");

            //排序
            czpSort();
        }

        if (mListCzpShow.size() > 0) {
            ll_czp.setVisibility(View.VISIBLE);
            rl_nodata.setVisibility(View.GONE);
        } else {
            ll_czp.setVisibility(View.GONE);
            rl_nodata.setVisibility(View.VISIBLE);
        }

        tv_qualified_quantity.setText(mListCzpShow.size() + "条");
        czpAdapter.notifyDataSetChanged();
    }

    /**
     * true means drop the row. With only visited selected, a count of 0 is dropped; with only
     * not-visited, a count above 0 is dropped. Example: count "3" with only not-visited set is
     * removed. An empty count is never dropped, and a non-empty count must be an integer string,
     * because Integer.valueOf throws otherwise.
     */
    private boolean visitedScreenRemove(String rawNumber){
        if (visited && notVisited) {
            return false;
        } else if (visited && !notVisited) {//只选择已拜访，删除未拜访
            if (!TextUtils.isEmpty(rawNumber) && Integer.valueOf(rawNumber) == 0) {
                return true;
            }
        } else if (!visited && notVisited) {//只选择未拜访，删除已拜访
            if (!TextUtils.isEmpty(rawNumber) && Integer.valueOf(rawNumber) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A row is kept as soon as any selected count is exactly 0. It is dropped when at least one
     * condition is selected and none of the selected counts is 0. Example: new and medicine
     * selected, counts register "4", consult "0", buy "2": consult is not selected, so the row is
     * dropped. With no condition selected, every row is kept.
     */
    private boolean zeroScreenRemove(BusinessSsdmBean bean){
        if (newZero && !TextUtils.isEmpty(bean.getRegister_count()) && Integer.valueOf(bean.getRegister_count()) == 0) {//新患为0，保留
            return false;
        }

        if (consultZero && !TextUtils.isEmpty(bean.getConsult_count()) && Integer.valueOf(bean.getConsult_count()) == 0) {//咨询为0，保留
            return false;
        }

        if (medicineZero && !TextUtils.isEmpty(bean.getBuy_count()) && Integer.valueOf(bean.getBuy_count()) == 0) {//延续用药为0，保留
            return false;
        }

        if (newZero || consultZero || medicineZero){
            return true;
        }
        return false;
    }

    /**
     * Sorts mListSsdmShow in place by the chosen primary count. Ties fall back to the other two
     * counts in a fixed order (new: consult then medicine; consult: new then medicine; medicine:
     * new then consult), each in its own direction, and finally to doctor_id ascending. Every
     * count and id must parse with Long.valueOf.
     */
    private void ssdmSort(){
        if (mListSsdmShow != null && mListSsdmShow.size() > 0) {
            Collections.sort(mListSsdmShow, new Comparator<BusinessSsdmBean>() {
                    @Override
                    public int compare(BusinessSsdmBean o1, BusinessSsdmBean o2) {
                        //默认根据新患
                        switch (ssdmSortPriority){
                            case SSDM_SORT_PRIORITY_NEW:
                                long newCountDifference1;
                                if (ssdmNewIsAscending){
                                    newCountDifference1 = Long.valueOf(o1.getRegister_count()) - Long.valueOf(o2.getRegister_count());
                                }else {
                                    newCountDifference1 = Long.valueOf(o2.getRegister_count()) - Long.valueOf(o1.getRegister_count());
                                }

                                if (newCountDifference1 != 0) {
                                    // The long difference is reduced to its sign instead of being
                                    // cast to int. Example: ascending, registers 3 and 5 give -2,
                                    // so -1 is returned and o1 sorts first.
                                    return newCountDifference1 > 0 ? 1 : -1;
                                }
                                long consultDifference1;
                                if (ssdmConsultantIsAscending){
                                    consultDifference1 = Long.valueOf(o1.getConsult_count()) - Long.valueOf(o2.getConsult_count());
                                }else {
                                    consultDifference1 = Long.valueOf(o2.getConsult_count()) - Long.valueOf(o1.getConsult_count());
                                }
                                if (consultDifference1 != 0) {
                                    return consultDifference1 > 0 ? 1 : -1;
                                }
                                long medicineDifference1;
                                if (ssdmMedicineIsAscending){
                                    medicineDifference1 = Long.valueOf(o1.getBuy_count()) - Long.valueOf(o2.getBuy_count());
                                }else {
                                    medicineDifference1 = Long.valueOf(o2.getBuy_count()) - Long.valueOf(o1.getBuy_count());
                                }
                                if (medicineDifference1 != 0) {
                                    return medicineDifference1 > 0 ? 1 : -1;
                                }
                                break;
                            case SSDM_SORT_PRIORITY_CONSULT:
                                long consultDifference2;
                                if (ssdmConsultantIsAscending){
                                    consultDifference2 = Long.valueOf(o1.getConsult_count()) - Long.valueOf(o2.getConsult_count());
                                }else {
                                    consultDifference2 = Long.valueOf(o2.getConsult_count()) - Long.valueOf(o1.getConsult_count());
                                }
                                if (consultDifference2 != 0) {
                                    return consultDifference2 > 0 ? 1 : -1;
                                }
                                long newCountDifference2;
                                if (ssdmNewIsAscending){
                                    newCountDifference2 = Long.valueOf(o1.getRegister_count()) - Long.valueOf(o2.getRegister_count());
                                }else {
                                    newCountDifference2 = Long.valueOf(o2.getRegister_count()) - Long.valueOf(o1.getRegister_count());
                                }
                                if (newCountDifference2 != 0) {
                                    return newCountDifference2 > 0 ? 1 : -1;
                                }
                                long medicineDifference2;
                                if (ssdmMedicineIsAscending){
                                    medicineDifference2 = Long.valueOf(o1.getBuy_count()) - Long.valueOf(o2.getBuy_count());
                                }else {
                                    medicineDifference2 = Long.valueOf(o2.getBuy_count()) - Long.valueOf(o1.getBuy_count());
                                }
                                if (medicineDifference2 != 0) {
                                    return medicineDifference2 > 0 ? 1 : -1;
                                }
                                break;
                            case SSDM_SORT_PRIORITY_MEDICINE:
                                long medicineDifference3;
                                if (ssdmMedicineIsAscending){
                                    medicineDifference3 = Long.valueOf(o1.getBuy_count()) - Long.valueOf(o2.getBuy_count());
                                }else {
                                    medicineDifference3 = Long.valueOf(o2.getBuy_count()) - Long.valueOf(o1.getBuy_count());
                                }
                                if (medicineDifference3 != 0) {
                                    return medicineDifference3 > 0 ? 1 : -1;
                                }
                                long newCountDifference3;
                                if (ssdmNewIsAscending){
                                    newCountDifference3 = Long.valueOf(o1.getRegister_count()) - Long.valueOf(o2.getRegister_count());
                                }else {
                                    newCountDifference3 = Long.valueOf(o2.getRegister_count()) - Long.valueOf(o1.getRegister_count());
                                }
                                if (newCountDifference3 != 0) {
                                    return newCountDifference3 > 0 ? 1 : -1;
                                }
                                long consultDifference3;
                                if (ssdmConsultantIsAscending){
                                    consultDifference3 = Long.valueOf(o1.getConsult_count()) - Long.valueOf(o2.getConsult_count());
                                }else {
                                    consultDifference3 = Long.valueOf(o2.getConsult_count()) - Long.valueOf(o1.getConsult_count());
                                }
                                if (consultDifference3 != 0) {
                                    return consultDifference3 > 0 ? 1 : -1;
                                }
                                break;
                        }
                        // Last tie-breaker once all three counts are equal: a lower doctor_id
                        // comes first.
                        long diff = Long.valueOf(o1.getDoctor_id())- Long.valueOf(o2.getDoctor_id());
                        return  diff> 0 ? 1 : -1;
                    }
            });
        }
    }

    /**
     * Orders AR rows by count in the chosen direction, then by hospital_id ascending; both fields
     * must be numeric strings for Long.valueOf.
     */
    private void arSort(){
        if (mListArShow != null && mListArShow.size() > 0) {
            Collections.sort(mListArShow, new Comparator<BusinessArBean>() {
                @Override
                public int compare(BusinessArBean o1, BusinessArBean o2) {
                    long difference;
                    if (arPurchaseVolumeIsAscending){
                        difference= Long.valueOf(o1.getCount()) - Long.valueOf(o2.getCount());
                    }else {
                        difference= Long.valueOf(o2.getCount()) - Long.valueOf(o1.getCount());
                    }

                    if (difference != 0) {
                        return difference > 0 ? 1 : -1;
                    }
                    long diff = Long.valueOf(o1.getHospital_id())- Long.valueOf(o2.getHospital_id());
                    return  diff> 0 ? 1 : -1;
                }
            });
        }
    }

    /**
     * Orders CZP rows by register_count in the chosen direction, then by doctor_id ascending,
     * reducing each difference to its sign like the other comparators.
     */
    private void czpSort(){
        if (mListCzpShow != null && mListCzpShow.size() > 0) {
            Collections.sort(mListCzpShow, new Comparator<BusinessCzpBean>() {
                @Override
                public int compare(BusinessCzpBean o1, BusinessCzpBean o2) {
                    long difference;
                    if (czpNewIsAscending){
                        difference= Long.valueOf(o1.getRegister_count()) - Long.valueOf(o2.getRegister_count());
                    }else {
                        difference= Long.valueOf(o2.getRegister_count()) - Long.valueOf(o1.getRegister_count());
                    }

                    if (difference != 0) {
                        return difference > 0 ? 1 : -1;
                    }
                    long diff = Long.valueOf(o1.getDoctor_id())- Long.valueOf(o2.getDoctor_id());
                    return  diff> 0 ? 1 : -1;
                }
            });
        }
    }

    /**
     * All three SSDM arrows are redrawn from their flags, though a header tap changes only one of
     * them.
     */
    private void setSsdmSortUI(){
        setSortUI(ssdmNewIsAscending,iv_ssdm_new_order);
        setSortUI(ssdmConsultantIsAscending,iv_consultant_order);
        setSortUI(ssdmMedicineIsAscending,iv_medicine_order);
    }

    private void setArSortUI(){
        setSortUI(arPurchaseVolumeIsAscending,iv_purchase_volume_order);
    }

    private void setCzpSortUI(){
        setSortUI(czpNewIsAscending,iv_czp_new_order);
    }

    /**
     * Only the image changes; the sort itself is done by the callers' own sort methods.
     */
    private void setSortUI(boolean isAscending,ImageView imageView){
        if (isAscending){
            imageView.setImageResource(R.mipmap.icon_ascending_order);
        }else {
            imageView.setImageResource(R.mipmap.icon_descending_order);
        }
    }

    /**
     * "2" gives false; "1", null and any other value give true, so a missing show_type behaves
     * like "1".
     */
    private boolean isShowNumber(String flag){
        if ("1".equals(flag)){
            return true;
        }else if ("2".equals(flag)){
            return false;
        }
        return true;
    }

}
