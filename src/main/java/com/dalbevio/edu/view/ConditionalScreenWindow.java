/*
 * Filter popup that shows two three-column grids of selectable ConditionalScreenBean items: a
 * fixed visited/not-visited pair and an "other" group that is filled only for business type 1. The
 * constructors inflate the layout, build both lists and adapters, then wire the reset and confirm
 * buttons. That order matters because initData needs the views and initAction needs the adapters.
 * Reset marks every item chosen; confirm hands both lists to the Callback and dismisses. While
 * shown, the host activity's window is dimmed to alpha 0.4, and dismiss restores it to 1.
 */
package com.dalbevio.edu.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BusinessCzpTagBean;
import com.dalbevio.edu.data.ConditionalScreenBean;
import com.dalbevio.edu.ui.adapter.ConditionalScreenWindowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Description:筛选
 */
public class ConditionalScreenWindow extends PopupWindow {

    RecyclerView rv_visited;
    LinearLayout ll_other;
    TextView tv_other_title;
    RecyclerView rv_other;
    TextView tv_reset;
    TextView tv_confirm;

    private Activity activity;
    private Callback callback;

    /**
     * 1 shows the "other" group with its three items, 2 and 3 hide it, and any other value leaves
     * the group's visibility as set in the layout.
     */
    private int businessType;//业务类型
    private boolean visited;//已拜访：选中或未选中
    private boolean notVisited;//未拜访：选中或未选中
    /**
     * Index 0 is visited and index 1 is not visited, as createVisitedScreenData builds them.
     */
    private List<ConditionalScreenBean> mListVisited;//已拜访和未拜访数据
    private List<ConditionalScreenBean> mListOther;//其他搜索项数据

    private ConditionalScreenWindowAdapter visitedAdapter;
    private ConditionalScreenWindowAdapter otherAdapter;

    List<BusinessCzpTagBean> czpTagList;


    public void setVisitedChooseState(boolean visited, boolean notVisited) { //设置已拜访、未拜访的选中状态
        this.visited = visited;
        this.notVisited = notVisited;
        // Updating the beans in place keeps the objects the visited adapter already shows; if
        // there is no list yet, it is rebuilt from the two flags.
        if (mListVisited != null && mListVisited.size() > 0) {
            for (int i = 0; i < mListVisited.size(); i++) {
                if (i == 0) {
                    mListVisited.get(i).setChoose(visited);
                }
                if (i == 1) {
                    mListVisited.get(i).setChoose(notVisited);
                }
            }
        } else {
            createVisitedScreenData();
        }
    }

    public void setOtherChooseState(List<ConditionalScreenBean> list) { //设置其他item选中状态（注意：以adapter中的数据为主）
        // When both lists have items, every existing item is first cleared and then takes the
        // chosen state of the passed item with the same name. An item whose name is absent ends up
        // unchosen; for example, passing only a chosen "咨询ZERO" leaves just that one chosen.
        if (mListOther != null && mListOther.size() > 0) {
            // A null or empty list changes nothing, so the current choices stay as they are.
            if (list != null && list.size() > 0) {
                for (ConditionalScreenBean data : mListOther) {
                    data.setChoose(false);
                    for (ConditionalScreenBean bean : list) {
                        if (data.getName().equals(bean.getName())) {
                            data.setChoose(bean.isChoose());
                            break;
                        }
                    }
                }
            }

        } else {
            // With no existing items a fresh list is built, filled only for business type 1, and
            // the passed list is not applied.
            mListOther = new ArrayList<>();
            if (businessType == 1) {
                createSsdmOtherScreenData();
            }
        }
        if (otherAdapter != null) {
            otherAdapter.notifyDataSetChanged();
        }

    }

    public ConditionalScreenWindow(Activity activity, int businessType, boolean visited, boolean notVisited) {
        this.activity = activity;
        this.businessType = businessType;
        this.visited = visited;
        this.notVisited = notVisited;

        // initView must run first because initData uses ll_other, tv_other_title and both
        // RecyclerViews.
        initView();
        initData();
        initAction();
    }

