// Stand-in for material-dialogs 0.9's MaterialDialog and its Builder, over the platform AlertDialog: only the
// members this app calls.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MaterialDialog extends AlertDialog {
    private final View customView;
    private final ProgressBar progressBar;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        if (builder.title != null) {
            TextView title = new TextView(builder.context);
            int pad = (int) (20 * builder.context.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, 0);
            title.setTextSize(18);
            title.setGravity(builder.titleGravity.gravity);
            title.setText(builder.title);
            setCustomTitle(title);
        }
        if (builder.content != null) setMessage(builder.content);
        if (builder.positiveText != null) setButton(BUTTON_POSITIVE, builder.positiveText, (d, w) -> builder.fire(this, DialogAction.POSITIVE));
        if (builder.negativeText != null) setButton(BUTTON_NEGATIVE, builder.negativeText, (d, w) -> builder.fire(this, DialogAction.NEGATIVE));
        // wrapInScrollView is ignored here, whereas material-dialogs puts the custom view inside a
        // ScrollView when it is true.
        customView = builder.customViewRes == 0 ? null : LayoutInflater.from(builder.context).inflate(builder.customViewRes, null);
        if (customView != null) setView(customView);
        // Only a max above zero adds a bar, so progress(true, 0), which shows a spinner in
        // material-dialogs, shows no progress here.
        if (builder.progressMax > 0) {
            progressBar = new ProgressBar(builder.context, null, builder.horizontalProgress ? android.R.attr.progressBarStyleHorizontal : android.R.attr.progressBarStyle);
            progressBar.setMax(builder.progressMax);
            int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
            setView(progressBar, pad, 0, pad, 0);
        } else {
            progressBar = null;
        }
    }

    public View getCustomView() {
        return customView;
    }

    public void setContent(CharSequence content) {
        setMessage(content);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        GravityEnum titleGravity = GravityEnum.START;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback onAny;
        int customViewRes;
        int progressMax;
        boolean horizontalProgress;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            titleGravity = gravity;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder onAny(SingleButtonCallback callback) {
            onAny = callback;
            return this;
        }

        void fire(MaterialDialog dialog, DialogAction which) {
            if (onAny != null) onAny.onClick(dialog, which);
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            customViewRes = layoutRes;
            return this;
        }

        /** A progress bar counting up to max; the first argument of the 0.9 API is not used here. */
        public Builder progress(boolean indeterminate, int max) {
            progressMax = max;
            return this;
        }

        /** false: a horizontal bar; true: a spinner. */
        public Builder progressIndeterminateStyle(boolean circular) {
            horizontalProgress = !circular;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
