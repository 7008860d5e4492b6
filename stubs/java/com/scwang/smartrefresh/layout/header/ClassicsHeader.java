// Stand-in for SmartRefreshLayout 1.0.x's ClassicsHeader: a state line and a "last updated" line.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {
    private final TextView title;
    private final TextView updateTime;
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date lastUpdate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        // This stub has only two text lines, whereas the library's header also shows an arrow and
        // a progress icon.
        title = new TextView(context);
        updateTime = new TextView(context);
        addView(title);
        addView(updateTime);
        setState("下拉可以刷新");
    }

    public void setState(String text) {
        title.setText(text);
    }

    public void setLastUpdateTime(Date time) {
        lastUpdate = time;
        updateTime.setText(timeFormat.format(time));
    }

    public void setTimeFormat(DateFormat format) {
        timeFormat = format;
        if (lastUpdate != null) setLastUpdateTime(lastUpdate);
    }
}