    public ConditionalScreenWindow(Activity activity, int businessType, boolean visited, boolean notVisited, List<BusinessCzpTagBean> czpTagList) {
        this.activity = activity;
        this.businessType = businessType;
        this.visited = visited;
        this.notVisited = notVisited;
        // This constructor differs from the one above only in keeping the tag list.
        this.czpTagList = czpTagList;

        initView();
        initData();
        initAction();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.window_conditional_screen, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take input such as the back key while it is open.
        this.setFocusable(true);
        this.setTouchable(true);
        this.addBackground();
        this.setContentView(view);

        rv_visited = view.findViewById(R.id.rv_visited);
        ll_other = view.findViewById(R.id.ll_other);
        tv_other_title = view.findViewById(R.id.tv_other_title);
        rv_other = view.findViewById(R.id.rv_other);
        tv_reset = view.findViewById(R.id.tv_reset);
        tv_confirm = view.findViewById(R.id.tv_confirm);
    }

    private void initData() {
        createVisitedScreenData();
        mListOther = new ArrayList<>();

        switch (businessType) {
            case 1:
                ll_other.setVisibility(View.VISIBLE);
                tv_other_title.setText("ZERO");
                createSsdmOtherScreenData();
                break;
            case 2:
                ll_other.setVisibility(View.GONE);
                break;
            case 3:
                ll_other.setVisibility(View.GONE);
                break;
        }

        rv_visited.setLayoutManager(new GridLayoutManager(activity, 3));
        visitedAdapter = new ConditionalScreenWindowAdapter(activity, false, mListVisited);
        rv_visited.setAdapter(visitedAdapter);

        rv_other.setLayoutManager(new GridLayoutManager(activity, 3));
        // The adapter's flag is true only when the business type is 1.
        otherAdapter = new ConditionalScreenWindowAdapter(activity, businessType == 1 ? true : false, mListOther);
        rv_other.setAdapter(otherAdapter);
    }

    private void createVisitedScreenData() {
        mListVisited = new ArrayList<>();
        mListVisited.add(new ConditionalScreenBean("已拜访", visited));
        mListVisited.add(new ConditionalScreenBean("未拜访", notVisited));
    }

    private void createSsdmOtherScreenData() {
        // All three items start chosen, the same state the reset button produces.
        mListOther.add(new ConditionalScreenBean("新患ZERO", true));
        mListOther.add(new ConditionalScreenBean("咨询ZERO", true));
        mListOther.add(new ConditionalScreenBean("延续用药ZERO", true));
    }

    private void createCzpOtherScreenData() {
        if (czpTagList != null && czpTagList.size() > 0) {
            for (BusinessCzpTagBean tagBean : czpTagList) {
                ConditionalScreenBean bean = new ConditionalScreenBean(tagBean.getValue(), true);
                mListOther.add(bean);
            }
        }
    }

    private void initAction() {
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View v) {
                // Reset selects every item instead of clearing them, then both adapters redraw.
                reset(mListVisited);
                reset(mListOther);

                visitedAdapter.notifyDataSetChanged();
                otherAdapter.notifyDataSetChanged();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View v) {
                // The callback is optional; the window dismisses either way, and dismiss restores
                // the activity's alpha.
                if (callback != null) {
                    // Passes the live lists, so the receiver gets the same bean objects the
                    // adapters display.
                    callback.callBack(mListVisited, mListOther);
                }
                dismiss();
            }
        });
    }

    private void reset(List<ConditionalScreenBean> list) {
        if (list != null && list.size() > 0) {
            for (ConditionalScreenBean bean : list) {
                bean.setChoose(true);
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void callBack(List<ConditionalScreenBean> visitedList, List<ConditionalScreenBean> otherList);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Applies the black background and the 0.4 dim again on each show, because dismiss sets
        // the alpha back to 1.
        super.showAsDropDown(anchor);
        addBackground();
    }

    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    public void backgroundAlpha(float alpha) {

        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();

        // Alpha applies to the whole activity window, from 0 (transparent) to 1 (opaque).
        layoutParams.alpha = alpha;

        activity.getWindow().setAttributes(layoutParams);
        // FLAG_DIM_BEHIND is added on every call, including the restore to 1, and is not cleared
        // in this class.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismissal, including the one triggered by confirm, so the activity
        // always returns to full opacity.
        backgroundAlpha(1f);
    }

    private void addBackground() {
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        backgroundAlpha(0.4f);
    }


}
