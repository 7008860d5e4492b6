/*
 * Builds a vertical form from two parallel resource arrays that give one title and one type code
 * per row, and each code picks a row builder: a text input with or without a red asterisk, a
 * picker with or without an asterisk, an input with an add button, or a sex radio group. Every
 * built row is followed by a separator view, so row i sits at child index 2*i. initLisinter relies
 * on that to turn the two add rows' item indices into child positions where extra rows are
 * inserted. The add buttons and setAddView1/setAddView2 insert deletable extra input rows below
 * row 13 and below the other add row, keeping both insertion counters in step.
 * getAddString1/getAddString2 read each group back as a JSON array, while the other getters hand
 * out the live input and picker lists so callers can fill and read them.
 */
package com.dalbevio.edu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalbevio.edu.R;

import java.util.ArrayList;
import java.util.List;

public class ViewAdddoc extends LinearLayout {

    /**
     * Type code per row, read by the same index as titleArray, so it needs at least as many
     * entries as titleArray; codes 0 to 5 choose the builder in creatItemView.
     */
    int[] viewTypeArray;
    String[] titleArray;
    /**
     * Filled in row order by the type 0 and 1 builders, including the hidden row 7.
     */
    List<EditText> tvEdiText;//输入型 需要自己添加数据
    List<TextView> textList;//选择型 需要自己添加数据
    /**
     * Picker containers, added in the same order as textList so the same index names the same row
     * in both lists.
     */
    List<LinearLayout> selectList;//选择型容器
    /**
     * Stays "1" until the radio group reports a change; the listener then sets "1" for rb_man and
     * "2" for rb_wuman.
     */
    String sex = "1";//性别
    private RadioGroup inflate;
    /**
     * Inputs of the first add group: the built input of row 13 first, then extra rows in creation
     * order, which is also their on-screen order because each goes in at the advancing addnum1.
     */
    List<EditText> tvEdiAdd1;
    /**
     * Inputs of the second add group, ordered the same way as tvEdiAdd1 but driven by addnum2.
     */
    List<EditText> tvEdiAdd2;
    ImageView mImaAdd1;
    ImageView mImaAdd2;
    /**
     * Before initLisinter these hold the row indices of the two add rows; afterwards they hold the
     * child index where each group's next extra row is inserted, and every insert or delete shifts
     * them.
     */
    int addnum1;
    int addnum2;

    /**
     * Builds no rows and leaves every list null, so the getters' null checks return empty lists
     * for a view made this way.
     */
    public ViewAdddoc(Context context) {
        super(context);
    }

