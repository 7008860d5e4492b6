/*
 * Shows one message's title, date, body text and attached files, and lets the user open each file
 * from the app cache directory or download it there first. Each file row checks whether a file
 * named after the last segment of its URL already exists in the cache directory: if so, tapping
 * opens it in ReadActivity, otherwise tapping starts a download. On API 23 and up, a download
 * first stores the row in currentItem and asks for storage permissions, then
 * onRequestPermissionsResult starts it. download runs FileDownloader on a background thread and
 * posts progress messages to handler, which updates the progress dialog and opens the finished
 * file. Returning from ReadActivity refreshes the list, and a network callback registered in
 * initData closes the dialog on network loss until onDestroy unregisters it.
 */
package com.dalbevio.edu.ui;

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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.MessageDetailResult;
import com.dalbevio.edu.okhttp.download.FileDownloader;
import com.dalbevio.edu.ui.task.ReadActivity;

import java.io.File;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.rv_files)
    RecyclerView rv_files;
    @BindView(R.id.tv_content)
    TextView tv_content;
    MessageDetailResult messageDetailResult;
    MessageDetailResult.File currentItem;
    private File dirFile;
    private MaterialDialog dialog;
    private ConnectivityManager.NetworkCallback networkCallback;
    private int total;
    // what == 1: download progress update, what == -1: download failed
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    dialog.dismiss();
                    showToast("下载任务失败");
                    break;
                case 1:
                    int size = msg.getData().getInt("size");
                    // Percent is the reported size over total, truncated: 512 of 2048 bytes gives
                    // 0.25, shown as 25.
                    float num = (float) size / (float) total;
                    int result = (int) (num * 100);
                    dialog.setProgress(result);
                    dialog.setContent("文件下载中\n已下载" + result + "%");
                    // Completion is detected only when the reported size equals total exactly.
                    if (size == total) {
                        File file = new File(msg.getData().getString("path"));
                        dialog.dismiss();
                        if (file.exists()) {
                            // Request code 1000 is not checked on return; onActivityResult
                            // refreshes the list for any code.
                            startActivityForResult(new Intent(MessageDetailActivity.this, ReadActivity.class)
                                    .putExtra("path", file.getAbsolutePath()), 1000);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.colorPrimary);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // initData reads this extra without a null check, so callers must pass a
        // MessageDetailResult under "data".
        messageDetailResult = (MessageDetailResult) getIntent().getSerializableExtra("data");

        Log.e("data: ", getIntent().getStringExtra("text"));
        // initData must run first: it creates the dialog and adapter that initAction and later
        // clicks rely on.
        initData();
        initAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback that initData registered with requestNetwork; clearing the field
        // keeps a second pass from unregistering it again.
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    private void initData() {
        tv_title.setText(messageDetailResult.getTitle());
        tv_date.setText(messageDetailResult.getPublish_datetime());
        tv_content.setText(messageDetailResult.getContent());
        rv_files.setLayoutManager(new LinearLayoutManager(this));
        // The dialog is determinate with a maximum of 100, matching the percent the handler
        // computes, and it is built before any row can call download.
        dialog= new MaterialDialog.Builder(this).
                content("文件下载中")
                .progress(false, 100)
                .progressIndeterminateStyle(false)
                .build();
        dialog.setCanceledOnTouchOutside(false);
        initFileDownload();
        // The adapter reads dirFile only when rows are bound, so setting it after setAdapter still
        // comes before its first use.
        dirFile = getCacheDir();
        ConnectivityManager connectivityManager  =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder  =  new  NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The Wi-Fi Aware transport is only added on API 26 and later.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE);
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onUnavailable() {
                super.onUnavailable();
                dialog.dismiss();
                showToast("网络已断开");
                // Drops progress and failure messages already queued but not yet handled.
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
        connectivityManager.requestNetwork(builder.build(), networkCallback);
    }

    private void initFileDownload() {
        // With an empty file list no adapter is set.
        if (messageDetailResult.getFile().size() > 0) {
            rv_files.setAdapter(new BaseQuickAdapter<MessageDetailResult.File, BaseViewHolder>(R.layout.item_task_file_layout, messageDetailResult.getFile()) {
                @Override
                protected void convert(BaseViewHolder helper, MessageDetailResult.File item) {
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_message_file);
                    helper.setText(R.id.item_tv_fileTitle, item.getName());
                    // getFileState returns 3 for a cached file, which opens it, or 1 otherwise,
                    // which shows the download icon; case 2 uses the sync icon but the same
                    // download path as 1.
                    int state = getFileState(item);
                    switch (state) {
                        case 1:
                            helper.setImageResource(R.id.item_iv_state, R.mipmap.file_down_icon);
                            helper.getView(R.id.item_iv_state).setOnClickListener(v -> {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    // The row is kept in a field because the permission result
                                    // arrives later in onRequestPermissionsResult.
                                    currentItem = item;
                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                                } else {
                                    // Below API 23 these permissions are granted at install, so
                                    // the download starts directly.
                                    download(item);
                                }
                            });
                            break;
                        case 2:
                            helper.setImageResource(R.id.item_iv_state, R.mipmap.file_sync_icon);
                            helper.getView(R.id.item_iv_state).setOnClickListener(v -> {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    currentItem = item;
                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                                } else {
                                    download(item);
                                }
                            });
                            break;
                        case 3:
                            helper.setImageResource(R.id.item_iv_state, R.mipmap.visit_arrow_right);
                            helper.getView(R.id.item_iv_state).setOnClickListener(v -> {
                                String url = item.getUrl();
                                // The cache name is the URL text after the last '/':
                                // "/upload/doc/a.pdf" gives "a.pdf", and a URL without '/' is used
                                // whole; download and getFileState use the same rule, so the names
                                // match.
                                String fileName = url.substring(item.getUrl().lastIndexOf("/") + 1);
                                File file = new File(dirFile, fileName);
                                if (file.exists()) {
                                    startActivityForResult(new Intent(MessageDetailActivity.this, ReadActivity.class)
                                            .putExtra("path", file.getAbsolutePath()), 1000);
                                }
                            });
                            break;
                    }
                }
            });
        }
    }

    /**
     * Any exception while building the path, such as a null URL, is logged and treated as not
     * cached.
     */
    private int getFileState(MessageDetailResult.File item) {
        try {
            String fileName = item.getUrl().substring(item.getUrl().lastIndexOf("/") + 1);
            File file = new File(dirFile, fileName);
            if (file.exists())
                return 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A value of -1 means a denied permission; one denial aborts and forgets the pending row,
        // while an empty result array skips the loop.
        for (int i : grantResults) {
            if (i == -1) {
                showToast("你拒绝了我们获取存储权限,我们无法下载打开图片，请打开获取存储权限");
                currentItem = null;
                return;
            }
        }
        // Stays null when no row tap is waiting for permission.
        if (currentItem == null) {
            return;
        }
        download(currentItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebinding makes each row call getFileState again, so a file downloaded or opened
        // meanwhile gets its current icon.
        if (rv_files != null) {
            Log.e("TAG", "onActivityResult");
            rv_files.getAdapter().notifyDataSetChanged();
        }
    }

    private void download(MessageDetailResult.File item) {
        // Resets progress so the dialog does not open showing the previous download's percent.
        dialog.setProgress(0);
        dialog.show();
        new Thread(() -> {
            String fileName = item.getUrl().substring(item.getUrl().lastIndexOf("/") + 1);
            File file = new File(dirFile, fileName);
            // The relative file URL is appended to the base URL stored in Hawk under
            // "FileBaseUrl"; String.valueOf turns a missing value into the text "null".
            String downloadUrl = String.valueOf((Object) Hawk.get("FileBaseUrl")) + item.getUrl();
            Log.e("downloadUrl: ", downloadUrl);
            FileDownloader fileDownloader = new FileDownloader(MessageDetailActivity.this, downloadUrl, file, 3);
            // total is set before the download starts, since every progress message is divided by
            // it on the handler thread.
            total = fileDownloader.getFileSize();
            try {
                // Each reported size becomes a new message with the target path, so the handler
                // can open the file once the size reaches total.
                fileDownloader.download(size -> {
                    Message message = new Message();
                    message.what = 1;
                    message.getData().putInt("size", size);
                    message.getData().putString("path", file.getAbsolutePath());
                    handler.sendMessage(message);
                });
            } catch (Exception e) {
                // Any exception from the download is reported to the handler as a -1 message,
                // which closes the dialog.
                handler.obtainMessage(-1).sendToTarget();
            }
        }).start();
    }

    private void initAction() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
