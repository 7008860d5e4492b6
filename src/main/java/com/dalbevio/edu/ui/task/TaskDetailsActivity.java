/*
 * Shows one task, passed in as JSON under the intent extra "data": its title, dates and content, a
 * list of attached files, and a completion bar filled from a count fetched from the server when a
 * required count is present. Each file row checks the app cache directory for a file named after
 * the last path segment of its URL. A missing file is downloaded on a background thread, after a
 * storage permission request on Android M and later, and the handler turns progress messages into
 * dialog updates and then opens the finished file in ReadActivity. A network callback, registered
 * in onCreate and unregistered in onDestroy, dismisses the dialog and drops queued handler
 * messages when the connection is lost.
 */
package com.dalbevio.edu.ui.task;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.TaskBean;
import com.dalbevio.edu.data.TaskProgressCount;
import com.dalbevio.edu.okhttp.download.FileDownloader;
import com.dalbevio.edu.okhttp.task.TaskConfig;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Extends BaseActivity, which supplies setStatusBarColor and showToast; the view fields below are
 * filled by ButterKnife.bind through the generated binding class.
 */
public class TaskDetailsActivity extends BaseActivity {

    private static final String TAG = "TaskDetailsActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_signIn)
    ImageView ivSignIn;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_startDate)
    TextView tvStartDate;
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;
    @BindView(R.id.rv_files)
    RecyclerView rvFiles;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @BindView(R.id.iv_signList)
    ImageView ivSignList;
    /**
     * Id of the shown task, forwarded to the sign-in and receipts screens.
     */
    private String taskId;
    /**
     * The row waiting for a permission answer; onRequestPermissionsResult downloads it or clears
     * it.
     */
    private TaskBean.Upload currentItem;
    private MaterialDialog dialog;
    /**
     * The app cache directory; downloaded files are stored here and looked up here by file name.
     */
    private File dirFile;
    /**
     * Written by the download thread before the download starts and read by the handler to turn
     * byte counts into percentages.
     */
    private int total;
    private ConnectivityManager.NetworkCallback networkCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.colorPrimary);
        setContentView(R.layout.activity_task_details);
        ButterKnife.bind(this);
        String data = getIntent().getStringExtra("data");
        Log.e("data: ", data);

        // The parsed task drives every view filled below and is passed whole to initData.
        TaskBean.Task task = new Gson().fromJson(data, TaskBean.Task.class);
        taskId = task.getId();
        tvTitle.setText(task.getTitle());
        //拟定开始时间
        tvStartDate.setText("开始时间：" + task.getBegin_date());
        //拟定结束时间
        tvEndDate.setText("结束时间：" + task.getEnd_date());
        //任务说明
        tvContent.setText(task.getContent());
        rvFiles.setLayoutManager(new LinearLayoutManager(this));

        //签到
        if (task.getSignatured_flg().equals("1")) {
            ivSignIn.setVisibility(View.VISIBLE);
            ivSignList.setVisibility(View.VISIBLE);
        } else {
            ivSignIn.setVisibility(View.GONE);
            ivSignList.setVisibility(View.GONE);
        }
        // A determinate dialog with a maximum of 100, so the handler can pass its whole-number
        // percentage straight to setProgress.
        dialog = new MaterialDialog.Builder(this)
                .content("文件下载中")
                .progress(false, 100)
                .progressIndeterminateStyle(false)
                .build();
        // Keeps the dialog open during a download when the user touches outside it.
        dialog.setCanceledOnTouchOutside(false);
        initData(task);
        // Rows read this field through getFileState when they bind, which happens on a later
        // layout pass rather than inside initData.
        dirFile = getCacheDir();
        //网络未连接时取消下载
        ConnectivityManager systemService = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // Asks for a network that carries cellular or Wi-Fi transport, plus Wi-Fi Aware from
        // Android O on.
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE);
        }
        // Both callbacks do the same thing: close the dialog, show a toast and remove any progress
        // or failure messages still queued, so no stale update arrives after the disconnect.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onUnavailable() {
                super.onUnavailable();
                dialog.dismiss();
                showToast("网络已断开");
                handler.removeMessages(1);
                handler.removeMessages(-1);
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                dialog.dismiss();
                showToast("网络已断开");
                handler.removeMessages(1);
                handler.removeMessages(-1);
            }
        };
        systemService.requestNetwork(builder.build(), networkCallback);

    }


    //初始化界面数据

    private void initData(TaskBean.Task task) {
        // When the task has no uploads, no adapter is attached to the list.
        if (task.getUpload().size() != 0) {
            rvFiles.setAdapter(new BaseQuickAdapter<TaskBean.Upload, BaseViewHolder>(R.layout.item_task_file_layout, task.getUpload()) {
                @Override
                protected void convert(BaseViewHolder helper, TaskBean.Upload item) {
                    //设置文件标题
                    helper.setText(R.id.item_tv_fileTitle, item.getName());
                    // getFileState yields 3 when the cached file exists and 1 otherwise.
                    int fileState = getFileState(item);
                    switch (fileState) {
                        case 1://未下载
                            helper.setImageResource(R.id.item_iv_state, R.mipmap.file_down_icon);
                            helper.getView(R.id.item_iv_state).setOnClickListener((v) -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Stored before the request because the permission result
                                    // callback receives no item; request code 1000 is not checked
                                    // there.
                                    currentItem = item;
                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                                            , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                                } else {
                                    download(item);
                                }
                            });
                            break;
                        case 2://有更新

                            helper.setImageResource(R.id.item_iv_state, R.mipmap.file_sync_icon);
                            helper.getView(R.id.item_iv_state).setOnClickListener((v) -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    currentItem = item;
                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                                            , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                                } else {
                                    download(item);
                                }
                            });
                            break;
                        case 3://已经下载
                            helper.setImageResource(R.id.item_iv_state, R.mipmap.visit_arrow_right);
                            helper.getView(R.id.item_iv_state).setOnClickListener((v) -> {
                                // The file name is the part of the URL after the last slash, so
                                // "/files/a/report.pdf" gives "report.pdf"; getFileState and
                                // download derive it the same way, and all three must stay in
                                // step.
                                String filename = item.getUrl().substring(item.getUrl().lastIndexOf("/") + 1);
                                File file = new File(dirFile, filename);
                                if (file.exists()) {
                                    // Opened for a result so that onActivityResult rebinds the
                                    // rows on return.
                                    startActivityForResult(new Intent(TaskDetailsActivity.this, ReadActivity.class)
                                            .putExtra("path", file.getAbsolutePath()), 1000);
                                }
                            });
                            break;
                    }
                }
            });
        }

        // A null or empty need_times hides the progress block without asking the server.
        if (TextUtils.isEmpty(task.getNeed_times())) {
            layoutProgress.setVisibility(View.GONE);
        } else {
            TaskConfig.getTaskExecuteCount(task.getId(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(() -> showToast(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {//返回成功
                    // The body is read on the OkHttp callback thread, because string() does
                    // blocking I/O and the body can be read only once; only the parsed text is
                    // passed to the UI thread.
                    String result = response.body().string();
                    runOnUiThread(() -> {
                        TaskProgressCount taskProgressCount = new Gson().fromJson(result, TaskProgressCount.class);
                        int need = Integer.valueOf(task.getNeed_times());
                        // A required count of zero hides the block, which also avoids dividing by
                        // zero below.
                        if (need == 0) {
                            layoutProgress.setVisibility(View.GONE);
                        } else {
                            int count = Integer.valueOf(taskProgressCount.getCount());
                            // Integer percentage that rounds down: with count 3 and need 8, 300 /
                            // 8 gives 37, shown as "37% (3/8)"; a count above need gives more than
                            // 100.
                            int progress = count * 100 / need;
                            tvProgress.setText(progress + "% (" + count + "/" + need + ")");
                            progressBar.setProgress(progress);
                        }
                    });
                }
            });
        }

    }

    //检查文件是否被下载
    private int getFileState(TaskBean.Upload item) {
        // Any exception in building the path, such as a null URL, falls through to state 1, not
        // downloaded.
        try {
            String filename = item.getUrl().substring(item.getUrl().lastIndexOf("/") + 1);
            File file = new File(dirFile, filename);
            if (file.exists()) {
                return 3;
            } else {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    //获取读取文件权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A value of -1 means a permission was denied; a single denial aborts the download and
        // forgets the item. An empty result array skips the loop and goes on to download
        // currentItem.
        for (int i : grantResults) {
            if (i == -1) {
                showToast("你拒绝了我们获取存储权限,我们无法下载打开图片，请打开获取存储权限");
                currentItem = null;
                return;
            }
        }
        download(currentItem);
    }

    /**
     * iv_back has no case of its own and reaches default, which finishes the activity.
     */
    @OnClick({R.id.iv_back, R.id.iv_signIn, R.id.iv_signList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_signIn:
                startActivity(new Intent(this, SingInActivity.class)
                        .putExtra("taskId", taskId)
                        .putExtra("type", 0));

                break;
            case R.id.iv_signList:
                startActivity(new Intent(this, ReceiptsActivity.class)
                        .putExtra("taskId", taskId));
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return from an activity started for a result rebinds all rows, so a file cached by
        // the reader or by a download now shows as downloaded.
        if (rvFiles != null) {
            Log.e("TAG", "onActivityResult");
            rvFiles.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        super.onDestroy();
    }



    /**
     * Created as a field, so it is bound to the main looper; this lets the download thread hand
     * work to the UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    int curentSize = msg.getData().getInt("size");
                    // Float division gives the percentage: 512 of 2048 bytes gives 0.25 * 100 =
                    // 25, which is cut to an int for the bar and the text.
                    float f = curentSize * 1.0f / total * 100;
                    dialog.setProgress((int) f);
                    dialog.setContent(("文件下载中\n已下载" + ((int) f) + "%"));
                    // Completion is detected only when the reported size equals the total exactly;
                    // the dialog then closes and the file opens in the reader.
                    if (curentSize == total) {
                        File filePath = new File(msg.getData().getString("path"));
                        dialog.dismiss();
                        if (filePath.exists()) {
                            startActivityForResult(new Intent(TaskDetailsActivity.this, ReadActivity.class).putExtra("path", filePath.getAbsolutePath()), 1000);
                        }
                    }
                }
                break;
                // Posted by the download thread when FileDownloader throws.
                case -1:
                    dialog.dismiss();
                    showToast("下载任务失败");
                    break;
            }
        }
    };

    private void download(TaskBean.Upload item) {
        // Resets the bar left over from an earlier download before the dialog shows again.
        dialog.setProgress(0);
        dialog.show();
        new Thread(() -> {
            String filename = item.getUrl().substring(item.getUrl().lastIndexOf("/") + 1);
            File file = new File(dirFile, filename);
            // The full URL is the base URL stored in Hawk under "FileBaseUrl" followed by the
            // item's URL path.
            FileDownloader fileDownloader = new FileDownloader(TaskDetailsActivity.this, Hawk.get("FileBaseUrl") + item.getUrl(), file, 3);
            // getFileSize runs here on the worker thread, and total is set before any progress
            // message can reach the handler.
            total = fileDownloader.getFileSize();
            try {
                fileDownloader.download((curentSize) -> {
                    // Each progress callback posts a new message that carries both the byte count
                    // and the target path, so the handler can open the file once the count reaches
                    // the total.
                    Message message = new Message();
                    message.what = 1;
                    message.getData().putInt("size", curentSize);
                    message.getData().putString("path", file.getAbsolutePath());
                    handler.sendMessage(message);
                });
            } catch (Exception e) {
                //异常失败
                handler.obtainMessage(-1).sendToTarget();
            }
        }).start();
    }
}