    public ViewAdddoc(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes are obtained and recycled without any value being read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewManageDetail);
        typedArray.recycle();
        tvEdiText = new ArrayList<>();
        textList = new ArrayList<>();
        selectList = new ArrayList<>();
        tvEdiAdd1 = new ArrayList<>();
        tvEdiAdd2 = new ArrayList<>();
        //每一项的标题和对应的控件类型
        titleArray = getResources().getStringArray(R.array.add_doc_title);
        viewTypeArray = getResources().getIntArray(R.array.add_doc_type);
        // Rows are built strictly in array order because initLisinter assumes row i and its
        // separator are children 2i and 2i+1.
        for (int i = 0; i < titleArray.length; i++) {
            creatItemView(i);
        }
        // Must run after every row exists: it needs mImaAdd1 and mImaAdd2 from the type-4 builder
        // and the final row indices in addnum1 and addnum2.
        initLisinter();
    }

    /**
     * 获取性别
     */
    public String getSex() {
        if (sex == null) {
            return "";
        }
        return sex;
    }

    private void creatItemView(int i) {
        // An unknown code builds no row but still gets a separator below, which adds one child
        // instead of two and shifts the index arithmetic used by the add rows.
        int i1 = viewTypeArray[i];
        switch (i1) {
            case 0:
                creatTypeZoneOneView(i, true);
                break;
            case 1:
                creatTypeZoneOneView(i, false);
                break;
            case 2:
                creatTypeTwoThreeView(i, true);
                break;
            case 3:
                creatTypeTwoThreeView(i, false);
                break;
            case 4:
                creatFourView(i);
                break;
            case 5:
                creatFiveView(i);
                break;
        }
        View view1 = new View(getContext());
        view1.setBackgroundColor(Color.parseColor("#E8E8E8"));
        // Only the separators after rows 3 and 12 get an explicit H10 height; all the others keep
        // the layout params that addView supplies.
        if (i == 3 || i == 12) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.H10));
            view1.setLayoutParams(layoutParams);
        }
        addView(view1);
    }


    /**
     * 设置性别
     *
     * @param fla_man "男"选中男，否则选中女
     */
    public void setSex(String fla_man) {
        // Anything other than "男", null included, selects rb_wuman; check() fires the listener set
        // in creatFiveView, which updates sex. A type-5 row must have been built, since inflate is
        // assigned only there.
        if ("男".equals(fla_man)) {
            inflate.check(R.id.rb_man);
        } else {
            inflate.check(R.id.rb_wuman);
        }
    }

    /**
     * 性别选项
     */
    private void creatFiveView(int i) {

        // Only one radio group is kept, so with several type-5 rows, inflate and setSex would
        // refer to the last one built.
        inflate = (RadioGroup) inflate(getContext(), R.layout.view_manage_sex, null);
        inflate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_man:
                        sex = "1";
                        break;
                    case R.id.rb_wuman:
                        sex = "2";
                        break;
                }
            }
        });
        addView(inflate);
    }

    /**
     * 头部左边textview
     */
    private LinearLayout creatTitleView(int i) {
        // The fixed W120 title column with right-aligned text and a W20 gap lines up the inputs of
        // every row; all rows share the H100 height and W23 side padding.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.H100));
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.W23), 0, getResources().getDimensionPixelSize(R.dimen.W23), 0);
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams1 = new LayoutParams((int) getResources().getDimension(R.dimen.W120), LayoutParams.MATCH_PARENT);
        layoutParams1.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.W20), 0);
        textView.setTextColor(Color.parseColor("#555555"));
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.W27));
        textView.setText(titleArray[i]);
        textView.setLayoutParams(layoutParams1);
        linearLayout.addView(textView);
        return linearLayout;
    }

    /**
     * 头部左边textview
     */
    private LinearLayout creatTitleView() {
        // Same row shell as creatTitleView(int) but with an empty title, so extra rows keep the
        // same left column width and their inputs line up under the titled row.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.H100));
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.W23), 0, getResources().getDimensionPixelSize(R.dimen.W23), 0);
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams1 = new LayoutParams((int) getResources().getDimension(R.dimen.W120), LayoutParams.MATCH_PARENT);
        layoutParams1.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.W20), 0);
        textView.setTextColor(Color.parseColor("#555555"));
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.W27));
        textView.setText("");
        textView.setLayoutParams(layoutParams1);
        linearLayout.addView(textView);
        return linearLayout;
    }

    /**
     * 输入框
     */
    private void creatTypeZoneOneView(int i, boolean fla) {
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.H66), 1);
        final EditText textView = new EditText(getContext());
        textView.setTextColor(Color.parseColor("#C1C1C1"));
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.W42), 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.W27));
        textView.setBackgroundResource(R.drawable.shape_hos_detail);
        textView.setLayoutParams(layoutParams);
        LinearLayout linearLayout = creatTitleView(i);
        linearLayout.addView(textView);
        tvEdiText.add(textView);
        // fla adds a red asterisk after the input; creatItemView passes true for type 0 and false
        // for type 1.
        if (fla) {
            TextView textView1 = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(getResources().getDimensionPixelSize(R.dimen.W4), 0, 0, 0);
            textView1.setTextColor(Color.parseColor("#FF0000"));
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.H13));
            textView1.setText("*");
            textView1.setLayoutParams(layoutParams1);
            linearLayout.addView(textView1);
        }
        // Row 7 is hidden with GONE but is still built, still kept in tvEdiText and still counts
        // as two children, so later index arithmetic is unaffected.
        if (i == 7) {
            linearLayout.setVisibility(GONE);
        }
        addView(linearLayout);
    }

    /**
     * 选择器
     *
     * @param fla true 有*号 false无
     */
    private void creatTypeTwoThreeView(int i, boolean fla) {
        // This weighted params object is shared by the container and its inner TextView, so the
        // label takes the space left beside the check icon.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.H66), 1);
        LinearLayout textView = new LinearLayout(getContext());
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.W42), 0, 0, 0);
        textView.setBackgroundResource(R.drawable.shape_hos_detail);
        textView.setLayoutParams(layoutParams);

        TextView textView1 = new TextView(getContext());
        textView1.setTextColor(Color.parseColor("#C1C1C1"));
        textView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView1.setPadding(0, 0, 0, 0);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.W27));
        textView1.setLayoutParams(layoutParams);
        textView1.setBackgroundColor(Color.TRANSPARENT);
        textView.addView(textView1);
        // No listener is attached here; the label is exposed through getTextList and its container
        // through getSelectList at the same index.
        textList.add(textView1);

        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageView.setImageResource(R.drawable.icon_check);
        imageView.setLayoutParams(layoutParams1);
        textView.addView(imageView);

        LinearLayout linearLayout = creatTitleView(i);
        linearLayout.addView(textView);

        if (fla) {
            TextView textView2 = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(getResources().getDimensionPixelSize(R.dimen.W4), 0, 0, 0);
            textView2.setTextColor(Color.parseColor("#FF0000"));
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.H13));
            textView2.setText("*");
            textView2.setLayoutParams(layoutParams2);
            linearLayout.addView(textView2);
        }
        selectList.add(textView);
        addView(linearLayout);
    }


    /**
     * 添加案例
     */
    private void creatFourView(int i) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.H66), 1);
        final EditText textView = new EditText(getContext());
        textView.setTextColor(Color.parseColor("#C1C1C1"));
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.W42), 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.W27));
        textView.setBackgroundResource(R.drawable.shape_hos_detail);
        textView.setLayoutParams(layoutParams);
        LinearLayout linearLayout = creatTitleView(i);
        linearLayout.addView(textView);

        //添加图片
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams1 = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.H66), getResources().getDimensionPixelSize(R.dimen.H66));
        layoutParams1.setMargins(getResources().getDimensionPixelSize(R.dimen.W18), 0, 0, 0);
        // Row 13 becomes the first add group and any other type-4 row becomes the second; with
        // several such rows, the last one built wins.
        if (i == 13) {
            mImaAdd1 = imageView;
            addnum1 = i;
            tvEdiAdd1.add(textView);
        } else {
            addnum2 = i;
            tvEdiAdd2.add(textView);
            mImaAdd2 = imageView;
        }
        imageView.setImageResource(R.drawable.icon_hos_add);
        imageView.setLayoutParams(layoutParams1);
        linearLayout.addView(imageView);

        addView(linearLayout);
    }

    /**
     * The first string fills the row's built input, and each later one becomes an extra row
     * inserted at addnum1, which then advances. So ["a","b","c"] puts a in the built input, then b
     * and c below it in that order. addnum2 also advances, as the code takes the second add row to
     * lie below row 13. An empty list changes nothing, and calling again appends further rows
     * without clearing earlier ones.
     */
    public void setAddView1(List<String> mListcsal) {
        for (int i = 0; i < mListcsal.size(); i++) {
            String s = mListcsal.get(i);
            if (i == 0) {
                tvEdiAdd1.get(0).setText(s);
            } else {
                LinearLayout linearLayout = creatAddView(true, s);
                addView(linearLayout, addnum1);
                addnum1 += 1;
                addnum2 += 1;
            }
        }
    }

    /**
     * Same steps as setAddView1 for the second group; only addnum2 moves, because these rows sit
     * after the first group.
     */
    public void setAddView2(List<String> mListcla) {
        for (int i = 0; i < mListcla.size(); i++) {
            String s = mListcla.get(i);
            if (i == 0) {
                tvEdiAdd2.get(0).setText(s);
            } else {
                LinearLayout linearLayout = creatAddView(false, s);
                addView(linearLayout, addnum2);
                addnum2 += 1;
            }
        }
    }

    private void initLisinter() {
        //每一项后面都有一条分隔线，插入位置在对应项之后
        addnum1 = addnum1 * 2 + 1;
        addnum2 = addnum2 * 2 + 1;
        // Each tap inserts an empty extra row at the current position and advances the counter, so
        // new rows stack downward in tap order.
        mImaAdd1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout linearLayout = creatAddView(true, "");
                addView(linearLayout, addnum1);
                addnum1 += 1;
                addnum2 += 1;
            }
        });
        mImaAdd2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout linearLayout = creatAddView(false, "");
                addView(linearLayout, addnum2);
                addnum2 += 1;
            }
        });
    }

    /**
     * 获取添加项目的view 删除 和显示数据
     */
    private LinearLayout creatAddView(final boolean isOne, String s) {
        // Extra rows have no separator of their own, so each insert or delete moves the counters
        // by exactly one.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.H66), 1);
        final EditText textView = new EditText(getContext());
        textView.setTextColor(Color.parseColor("#C1C1C1"));
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.W42), 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.W27));
        textView.setBackgroundResource(R.drawable.shape_hos_detail);
        textView.setLayoutParams(layoutParams);
        textView.setText(s);
        final LinearLayout linearLayout;
        linearLayout = creatTitleView();
        linearLayout.addView(textView);
        // Registering the input in its group list is what makes getAddString1/getAddString2
        // include this row.
        if (isOne) {
            tvEdiAdd1.add(textView);
        } else {
            tvEdiAdd2.add(textView);
        }
        //添加图片
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams1 = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.H66), getResources().getDimensionPixelSize(R.dimen.H66));
        layoutParams1.setMargins(getResources().getDimensionPixelSize(R.dimen.W18), 0, 0, 0);
        imageView.setImageResource(R.drawable.icon_delete);
        imageView.setLayoutParams(layoutParams1);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion reverses an insert: the input leaves its list, the row leaves the
                // layout, and the counters that the insert advanced step back by one, so later
                // inserts still land just below the group.
                if (isOne) {
                    tvEdiAdd1.remove(textView);
                    removeView(linearLayout);
                    addnum1 -= 1;
                    addnum2 -= 1;
                } else {
                    tvEdiAdd2.remove(textView);
                    removeView(linearLayout);
                    addnum2 -= 1;
                }
            }
        });
        linearLayout.addView(imageView);
        return linearLayout;
    }

    /**
     * 返回输入型控件的list
     */
    public List<EditText> getTvEdiText() {
        // The list returned is the live one, so callers that change it change what this view
        // holds.
        if (tvEdiText == null) {
            return new ArrayList<>();
        }
        return tvEdiText;
    }

    /**
     * 返回选择型控件textview
     */
    public List<TextView> getTextList() {
        if (textList == null) {
            return new ArrayList<>();
        }
        return textList;
    }

    /**
     * 返回选择型控件容器
     */
    public List<LinearLayout> getSelectList() {
        if (selectList == null) {
            return new ArrayList<>();
        }
        return selectList;
    }

    /**
     * 添加案例
     *
     * @return json
     */
    public String getAddString1() {
        // The trimmed text of each input is serialized by Gson, in list order, as a JSON string
        // array, so inputs "a " and "" give ["a",""].
        List<String> list = new ArrayList<String>();
        if (tvEdiAdd1 != null) {
            for (EditText textView : tvEdiAdd1) {
                list.add(textView.getText().toString().trim());
            }
        }
        String json = new Gson().toJson(list);
        return json;
    }

    /**
     * 添加案例
     *
     * @return json
     */
    public String getAddString2() {
        // Same serialization as getAddString1, applied to the second group's inputs.
        List<String> list = new ArrayList<String>();
        if (tvEdiAdd2 != null) {
            for (EditText textView : tvEdiAdd2) {
                list.add(textView.getText().toString().trim());
            }
        }
        String json = new Gson().toJson(list);
        return json;
    }
}
