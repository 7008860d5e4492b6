/*
 * Shows one matter of a visit plan as a questionnaire and collects its answers. The plan detail
 * arrives as JSON; its remark holds the index of the matter to show, and the questions are looked
 * up by matter code in the catalog cached under "matters". The fragment owns resultQuest, one
 * answer record per question, which initEvent builds from questions (so initData must have filled
 * them first), the option adapters change on clicks and text edits, and getData hands out. The
 * matter's implement flag decides whether answers are locked (submitted), restored and editable
 * (saved) or blank. The Undone and Finish buttons switch isEditEnable, which the choice listeners
 * check and the input field takes as its enabled state.
 */
package com.dalbevio.edu.ui.visitplan;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * 事项Fragment
 */
public class MatterFragment extends BaseFragment {
    @BindView(R.id.tv_departmentName)
    TextView tvDepartmentName;
    @BindView(R.id.tv_doctorName)
    TextView tvDoctorName;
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

    @BindView(R.id.tv_airan_tag)
    TextView tv_airan_tag;
    @BindView(R.id.tv_online_tag)
    TextView tv_online_tag;
    @BindView(R.id.tv_lef_tag)
    TextView tv_lef_tag;
    @BindView(R.id.tv_ln_tag)
    TextView tv_ln_tag;
    @BindView(R.id.tv_czp_tag)
    TextView tv_czp_tag;
    /**
     * Argument keys under which newInstance stores the plan detail JSON and the review flag, so
     * onCreate can rebuild the state when the fragment is recreated through the no-argument
     * constructor.
     */
    private static final String ARG_PARAM1 = "data";
    private static final String ARG_REVIEW = "isReview";

    /**
     * Questions of this matter from the catalog; the same list object is QuestAdapter's data, so
     * initData refills it in place with clear and addAll before notifying the adapter.
     */
    private List<VisitMatterResult.Question> questions = new ArrayList<>();
    /**
     * Set in initView from the last character of the implement flag: "1" means submitted, "2"
     * saved; for example a flag of "12" gives isSave true and isSubmit false.
     */
    private boolean isSubmit = false;
    private boolean isSave = false;
    /**
     * True while the matter is marked finished; it gates option clicks, the input field and
     * getData.
     */
    private boolean isEditEnable = false;

    /**
     * Position of this matter in the plan detail's matter list, read from the detail's remark.
     */
    private int index;
    private VisitPlanBean.PlandetailBean.PlanmatterBean matter;
    private VisitPlanBean.PlandetailBean bean;
    private QuestAdapter questAdapter;
    /**
     * One answer record per question, in question order, built in initEvent; the option adapters
     * find entries by question id through getQuestById and edit their answer lists.
     */
    List<ExecutePlan.PlanQuestion> resultQuest = new ArrayList<>();

    /**
     * In review mode initView disables the Undone button.
     */
    private boolean isReview = false;

