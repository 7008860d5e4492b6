/*
 * onCreate reads the type and task id, registers for EventBus, and places a SignView in the frame.
 * In type 0, tapping the name opens the customer picker, and onEvent stores the picked customer's
 * id. On submit, the customer and signature are checked, and upload saves the drawing as a PNG in
 * the cache dir and sends it. The returned upload_id either goes straight out on EventBus (type 1)
 * or into addSignature (type 0). The progress dialog stays up across both requests and is
 * dismissed by whichever step ends the chain.
 */
package com.dalbevio.edu.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BaseResult;
import com.dalbevio.edu.data.QuesDetailPeopleBean;
import com.dalbevio.edu.manage.SelectAllDocActivity;
import com.dalbevio.edu.okhttp.task.TaskConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signature pad. Type 0 signs a task for a chosen customer (addTaskSignature); type 1 hands the
 * upload id of the signature back to the questionnaire on EventBus.
 */
public class SingInActivity extends BaseActivity {
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.fl_sign)
    FrameLayout flSign;
    private SignView signView;
    private int type;
    private String taskId;
    /**
     * Null until a customer arrives through onEvent; type 0 cannot submit while it is null.
     */
    private String doctorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so a customer picked on the next screen
        // is received while this one stays alive.
        EventBus.getDefault().register(this);
        initTopTitle("签名", "提交");
        type = getIntent().getIntExtra("type", 0);
        taskId = getIntent().getStringExtra("taskId");
        if (type == 1) tvDocName.setText(getIntent().getStringExtra("name"));
        flSign.addView(signView = new SignView(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuesDetailPeopleBean bean) {
        doctorId = bean.getId();
        tvDocName.setText(bean.getName());
    }

    @OnClick({R.id.tv_doc_name, R.id.tv_clear, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_doc_name:
                // Only type 0 lets the customer be chosen; type 1 keeps the name passed in the
                // intent.
                if (type == 0) startActivity(new Intent(this, SelectAllDocActivity.class).putExtra("type", "4"));
                break;
            case R.id.tv_clear:
                signView.clear();
                break;
            case R.id.tv_top_right:
                // The customer check comes first and applies to type 0 only; type 1 goes straight
                // to the signature check.
                if (type == 0 && doctorId == null) {
                    showToast("请选择客户");
                } else if (signView.empty) {
                    showToast("请签名");
                } else {
                    upload();
                }
                break;
        }
    }

    private void upload() {
        File file = new File(getCacheDir(), "sign.png");
        try {
            // A save failure returns before the dialog is shown, so no dialog is left open.
            signView.save(file);
        } catch (IOException e) {
            showToast(e.getMessage());
            return;
        }
        safeShowDialog();
        TaskConfig.uploadFile(file, "4", "png", "sign", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String id = "";
                try {
                    // optString gives "" for a missing key, and a parse error leaves the ""
                    // default, so both cases reach the upload error branch.
                    id = new JSONObject(response.body().string()).optString("upload_id");
                } catch (JSONException ignored) {
                }
                // Copied into a final local because the lambda cannot capture id, which is
                // reassigned.
                String uploadId = id;
                runOnUiThread(() -> {
                    if (uploadId.isEmpty()) {
                        safeDismissDialog();
                        showToast("上传错误");
                    } else if (type == 1) {
                        safeDismissDialog();
                        EventBus.getDefault().post(uploadId);
                        finish();
                    } else {
                        // The dialog stays up here; addSignature dismisses it when its own request
                        // ends.
                        addSignature(uploadId);
                    }
                });
            }
        });
    }

    private void addSignature(String uploadId) {
        TaskConfig.addTaskSignature(taskId, Hawk.get("operator"), uploadId, doctorId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BaseResult result = new Gson().fromJson(response.body().string(), BaseResult.class);
                runOnUiThread(() -> {
                    safeDismissDialog();
                    if ("0".equals(result.getCode())) {
                        showToast("签名成功");
                        finish();
                    } else showToast(result.getMessage());
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    static class SignView extends View {
        /**
         * One Path holds every stroke, so clear resets all of them at once.
         */
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean empty = true;

        SignView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // ACTION_DOWN starts a new stroke; every other action, including the final UP, extends
            // it, so even a single tap clears empty.
            if (e.getAction() == MotionEvent.ACTION_DOWN) path.moveTo(e.getX(), e.getY());
            else path.lineTo(e.getX(), e.getY());
            empty = false;
            invalidate();
            // Returning true claims the gesture, so the move and up events keep arriving.
            return true;
        }

        void clear() {
            path.reset();
            empty = true;
            invalidate();
        }

        void save(File file) throws IOException {
            // The bitmap takes the view's current size, so the view must already be laid out.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bitmap starts transparent, so white is painted first to keep the default black
            // strokes visible on a plain background.
            canvas.drawColor(Color.WHITE);
            draw(canvas);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument has no effect; try-with-resources
                // closes the stream even when writing fails.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
