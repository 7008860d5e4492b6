/*
 * Shows one plan matter: its "n/total" counter, name, questions with options, an executed/undone
 * toggle and a remark, and collects the answers for the host activity. The matter is the one at
 * the index the activity writes into the bean's remark. initView sets locked or editable state
 * from implement_flg; initData finds the matter's questions in the "matters" list kept in Hawk by
 * matching the matter code; initEvent builds one empty PlanQuestion per question, so it needs
 * initData to have filled questions first. QuestAdapter gives each question a nested OptionAdapter
 * that writes picks into resultQuest, which getData and getRemark hand to the activity on submit.
 */
package com.dalbevio.edu.ui.pharmacy;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.ExecutePlan;
import com.dalbevio.edu.data.VisitMatterResult;
import com.dalbevio.edu.data.VisitPlanBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PharmacyMatterFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "data";
    private static final String ARG_REVIEW = "isReview";
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_matterName)
    TextView tvMatterName;
    @BindView(R.id.tv_undone)
    TextView tvUndone;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_remark)
    EditText tvRemark;
    @BindView(R.id.rv_quest)
    RecyclerView rvQuest;

    private QuestAdapter questAdapter;
    private List<VisitMatterResult.Question> questions = new ArrayList<>();
    /**
     * True when the matter was already executed; then views are locked and options only display
     * the saved answers.
     */
    private boolean isFinished = false;
    /**
     * True only after the finish button is tapped; gates option clicks, input editing and getData.
     */
    private boolean isEditEnable = false;
    private int index;
    private VisitPlanBean.PlandetailBean bean;
    private VisitPlanBean.PlandetailBean.PlanmatterBean matter;
    //最终提交的结果
    List<ExecutePlan.PlanQuestion> resultQuest = new ArrayList<>();
    private boolean isReview = false;

    /**
     * The data goes both to the private constructor and into the arguments, so onCreate can
     * rebuild the same state when the system recreates the fragment through the no-arg
     * constructor.
     */
    public static PharmacyMatterFragment newInstance(String data, boolean isReview) {
        PharmacyMatterFragment fragment = new PharmacyMatterFragment(data, isReview);
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, data);
        args.putBoolean(ARG_REVIEW, isReview);
        fragment.setArguments(args);
        return fragment;
    }

    public PharmacyMatterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bean is null only after the no-arg constructor, i.e. on recreation, so the state is
        // parsed from the arguments then.
        if (bean == null && getArguments() != null) {
            bean = new Gson().fromJson(getArguments().getString(ARG_PARAM1), VisitPlanBean.PlandetailBean.class);
            // The remark holds the page position written by the activity, e.g. "0" selects the
            // first matter.
            index = Integer.valueOf(bean.getRemark());
            matter = bean.getPlanmatter().get(index);
            this.isReview = getArguments().getBoolean(ARG_REVIEW);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * @param data "data" 参数 事项列表列表 以Json方式传递
     */
    private PharmacyMatterFragment(String data, boolean isReview) {
        bean = new Gson().fromJson(data, VisitPlanBean.PlandetailBean.class);
        index = Integer.valueOf(bean.getRemark());
        matter = bean.getPlanmatter().get(index);
        this.isReview = isReview;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_pharmacy_matter;
    }

    @Override
    public void initView() {
        super.initView();
        // Index 1 of four matters shows "2/4".
        tvNumber.setText((index + 1) + "/" + bean.getPlanmatter().size());
         // An executed matter disables both buttons and the remark, and shows finish highlighted.
         isFinished = matter.getImplement_flg().endsWith("1");
        if (isFinished) {
            tvFinish.setSelected(true);
            tvFinish.setEnabled(false);
            tvUndone.setEnabled(false);
            tvRemark.setEnabled(false);
            isFinished = true;
            tvFinish.setTextColor(Color.parseColor("#00BCD4"));
            tvFinish.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.matter_result_finish_bg));

        } else {
            tvUndone.setSelected(true);
            isFinished = false;
        }
        // Review mode also blocks switching to undone.
        if (isReview)
            tvUndone.setEnabled(false);
        tvRemark.setText(matter.getRemark());
        rvQuest.setLayoutManager(new LinearLayoutManager(getContext()));
        // questions is still empty here; initData fills the same list and notifies the adapter.
        rvQuest.setAdapter(questAdapter = new QuestAdapter(R.layout.item_matter_layout, questions));

    }


    @Override
    public void initData() {
        super.initData();
        // Reads the matter tree stored under the "matters" key.
        List<VisitMatterResult.Matter> matters = Hawk.get("matters");
        // The label lets the first code match leave all nested loops at once.
        A:
        for (VisitMatterResult.Matter matter : matters) {
            // Only groups of type "5" are searched.
            if (!matter.getType().equals("5")) continue;
            for (VisitMatterResult.Matter item : matter.getMatter()) {
                //item 是分类
                for (VisitMatterResult.Matter item2 : item.getMatter()) {
                    // A match at the first category level is used directly; otherwise one level
                    // deeper is searched.
                    if (item2.getCode().equals(this.matter.getMatter_code())) {
                        // Clearing and refilling keeps the same list object the adapter already
                        // holds, so notifyDataSetChanged shows the new questions.
                        questions.clear();
                        questions.addAll(item2.getQuestion());
                        tvMatterName.setText(item2.getName());
                        rvQuest.getAdapter().notifyDataSetChanged();
                        break A;
                    } else {
                        //有可能是二级分类
                        for (VisitMatterResult.Matter ca2matter : item2.getMatter()) {
                            if (ca2matter.getCode().equals(this.matter.getMatter_code())) {
                                questions.clear();
                                questions.addAll(ca2matter.getQuestion());
                                tvMatterName.setText(ca2matter.getName());
                                rvQuest.getAdapter().notifyDataSetChanged();
                                break A;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 返回填写的题目结果，已执行或未选择完成时返回 null
     */
    public List<ExecutePlan.PlanQuestion> getData() {
        // Questions the user never answered stay in the list with an empty plananswer.
        if (isFinished || !isEditEnable)
            return null;
        return resultQuest;

    }

    public String getRemark() {
        // Read from the input at call time, so edits up to the moment of submit are included.
        return tvRemark.getText().toString();
    }


    @Override
    public void initEvent() {
        super.initEvent();
        // One container per question with an empty answer list; if questions is empty, resultQuest
        // stays empty and getQuestById finds nothing.
        for (int i = 0; i < questions.size(); i++) {
            ExecutePlan.PlanQuestion temp = new ExecutePlan.PlanQuestion();
            temp.setMatter_question_id(questions.get(i).getId());
            temp.setPlananswer(new ArrayList<ExecutePlan.PlanAnswer>());
            resultQuest.add(temp);
        }


        // Rebinding after the toggle lets every input row pick up the new isEditEnable state.
        tvUndone.setOnClickListener(view -> {
            tvUndone.setSelected(true);
            tvFinish.setSelected(false);
            isEditEnable = false;
            rvQuest.getAdapter().notifyDataSetChanged();
        });
        tvFinish.setOnClickListener(view -> {
            tvUndone.setSelected(false);
            tvFinish.setSelected(true);
            isEditEnable = true;
            rvQuest.getAdapter().notifyDataSetChanged();

        });
    }

    /**
     * 通过questinID 获取到需要的数据容器
     */
    private ExecutePlan.PlanQuestion getQuestById(String questionId) {
        // Linear search by question id; returns null when no container has that id.
        for (int i = 0; i < resultQuest.size(); i++) {
            if (resultQuest.get(i).getMatter_question_id().equals(questionId))
                return resultQuest.get(i);
        }
        return null;
    }

    //列表
    private class QuestAdapter extends BaseQuickAdapter<VisitMatterResult.Question, BaseViewHolder> {

        /**
         * One option adapter per question, kept across rebinds.
         */
        private List<OptionAdapter> adapters = new ArrayList<>();
        /**
         * Keyed by question id, so a recycled row for the same question gets its existing
         * OptionAdapter back and keeps its selections.
         */
        private Map<String, OptionAdapter> adapterById = new HashMap<>();

        public QuestAdapter(int layoutResId, @Nullable List<VisitMatterResult.Question> data) {
            super(layoutResId, data);
        }

        public List<OptionAdapter> getAllAdapter() {
            return adapters;
        }

        @Override
        protected void convert(BaseViewHolder holder, VisitMatterResult.Question item) {
            // Layout position 0 is shown as "1.".
            int position = holder.getLayoutPosition();
            String type = "";
            // Type "1" is single choice, "2" multiple choice, anything else is shown as fill-in.
            if (item.getType().equals("1"))
                type = "单选题";
            else if (item.getType().equals("2"))
                type = "多选题";
            else
                type = "填空题";
            holder.setText(R.id.item_tv_quest, position + 1 + "." + item.getQuestion() + "(" + type + ")");
            RecyclerView rvOption = holder.getView(R.id.item_rv_option);
            rvOption.setLayoutManager(new LinearLayoutManager(PharmacyMatterFragment.this.getContext()));
            List<VisitMatterResult.Option> displayInfo = new ArrayList<>();
            for (VisitMatterResult.Option option : item.getOption()) {
                // Each option is tagged with its question's type code, the same codes 1 to 3 that
                // OptionAdapter registers layouts for; the options are changed in place.
                option.setShow_flg(item.getType());
                displayInfo.add(option);
            }
            // A fill-in question gets one extra option carrying the question id, so its input row
            // can find its PlanQuestion.
            if (item.getType().equals("3")) {
                VisitMatterResult.Option option = new VisitMatterResult.Option();
                option.setShow_flg("3");
                option.setQuestion_id(item.getId());
                displayInfo.add(option);
                Log.e("===", "setQuestion_id--" + item.getId());
            }
            OptionAdapter adapter = adapterById.get(item.getId());
            if (adapter == null) {
                adapter = new OptionAdapter(displayInfo);
                adapterById.put(item.getId(), adapter);
                adapters.add(adapter);
            }
            rvOption.setAdapter(adapter);
        }
    }

    /**
     * Renders one question's options and keeps that question's selection state: picked
     * multi-choice ids, the picked single row and the last bound input field.
     */
    private class OptionAdapter extends BaseMultiItemQuickAdapter<VisitMatterResult.Option, BaseViewHolder> {

        private EditText etInput;

        public OptionAdapter(List<VisitMatterResult.Option> data) {
            super(data);
            addItemType(1, R.layout.item_item_matter_single);
            addItemType(2, R.layout.item_item_matter_multi);
            addItemType(3, R.layout.item_item_matter_input);
            //执行状态回显选中的项
            if (isFinished) {
                multiCodes.clear();
                for (int j = 0; j < questions.size(); j++) {
                    if (questions.get(j).getItemType() == 2) {
                        for (ExecutePlan.PlanQuestion temp : matter.getPlanquestion()) {
                            if (temp.getMatter_question_id().equals(questions.get(j).getId()) && temp.getPlananswer().size() > 0) {
                                for (ExecutePlan.PlanAnswer answer : temp.getPlananswer())
                                    for (VisitMatterResult.Option option : questions.get(j).getOption()) {
                                        if (option.getId().equals(answer.getMatter_option_id())) {
                                            multiCodes.add(option.getId());
                                            break;
                                        }
                                    }
                            }

                        }
                    }
                }

            }
        }

        private List<String> multiCodes = new ArrayList<>();
        /**
         * Layout position of the picked single-choice row; -1 means none.
         */
        private int singleIndex = -1;


        @Override
        protected void convert(BaseViewHolder helper, VisitMatterResult.Option item) {

            switch (item.getItemType()) {
                case 1:
                    helper.setText(R.id.item_tv_single, item.getOption());
                    if (isFinished) {
                        // Executed matters mark a single option as picked when its id equals the
                        // first saved answer of a question.
                        for (ExecutePlan.PlanQuestion temp : matter.getPlanquestion()) {
                            for (int i = 0; i < questions.size(); i++) {
                                if (temp.getMatter_question_id().equals(questions.get(i).getId()) && temp.getPlananswer().size() > 0 && item.getId().equals(temp.getPlananswer().get(0).getMatter_option_id())) {
                                    singleIndex = helper.getLayoutPosition();
                                    helper.getView(R.id.item_tv_single).setSelected(true);
                                }
                            }
                        }
                    } else {
                        // A click, only while editing, moves the pick, rebinds the list and
                        // replaces the question's answers with this option.
                        helper.getView(R.id.item_tv_single).setSelected(singleIndex == helper.getLayoutPosition());
                        helper.getView(R.id.item_tv_single).setOnClickListener(view -> {
                            if (!isEditEnable) return;
                            singleIndex = helper.getLayoutPosition();
                            notifyDataSetChanged();
                            ExecutePlan.PlanQuestion temp = getQuestById(item.getQuestion_id());
                            ExecutePlan.PlanAnswer answer = new ExecutePlan.PlanAnswer();
                            answer.setMatter_option_id(item.getId());
                            temp.getPlananswer().clear();
                            temp.getPlananswer().add(answer);
                        });
                        // Rebinding the picked row writes its answer again, so the stored answer
                        // matches the highlighted row.
                        if (helper.getView(R.id.item_tv_single).isSelected()) {
                            ExecutePlan.PlanQuestion temp = getQuestById(item.getQuestion_id());
                            ExecutePlan.PlanAnswer answer = new ExecutePlan.PlanAnswer();
                            answer.setMatter_option_id(item.getId());
                            temp.getPlananswer().clear();
                            temp.getPlananswer().add(answer);
                        }
                    }
                    break;
                case 2:
                    helper.setText(R.id.item_tv_multi, item.getOption());
                    helper.getView(R.id.item_tv_multi).setSelected(multiCodes.contains(item.getId()));
                    helper.getView(R.id.item_tv_multi).setOnClickListener(view -> {
                        if (!isEditEnable) return;
                        ExecutePlan.PlanQuestion temp = getQuestById(item.getQuestion_id());
                        // Removal by index expects multiCodes and plananswer to hold the same ids
                        // in the same order, e.g. picks A then B, deselecting B removes index 1
                        // from both.
                        if (multiCodes.contains(item.getId())) {
                            int index = multiCodes.indexOf(item.getId());
                            multiCodes.remove(item.getId());
                            temp.getPlananswer().remove(index);
                        } else {
                            multiCodes.add(item.getId());
                            ExecutePlan.PlanAnswer answer = new ExecutePlan.PlanAnswer();
                            answer.setMatter_option_id(item.getId());
                            temp.getPlananswer().add(answer);
                        }
                        notifyDataSetChanged();
                    });
                    break;
                case 3://填空
                    // Only the last bound input row is kept for getInputText.
                    etInput = helper.getView(R.id.item_et_input);
                    // Executed matters show the first saved answer text.
                    if (isFinished) {
                        //回显
                        for (ExecutePlan.PlanQuestion temp : matter.getPlanquestion()) {
                            Log.e("===", "planQ.getMatter_question_id()-->" + temp.getMatter_question_id());
                            Log.e("===", "item.getId()---" + item.getQuestion_id());
                            if (temp.getMatter_question_id().equals(item.getQuestion_id()) && temp.getPlananswer().size() > 0) {
                                String info = temp.getPlananswer().get(0).getAnswer();
                                if (info != null) {
                                    etInput.setText(info);
                                }

                            }
                        }
                    }
                    // Editable only while finish is selected.
                    etInput.setEnabled(isEditEnable);
                    ExecutePlan.PlanQuestion quest = getQuestById(item.getQuestion_id());
                    etInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Each change is written into the first answer, which is created on
                            // the first keystroke.
                            if (quest.getPlananswer().size() == 0) {
                                ExecutePlan.PlanAnswer result = new ExecutePlan.PlanAnswer();
                                result.setAnswer(editable.toString());
                                quest.getPlananswer().add(result);
                            } else {
                                quest.getPlananswer().get(0).setAnswer(editable.toString());
                            }

                        }
                    });
                    break;

            }
        }


        public String getSingleCode() {
            // Returns the id of the option at the picked row.
            return getData().get(singleIndex).getId();
        }

        public List<String> getMultiCodes() {
            return multiCodes;
        }

        public String getInputText() {
            // Text of the last bound input row at call time.
            return etInput.getText().toString();
        }
    }
}
