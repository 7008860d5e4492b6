/*
 * Binds a mixed list of report cards into a RecyclerView, using each item's indicator type to
 * choose between a daily card layout and a monthly card layout. Both holder kinds read the
 * adapter's list, context and click listener. Each bind sets texts, visibility, colours and click
 * handlers from the item at that position. Completed values are coloured by comparing them
 * numerically with their targets, through one helper for plain numbers and one for colon-separated
 * durations. User actions are not handled here; they are forwarded to the OnItemClickListener the
 * caller sets.
 */
package com.dalbevio.edu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DailyReportBean;

import java.util.List;

public class DailyReportAdapter extends RecyclerView.Adapter<DailyReportAdapter.BaseViewHolder> {

    /**
     * Used both to inflate the item layouts and to resolve the colour resources applied to texts.
     */
    private Context context;
    /**
     * The caller's list, kept by reference. getItemCount treats null as empty, but binding and
     * type lookup index it directly, so it must be non-null whenever it has items to count.
     */
    private List<DailyReportBean> mList;
    /**
     * Optional. Every click handler checks it for null, so with none set, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public DailyReportAdapter(Context context, List<DailyReportBean> list) {
        this.context = context;
        this.mList = list;
    }

    /**
     * Can be set before or after binding, because the handlers read this field at click time
     * rather than capturing its value.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holderView;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The view type comes from getItemViewType, which is the item's indicator type: 1 inflates
        // the daily card and 2 the monthly card.
        switch (viewType) {
            case 1:
                holderView = layoutInflater.inflate(R.layout.item_daily_report_day, parent, false);
                return new DayViewHolder(holderView);
            case 2:
                holderView = layoutInflater.inflate(R.layout.item_daily_report_month, parent, false);
                return new MonthViewHolder(holderView);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The indicator type doubles as the RecyclerView view type, so items must carry 1 or 2 to
        // get a holder from onCreateViewHolder.
        return mList.get(position).getIndicatorType();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Dispatches to the holder's own binding; which subclass arrives here depends on the view
        // type of this position.
        holder.bindDataWithPosition(position);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }


    /**
     * Inner rather than static, so subclasses can read the adapter's list, context and listener
     * directly.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Called on every bind, including rebinds of recycled holders, so implementations must set
         * each view state they rely on.
         */
        protected abstract void bindDataWithPosition(int position);

    }

    /**
     * Daily card: a target/completed pair for working hours, plus either the visit rows or the
     * comment row, an optional score and an action button whose text depends on the report state.
     */
    class DayViewHolder extends BaseViewHolder {

        TextView tv_day_title_line;
        TextView tv_working_hours_standard, tv_working_hours_completed;
        LinearLayout ll_hosptal;
        TextView tv_hosptal_standard, tv_hosptal_completed;
        LinearLayout ll_visit_dr;
        TextView tv_dr_title, tv_dr_standard, tv_dr_completed;
        ImageView iv_illustrate;
        LinearLayout ll_comment;
        TextView tv_comment_standard, tv_comment_completed;
        TextView tv_add_report;
        RelativeLayout rl_score;
        TextView tv_score, tv_total_score;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_day_title_line = itemView.findViewById(R.id.tv_day_title_line);
            tv_working_hours_standard = itemView.findViewById(R.id.tv_working_hours_standard);
            tv_working_hours_completed = itemView.findViewById(R.id.tv_working_hours_completed);
            ll_hosptal = itemView.findViewById(R.id.ll_hosptal);
            tv_hosptal_standard = itemView.findViewById(R.id.tv_hosptal_standard);
            tv_hosptal_completed = itemView.findViewById(R.id.tv_hosptal_completed);
            ll_visit_dr = itemView.findViewById(R.id.ll_visit_dr);
            tv_dr_title = itemView.findViewById(R.id.tv_dr_title);
            tv_dr_standard = itemView.findViewById(R.id.tv_dr_standard);
            tv_dr_completed = itemView.findViewById(R.id.tv_dr_completed);
            iv_illustrate = itemView.findViewById(R.id.iv_illustrate);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            tv_comment_standard = itemView.findViewById(R.id.tv_comment_standard);
            tv_comment_completed = itemView.findViewById(R.id.tv_comment_completed);
            tv_add_report = itemView.findViewById(R.id.tv_add_report);
            rl_score = itemView.findViewById(R.id.rl_score);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_total_score = itemView.findViewById(R.id.tv_total_score);
        }

        @Override
        protected void bindDataWithPosition(int position) {
            final DailyReportBean bean = mList.get(position);

            // Ids 1, 2 and 3 give the title bar the bg_53bb63 drawable, and ids 4 and 6 give it
            // bg_ee8978. Any other id leaves the bar's background as it was. A null id makes the
            // string switch throw NullPointerException.
            String normTypeId = bean.getNormTypeId();
            switch (normTypeId) {
                case "1":
                case "2":
                case "3":
                    tv_day_title_line.setBackgroundResource(R.drawable.bg_53bb63_corner_5);
                    break;
                case "4":
                case "6":
                    tv_day_title_line.setBackgroundResource(R.drawable.bg_ee8978_corner_5);
                    break;

            }

            tv_working_hours_standard.setText(mList.get(position).getWorkingHoursStandardValue());
            tv_working_hours_completed.setText(mList.get(position).getWorkingHoursCompletedValue());
            // Working hours are compared as colon-separated segments, not as one number.
            setWorkTimeValueColor(tv_working_hours_completed, bean.getWorkingHoursStandardValue(), bean.getWorkingHoursCompletedValue());

            // The same id decides which rows appear: 1 and 4 show the hospital and visit rows,
            // while 2, 3 and 6 show the comment row. Other ids change none of these rows or their
            // texts.
            switch (mList.get(position).getNormTypeId()) {
                case "1":
                case "4":
                    ll_hosptal.setVisibility(View.VISIBLE);
                    ll_visit_dr.setVisibility(View.VISIBLE);
                    ll_comment.setVisibility(View.GONE);

                    tv_hosptal_standard.setText(mList.get(position).getVisitHosptalStandardValue());
                    tv_hosptal_completed.setText(mList.get(position).getVisitHosptalCompletedValue());
                    // Colour is applied after the text. An empty target or completed value leaves
                    // the colour unchanged.
                    setCompletedValueColor(tv_hosptal_completed, bean.getVisitHosptalStandardValue(), bean.getVisitHosptalCompletedValue());

                    tv_dr_standard.setText(mList.get(position).getVisitCustomersStandardValue());
                    tv_dr_completed.setText(mList.get(position).getVisitCustomersCompletedValue());
                    setCompletedValueColor(tv_dr_completed, bean.getVisitCustomersStandardValue(), bean.getVisitCustomersCompletedValue());
                    break;
                case "2":
                case "3":
                case "6":
                    ll_hosptal.setVisibility(View.GONE);
                    ll_visit_dr.setVisibility(View.GONE);
                    ll_comment.setVisibility(View.VISIBLE);

                    tv_comment_standard.setText(mList.get(position).getCommentStandardValue());
                    tv_comment_completed.setText(mList.get(position).getCommentCompletedValue());
                    setCompletedValueColor(tv_comment_completed, bean.getCommentStandardValue(), bean.getCommentCompletedValue());
                    break;
            }


            // Only the exact string "1" shows the score block; null or any other value hides it.
            // The total gets 分 appended, so a full score of 100 shows as 100分.
            if("1".equals(bean.getScoreShowFlag())) {
                rl_score.setVisibility(View.VISIBLE);
                tv_score.setText(bean.getScore());
                tv_total_score.setText(bean.getFullScore() + "分");
            } else {
                rl_score.setVisibility(View.GONE);
            }

            // States 3, 2 and 1 give white text with distinct labels; 1 uses the bg_ff6c00
            // background and 3 and 2 use bg_71b603. State 0 uses colour_888888 text on bg_eeeeee.
            // Any other state keeps the previous label and style.
            switch (bean.getDailyReportStates()) {
                case 3:
                    tv_add_report.setText("查看日报");
                    tv_add_report.setTextColor(context.getResources().getColor(R.color.white));
                    tv_add_report.setBackgroundResource(R.drawable.bg_71b603_corner_14);
                    break;
                case 2:
                    tv_add_report.setText("编辑当日日报");
                    tv_add_report.setTextColor(context.getResources().getColor(R.color.white));
                    tv_add_report.setBackgroundResource(R.drawable.bg_71b603_corner_14);
                    break;
                case 1:
                    tv_add_report.setText("填写当日日报");
                    tv_add_report.setTextColor(context.getResources().getColor(R.color.white));
                    tv_add_report.setBackgroundResource(R.drawable.bg_ff6c00_corner_14);
                    break;
                case 0:
                    tv_add_report.setText("当日无日报");
                    tv_add_report.setTextColor(context.getResources().getColor(R.color.color_888888));
                    tv_add_report.setBackgroundResource(R.drawable.bg_eeeeee_corner_14);
                    break;
            }


            // Handlers are replaced on every bind and capture this bean, so a tap on a recycled
            // view reports the item it now shows. The title and the info icon send the same fixed
            // title string with the item's indicator and month types.
            tv_dr_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.showIllustrate("目标客户", bean.getIndicatorType(), bean.getMonthType());
                    }
                }
            });

            iv_illustrate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.showIllustrate("目标客户", bean.getIndicatorType(), bean.getMonthType());
                    }
                }
            });


            // State 0 is the no-report case, so taps on it are ignored. Any other state is passed
            // through unchanged to addReport.
            tv_add_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getDailyReportStates() != 0 && onItemClickListener != null) {
                        onItemClickListener.addReport(bean.getDailyReportStates());
                    }
                }
            });

        }
    }

    /**
     * Monthly card: a titled target/completed pair whose number formatting, header bar, extra row
     * and subtitle all depend on the item's month type.
     */
    class MonthViewHolder extends BaseViewHolder {

        RelativeLayout rl_month_title;
        TextView tv_month_title_line, tv_relationship, tv_confirm, tv_confirmed;
        TextView tv_card_title;
        ImageView iv_illustrate;
        LinearLayout ll_score;
        TextView tv_score, tv_total_score;
        TextView tv_subtitle;
        TextView tv_standard_name, tv_standard_value;
        TextView tv_completed_name, tv_completed_value;
        RelativeLayout rl_other;
        TextView tv_other_name, tv_other_value;


        public MonthViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_month_title = itemView.findViewById(R.id.rl_month_title);
            tv_month_title_line = itemView.findViewById(R.id.tv_month_title_line);
            tv_relationship = itemView.findViewById(R.id.tv_relationship);
            tv_confirm = itemView.findViewById(R.id.tv_confirm);
            tv_confirmed = itemView.findViewById(R.id.tv_confirmed);
            tv_card_title = itemView.findViewById(R.id.tv_card_title);
            iv_illustrate = itemView.findViewById(R.id.iv_illustrate);
            ll_score = itemView.findViewById(R.id.ll_score);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_total_score = itemView.findViewById(R.id.tv_total_score);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            tv_standard_name = itemView.findViewById(R.id.tv_standard_name);
            tv_standard_value = itemView.findViewById(R.id.tv_standard_value);
            tv_completed_name = itemView.findViewById(R.id.tv_completed_name);
            tv_completed_value = itemView.findViewById(R.id.tv_completed_value);
            rl_other = itemView.findViewById(R.id.rl_other);
            tv_other_name = itemView.findViewById(R.id.tv_other_name);
            tv_other_value = itemView.findViewById(R.id.tv_other_value);
        }

        @Override
        protected void bindDataWithPosition(int position) {
            final DailyReportBean bean = mList.get(position);

            tv_card_title.setText(bean.getTitle());

            // Month type 2 adds a third name/value row; every other type hides it.
            if (bean.getMonthType() == 2) {
                rl_other.setVisibility(View.VISIBLE);
                tv_other_name.setText(bean.getMonthOtherName());
                tv_other_value.setText(bean.getMonthOtherValue());
            } else {
                rl_other.setVisibility(View.GONE);
            }
            tv_standard_name.setText(bean.getMonthStandardName());
            tv_completed_name.setText(bean.getMonthCompletedName());

            // The info icon follows isHasIllustrate. The card title stays clickable, but its
            // handler checks the same flag.
            if (bean.isHasIllustrate()) {
                iv_illustrate.setVisibility(View.VISIBLE);
            } else {
                iv_illustrate.setVisibility(View.GONE);
            }

            if("1".equals(bean.getScoreShowFlag())) {
                ll_score.setVisibility(View.VISIBLE);
                tv_score.setText(bean.getScore());
                tv_total_score.setText(bean.getFullScore() + "分");
            } else {
                ll_score.setVisibility(View.GONE);
            }

            // Types 1, 4, 5, 6 and 8 append a percent sign, so a standard of "80" shows as 80%.
            // Types 2, 3, 7 and 9 show the raw text. Any other type leaves both value texts
            // unchanged.
            switch (bean.getMonthType()) {
                case 1: //百分比
                case 4: //百分比
                case 5: //百分比
                case 6: //百分比
                case 8: //百分比
                    tv_standard_value.setText(bean.getMonthStandardValue() + "%");
                    tv_completed_value.setText(bean.getMonthCompletedValue() + "%");
                    break;
                case 7: //数值
                case 9: //数值
                case 2:
                case 3:
                    tv_standard_value.setText(bean.getMonthStandardValue());
                    tv_completed_value.setText(bean.getMonthCompletedValue());
                    break;
            }

            // The colour check uses the unformatted strings, so the appended percent sign never
            // reaches Double.valueOf. For type 2, the completed value is measured against the
            // extra row's value instead of the standard value.
            if (bean.getMonthType() == 2) {
                setCompletedValueColor(tv_completed_value, bean.getMonthOtherValue(), bean.getMonthCompletedValue());
            } else {
                setCompletedValueColor(tv_completed_value, bean.getMonthStandardValue(), bean.getMonthCompletedValue());

            }

            // Type 1 shows the header bar only when the norm id is "4". Types 2 and 3 always show
            // it, with bg_ee8978 for norm id "6" and bg_53bb63 otherwise. Types 4 to 9 hide it.
            // Wherever the bar is shown, isConfirmIndicator decides which one of the confirm
            // button and the confirmed label is visible.
            switch (bean.getMonthType()) {
                case 1:
                    if("4".equals(bean.getNormTypeId())){
                        rl_month_title.setVisibility(View.VISIBLE);
                        tv_month_title_line.setBackgroundResource(R.drawable.bg_ee8978_corner_5);

                        if (bean.isConfirmIndicator()) {
                            tv_confirm.setVisibility(View.GONE);
                            tv_confirmed.setVisibility(View.VISIBLE);
                        } else {
                            tv_confirm.setVisibility(View.VISIBLE);
                            tv_confirmed.setVisibility(View.GONE);
                        }
                    } else {
                        rl_month_title.setVisibility(View.GONE);
                    }

                    break;
                case 2:
                case 3:
                    rl_month_title.setVisibility(View.VISIBLE);
                    if("6".equals(bean.getNormTypeId())){
                        tv_month_title_line.setBackgroundResource(R.drawable.bg_ee8978_corner_5);
                    } else {
                        tv_month_title_line.setBackgroundResource(R.drawable.bg_53bb63_corner_5);
                    }

                    if (bean.isConfirmIndicator()) {
                        tv_confirm.setVisibility(View.GONE);
                        tv_confirmed.setVisibility(View.VISIBLE);
                    } else {
                        tv_confirm.setVisibility(View.VISIBLE);
                        tv_confirmed.setVisibility(View.GONE);
                    }

                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    rl_month_title.setVisibility(View.GONE);
                    break;
            }

            // The subtitle appears only for types 5 and 6. Otherwise its text is also cleared, so
            // the hidden view keeps no text from an earlier item.
            if (bean.getMonthType() == 5 || bean.getMonthType() == 6) {
                tv_subtitle.setVisibility(View.VISIBLE);
                tv_subtitle.setText(bean.getSubtitle());
            } else {
                tv_subtitle.setVisibility(View.GONE);
                tv_subtitle.setText("");
            }
            // The title handler requires isHasIllustrate before forwarding; the icon handler does
            // not, because the icon is hidden when the flag is false. Types 5 and 6 send a fixed
            // title string, and other types send the card's own title.
            tv_card_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isHasIllustrate() && onItemClickListener != null) {
                        if(bean.getMonthType() == 5 || bean.getMonthType() == 6){
                            onItemClickListener.showIllustrate("重点客户", bean.getIndicatorType(), bean.getMonthType());
                        } else {
                            onItemClickListener.showIllustrate(bean.getTitle(), bean.getIndicatorType(), bean.getMonthType());
                        }
                    }
                }
            });

            iv_illustrate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        if(bean.getMonthType() == 5 || bean.getMonthType() == 6){
                            onItemClickListener.showIllustrate("重点客户", bean.getIndicatorType(), bean.getMonthType());
                        } else {
                            onItemClickListener.showIllustrate(bean.getTitle(), bean.getIndicatorType(), bean.getMonthType());
                        }
                    }
                }
            });

            // Confirm and relationship taps carry no item data; the listener learns only that the
            // action happened.
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.confirm();
                    }
                }
            });
            tv_relationship.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.checkRelationship();
                    }
                }
            });
        }
    }

    /**
     * 根据目标数值与完成数值设置完成数值的颜色
     * 未达标为红色，达标为蓝色；任一值为空时不变
     *
     * @param textView
     * @param standardValue
     * @param completedValue
     */
    private void setCompletedValueColor(TextView textView, String standardValue, String completedValue) {
        // Example: target "100" and completed "80" gives 100 > 80, so colour_e60012. Target "80"
        // and completed "80" falls to the second branch, so colour_00bcd4. Non-numeric text makes
        // Double.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(standardValue) || TextUtils.isEmpty(completedValue)) {
            return;
        }

        if (Double.valueOf(standardValue) > Double.valueOf(completedValue)) {
            textView.setTextColor(context.getResources().getColor(R.color.color_e60012));
        } else if (Double.valueOf(standardValue) <= Double.valueOf(completedValue)) {
            textView.setTextColor(context.getResources().getColor(R.color.color_00bcd4));
        }
    }

    /**
     * 按 ":" 分段逐段对比工作时长大小
     * 完成值小于目标值时为红色，否则为蓝色
     *
     * @param textView
     * @param standardValue
     * @param completedValue
     */
    private void setWorkTimeValueColor(TextView textView, String standardValue, String completedValue) {
        // 0 means undecided, 1 means the target is larger and 2 means the completed value is
        // larger. Only 1 selects colour_e60012, so equal or empty values end with colour_00bcd4.
        int heightValue = 0;
        if (TextUtils.isEmpty(standardValue) || TextUtils.isEmpty(completedValue)) {
            heightValue = 0;
        } else {
            String[] standardVal = standardValue.split(":");
            String[] completedVal = completedValue.split(":");

            // Segments are compared left to right and the first unequal pair decides. For "08:30"
            // against "08:15", 8 equals 8, then 30 > 15, so the value becomes 1. The loop runs
            // over the target's segments, so the completed string needs at least as many segments.
            for (int i = 0; i < standardVal.length; i++) {
                if (Double.valueOf(standardVal[i]) > Double.valueOf(completedVal[i])) {
                    heightValue = 1;
                    break;
                } else if (Double.valueOf(standardVal[i]) < Double.valueOf(completedVal[i])) {
                    heightValue = 2;
                    break;
                }
            }
        }

        if (heightValue == 1) {
            textView.setTextColor(context.getResources().getColor(R.color.color_e60012));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color_00bcd4));
        }
    }


    /**
     * confirm is raised by the month card's confirm button, addReport by the daily action button
     * with its report state, showIllustrate by titles and info icons, and checkRelationship by the
     * relationship text.
     */
    public interface OnItemClickListener {
        void confirm();

        void addReport(int dailyReportStates);

        /**
         * Every call site here passes the bean's month type as indicatorM.
         */
        void showIllustrate(String title, int indicatorType, int indicatorM);

        void checkRelationship();
    }
}