    /**
     * Hands the data both to the private constructor and to the arguments; only the arguments
     * survive when the system recreates the fragment with the public constructor.
     */
    public static MatterFragment newInstance(String s, boolean isReview) {
        MatterFragment fragment = new MatterFragment(s, isReview);
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, s);
        args.putBoolean(ARG_REVIEW, isReview);
        fragment.setArguments(args);
        return fragment;
    }

    public MatterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bean is null only when the no-argument constructor was used, so the state is parsed
        // again from the arguments; a non-numeric remark makes Integer.valueOf throw
        // NumberFormatException.
        if (bean == null && getArguments() != null) {
            bean = new Gson().fromJson(getArguments().getString(ARG_PARAM1), VisitPlanBean.PlandetailBean.class);
            index = Integer.valueOf(bean.getRemark());
            matter = bean.getPlanmatter().get(index);
            this.isReview = getArguments().getBoolean(ARG_REVIEW);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Parses the plan detail and picks the matter; for a remark of "2" the index is 2 and the
     * third entry of planmatter is shown.
     */
    private MatterFragment(String s, boolean isReview) {
        bean = new Gson().fromJson(s, VisitPlanBean.PlandetailBean.class);
        index = Integer.valueOf(bean.getRemark());
        matter = bean.getPlanmatter().get(index);
        this.isReview = isReview;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_matter;
    }

    @Override
    public void initView() {
        super.initView();
        tvDoctorName.setText(bean.getDoctor_name());
        // Shows the one-based position, so index 2 of 5 matters reads "3/5".
        tvNumber.setText((index + 1) + "/" + bean.getPlanmatter().size());

        setTag();
        isSubmit = matter.getImplement_flg().endsWith("1");
        isSave = matter.getImplement_flg().endsWith("2");
        // A submitted matter locks both buttons and the remark field and shows Finish in green; a
        // saved one starts on Finish with editing on; any other flag starts on Undone with editing
        // off.
        if (isSubmit) {
            tvFinish.setSelected(true);
            tvFinish.setEnabled(false);
            tvUndone.setEnabled(false);
            tvRemark.setEnabled(false);
            tvFinish.setTextColor(Color.parseColor("#79C580"));
        } else if (isSave) {
            tvFinish.setSelected(true);
            isEditEnable = true;
        } else {
            tvUndone.setSelected(true);
            isEditEnable = false;
        }
        // Runs after the flag branches, so review mode also keeps a saved matter from switching
        // back to Undone.
        if (isReview) {
            tvUndone.setEnabled(false);
        }
        tvRemark.setText(matter.getRemark());
        rvQuest.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter works on the questions list directly, so it shows nothing until initData
        // fills it.
        rvQuest.setAdapter(questAdapter = new QuestAdapter(R.layout.item_matter_layout, questions));
    }

    /**
     * Shows the tag text at the given position, or hides the view while keeping its space for an
     * empty entry; when the list is null or has no entry at index the view keeps its layout
     * visibility.
     */
    private void setTag(TextView v, List<String> tag_name_list, int index) {
        if (tag_name_list == null) return;
        if (tag_name_list.size() > index) {
            if (!TextUtils.isEmpty(tag_name_list.get(index))) {
                v.setVisibility(View.VISIBLE);
                v.setText(tag_name_list.get(index));
            } else {
                v.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Maps positions 0 to 4 of the detail's tag list onto the five tag views in a fixed order.
     */
    private void setTag() {
        setTag(tv_czp_tag, bean.getTag_name_list(), 0);
        setTag(tv_lef_tag, bean.getTag_name_list(), 1);
        setTag(tv_ln_tag, bean.getTag_name_list(), 2);
        setTag(tv_online_tag, bean.getTag_name_list(), 3);
        setTag(tv_airan_tag, bean.getTag_name_list(), 4);
    }

    @Override
    public void initData() {
        super.initData();
        // Searches only top-level matters of type "1", then their groups, then each entry and its
        // children for the matter code; the first match fills questions, sets the title and
        // returns, and with no match questions stays empty. The loop variable shadows the field,
        // hence this.matter.
        List<VisitMatterResult.Matter> matters = Hawk.get("matters");
        for (VisitMatterResult.Matter matter : matters) {
            if (!matter.getType().equals("1")) continue;
            List<VisitMatterResult.Matter> mattersChild = matter.getMatter();
            for (VisitMatterResult.Matter group : mattersChild) {
                for (VisitMatterResult.Matter matterChild : group.getMatter()) {
                    List<VisitMatterResult.Matter> matterClider = matterChild.getMatter();
                    if (matterChild.getCode().equals(this.matter.getMatter_code())) {
                        questions.clear();
                        questions.addAll(matterChild.getQuestion());
                        tvMatterName.setText(matterChild.getName());
                        rvQuest.getAdapter().notifyDataSetChanged();
                        return;
                    } else {
                        for (VisitMatterResult.Matter matterCliderChild : matterClider) {
                            if (matterCliderChild.getCode().equals(this.matter.getMatter_code())) {
                                questions.clear();
                                questions.addAll(matterCliderChild.getQuestion());
                                tvMatterName.setText(matterCliderChild.getName());
                                rvQuest.getAdapter().notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null marks a matter left undone; otherwise the live resultQuest list is returned, with the
     * edits the option adapters made to it.
     */
    public List<ExecutePlan.PlanQuestion> getData() {
        if (!isSubmit && !isEditEnable) return null;
        return resultQuest;
    }

    /**
     * Falls back to an empty remark while the view is not bound, for example after unbind has set
     * the field to null.
     */
    public String getRemark() {
        if (tvRemark != null)
            return tvRemark.getText().toString();
        return "";
    }

    /**
     * Falls back to false while the view is not bound.
     */
    public boolean getIsFinish() {
        if (tvFinish != null)
            return tvFinish.isSelected();
        return false;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 初始化
        for (int i = 0; i < questions.size(); i++) {
            // Builds the record for question i, so resultQuest follows the order of questions.
            ExecutePlan.PlanQuestion planQuestion = new ExecutePlan.PlanQuestion();
            planQuestion.setMatter_question_id(questions.get(i).getId());
            // When stored answers exist, only a matching entry with a non-empty answer list is
            // carried over. Otherwise the question starts with an empty answer list.
            if (matter.getPlanquestion() != null && matter.getPlanquestion().size() > 0) {
                for (ExecutePlan.PlanQuestion planQ : matter.getPlanquestion()) {
                    if (planQ.getMatter_question_id().equals(planQuestion.getMatter_question_id())) {
                        if (planQ.getPlananswer().size() > 0) {
                            planQuestion.setPlananswer(planQ.getPlananswer());
                        }
                    }
                }
            }
            // Guarantees a non-null answer list, because the option adapters clear and add to it
            // without checking.
            if (planQuestion.getPlananswer() == null) {
                planQuestion.setPlananswer(new ArrayList<>());
            }
            resultQuest.add(planQuestion);
        }
        // Undone turns editing off and Finish turns it on; notifying rvQuest rebinds the question
        // rows so they pick up the new isEditEnable.
        tvUndone.setOnClickListener(v -> {
            tvUndone.setSelected(true);
            tvFinish.setSelected(false);
            isEditEnable = false;
            rvQuest.getAdapter().notifyDataSetChanged();
        });
        tvFinish.setOnClickListener(v -> {
            tvUndone.setSelected(false);
            tvFinish.setSelected(true);
            isEditEnable = true;
            rvQuest.getAdapter().notifyDataSetChanged();
        });
    }

    /**
     * Linear search by question id; returns null when no record matches.
     */
    private ExecutePlan.PlanQuestion getQuestById(String id) {
        for (int i = 0; i < resultQuest.size(); i++) {
            if (resultQuest.get(i).getMatter_question_id().equals(id)) {
                return resultQuest.get(i);
            }
        }
        return null;
    }

    /**
     * Binds one question per row: a numbered title with its type label and a nested list of its
     * options.
     */
    private class QuestAdapter extends BaseQuickAdapter<VisitMatterResult.Question, BaseViewHolder> {
        /**
         * Option adapters are cached per question id, so the selection held inside an
         * OptionAdapter survives rebinding of the row; adapters keeps them in creation order.
         */
        private List<OptionAdapter> adapters = new ArrayList<>();
        private Map<String, OptionAdapter> adapterById = new HashMap<>();

        public QuestAdapter(int layoutResId, List<VisitMatterResult.Question> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, VisitMatterResult.Question item) {
            int index = holder.getLayoutPosition();
            // Type "1" is single choice, "2" multiple choice, and any other value is labelled as
            // fill-in.
            String quest_Type = item.getType().equals("1") ? "单选题" : item.getType().equals("2") ? "多选题" : "填空题";
            holder.setText(R.id.item_tv_quest, (index + 1) + "." + item.getQuestion() + "(" + quest_Type + ")");
            RecyclerView rvOption = holder.getView(R.id.item_rv_option);
            rvOption.setLayoutManager(new LinearLayoutManager(MatterFragment.this.getContext()));
            List<VisitMatterResult.Option> temp = new ArrayList<>();
            // Each option is stamped with the question's type, the same values 1 to 3 for which
            // OptionAdapter registers layouts.
            for (VisitMatterResult.Option option : item.getOption()) {
                option.setShow_flg(item.getType());
                temp.add(option);
            }
            // A fill-in question has no options, so a synthetic one carrying the question id is
            // appended; the input row uses that id to find its answer record.
            if (item.getType().equals("3")) {
                VisitMatterResult.Option option = new VisitMatterResult.Option();
                option.setShow_flg("3");
                option.setQuestion_id(item.getId());
                temp.add(option);
                Log.e("===", "setQuestion_id--" + item.getId());
            }
            // temp is used only the first time a question id is seen; later binds reuse the cached
            // adapter and its data.
            OptionAdapter adapter = adapterById.get(item.getId());
            if (adapter == null) {
                adapter = new OptionAdapter(temp);
                adapterById.put(item.getId(), adapter);
                adapters.add(adapter);
            }
            rvOption.setAdapter(adapter);
        }

        public List<OptionAdapter> getAllAdapter() {
            return adapters;
        }
    }

    /**
     * Renders the options of one question and keeps its selection state: singleIndex for single
     * choice, multiCodes for multiple choice and etInput for the fill-in field.
     */
    private class OptionAdapter extends BaseMultiItemQuickAdapter<VisitMatterResult.Option, BaseViewHolder> {
        /**
         * -1 means no single-choice option is selected.
         */
        private int singleIndex = -1;
        /**
         * Set by the first click; from then on the stored answers of a saved matter are no longer
         * applied on rebind, so the user's choice wins.
         */
        private boolean changed = false;
        private List<String> multiCodes = new ArrayList<>();
        /**
         * Refers to the input view bound most recently.
         */
        private EditText etInput;

        public OptionAdapter(List<VisitMatterResult.Option> data) {
            super(data);
            // View types 1, 2 and 3 select the single, multiple and input layouts.
            addItemType(1, R.layout.item_item_matter_single);
            addItemType(2, R.layout.item_item_matter_multi);
            addItemType(3, R.layout.item_item_matter_input);
        }

        @Override
        protected void convert(BaseViewHolder holder, VisitMatterResult.Option item) {
            //设置不同的type录入不同的数据
            switch (item.getItemType()) {
                case 1://进入单选的type
                    holder.setText(R.id.item_tv_single, item.getOption());
                    // Submitted matters, and saved matters not yet changed here, restore the
                    // selection from the stored answers. Submitted matters return before a click
                    // listener is set. Only the first stored answer is compared, and planquestion
                    // must be non-null.
                    if (isSubmit || (isSave && !changed)) {
                        for (ExecutePlan.PlanQuestion planQ : matter.getPlanquestion()) {
                            for (int i = 0; i < questions.size(); i++) {
                                if (planQ.getMatter_question_id().equals(questions.get(i).getId())
                                        && planQ.getPlananswer().size() > 0
                                        && item.getId().equals(planQ.getPlananswer().get(0).getMatter_option_id())) {
                                    singleIndex = holder.getLayoutPosition();
                                    holder.getView(R.id.item_tv_single).setSelected(true);
                                }
                            }
                        }
                        if (isSubmit) return;
                    }
                    // For editable matters the selection follows singleIndex, which the restore
                    // step above sets to the stored option's position.
                    holder.getView(R.id.item_tv_single).setSelected(singleIndex == holder.getLayoutPosition());
                    // A click selects this row, redraws the list so only it shows as selected, and
                    // replaces the question's answers with this one option.
                    holder.getView(R.id.item_tv_single).setOnClickListener(v -> {
                        if (!isEditEnable) return;
                        changed = true;
                        singleIndex = holder.getLayoutPosition();
                        notifyDataSetChanged();
                        ExecutePlan.PlanQuestion quest = getQuestById(item.getQuestion_id());
                        ExecutePlan.PlanAnswer answer = new ExecutePlan.PlanAnswer();
                        answer.setMatter_option_id(item.getId());
                        quest.getPlananswer().clear();
                        quest.getPlananswer().add(answer);
                    });
                    // A selected row also writes its option into the answer record, so a restored
                    // answer reaches resultQuest without a click.
                    if (holder.getView(R.id.item_tv_single).isSelected()) {
                        ExecutePlan.PlanQuestion quest = getQuestById(item.getQuestion_id());
                        ExecutePlan.PlanAnswer answer = new ExecutePlan.PlanAnswer();
                        answer.setMatter_option_id(item.getId());
                        quest.getPlananswer().clear();
                        quest.getPlananswer().add(answer);
                    }
                    break;
                case 2://进入多选的type
                    holder.setText(R.id.item_tv_multi, item.getOption());
                    // Restores every option id among the stored answers of the option's question.
                    if (isSubmit || (isSave && !changed)) {
                        for (ExecutePlan.PlanQuestion planQ : matter.getPlanquestion()) {
                            for (ExecutePlan.PlanAnswer answer : planQ.getPlananswer()) {
                                if (planQ.getMatter_question_id().equals(item.getQuestion_id())
                                        && item.getId().equals(answer.getMatter_option_id())) {
                                    if (!multiCodes.contains(item.getId())) multiCodes.add(item.getId());
                                    holder.getView(R.id.item_tv_multi).setSelected(true);
                                    break;
                                }
                            }
                        }
                        if (isSubmit) return;
                    }
                    // Selection follows multiCodes, which both the restore step and clicks update.
                    holder.getView(R.id.item_tv_multi).setSelected(multiCodes.contains(item.getId()));
                    holder.getView(R.id.item_tv_multi).setOnClickListener(v -> {
                        if (!isEditEnable) return;
                        changed = true;
                        ExecutePlan.PlanQuestion quest = getQuestById(item.getQuestion_id());
                        // The answer of an option is found by its option id, so multiCodes and the
                        // question's answer list need not share an order. remove(String) removes
                        // by value, not by index.
                        if (multiCodes.contains(item.getId())) {
                            multiCodes.remove(item.getId());
                            for (int j = 0; j < quest.getPlananswer().size(); j++) {
                                if (item.getId().equals(quest.getPlananswer().get(j).getMatter_option_id())) {
                                    quest.getPlananswer().remove(j);
                                    break;
                                }
                            }
                        } else {
                            multiCodes.add(item.getId());
                            ExecutePlan.PlanAnswer answer = new ExecutePlan.PlanAnswer();
                            answer.setMatter_option_id(item.getId());
                            quest.getPlananswer().add(answer);
                        }
                        notifyDataSetChanged();
                    });
                    break;
                case 3://进入输入的type
                    // Replaced on every bind of an input row.
                    etInput = holder.getView(R.id.item_et_input);
                    // For submitted or saved matters the first stored answer's text is restored; a
                    // null answer leaves the field unchanged.
                    if (isSubmit || isSave) {
                        for (ExecutePlan.PlanQuestion planQ : matter.getPlanquestion()) {
                            Log.e("===", "planQ.getMatter_question_id()-->" + planQ.getMatter_question_id());
                            Log.e("===", "item.getId()---" + item.getQuestion_id());
                            if (planQ.getMatter_question_id().equals(item.getQuestion_id())
                                    && planQ.getPlananswer().size() > 0) {
                                String answer = planQ.getPlananswer().get(0).getAnswer();
                                if (answer != null) {
                                    etInput.setText(answer);
                                }
                            }
                        }
                    }
                    // The field is editable only while the matter is marked finished.
                    etInput.setEnabled(isEditEnable);
                    ExecutePlan.PlanQuestion quest = getQuestById(item.getQuestion_id());
                    // Attached after the restore above. Each change writes the full text into the
                    // first answer, creating that answer when the list is empty.
                    etInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (quest.getPlananswer().size() == 0) {
                                ExecutePlan.PlanAnswer answer = new ExecutePlan.PlanAnswer();
                                answer.setAnswer(s.toString());
                                quest.getPlananswer().add(answer);
                            } else {
                                quest.getPlananswer().get(0).setAnswer(s.toString());
                            }
                        }
                    });
                    break;
            }
        }

        /**
         * Looks up the option at singleIndex in this adapter's data.
         */
        public String getSingleCode() {
            return getData().get(singleIndex).getId();
        }

        /*
          多选的题目答案
         */
        public List<String> getMultiCodes() {
            return multiCodes;
        }

        /*
          填空的答案
         */
        public String getInputText() {
            // Reads the input field bound most recently.
            return etInput.getText().toString();
        }
    }
}
