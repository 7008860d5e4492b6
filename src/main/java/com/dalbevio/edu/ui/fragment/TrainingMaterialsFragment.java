/*
 * Lists training files grouped into server folders, downloads a chosen file into the cache
 * directory, opens it in ReadActivity, and reports reading time back to the server. initData
 * fetches the folders, initTabLayout turns them into tabs, and each tab selection calls loadRV to
 * refill the shared data list that the adapter renders. Each row's icon follows getFileState. On
 * API 23+ a tap first goes through the storage permission request, and its result resumes
 * startDownload with the row held in currentItem and currentFile. download runs on a worker thread
 * and reports progress through MyHandler, which updates the dialog and opens the file once the
 * byte count reaches total.
 */
package com.dalbevio.edu.ui.fragment;

import android.Manifest;
import android.app.Activity;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tencent.smtt.sdk.QbSdk;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BaseResult;
import com.dalbevio.edu.data.TrainResult;
import com.dalbevio.edu.data.UploadResult;
import com.dalbevio.edu.okhttp.download.FileDownloader;
import com.dalbevio.edu.okhttp.task.TaskConfig;
import com.dalbevio.edu.okhttp.trainingmaterials.TrainingMaterialsConfig;
import com.dalbevio.edu.ui.task.ReadActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TrainingMaterialsFragment extends BaseFragment {

    @BindView(R.id.tab_top)
    TabLayout tabTop;
    @BindView(R.id.rv_files)
    RecyclerView rvFiles;
    private static final String TAG = "TrainingMaterialsFragme";
    /**
     * Folders from the server in tab order; a tab's position indexes this list.
     */
    private List<TrainResult.Folder> titles = new ArrayList<>();
    /**
     * Maps a folder id to the first file list received for it; later responses for the same folder
     * do not replace the entry.
     */
    private HashMap<String, List<UploadResult.Upload>> datas = new HashMap<>();
    /**
     * Backing list given to the adapter in initView; loadRV clears and refills it in place, so the
     * adapter has to keep this same instance.
     */
    private List<UploadResult.Upload> data = new ArrayList<>();
    /**
     * Determinate progress dialog. startDownload shows it, and it is dismissed on completion, on
     * failure, or when the network is lost.
     */
    private MaterialDialog dialog;
    /**
     * Cache directory where downloads are saved under the last URL segment; getFileState looks in
     * the same place.
     */
    private File dirFile;
    /**
     * Kept so onDestroyView can unregister it.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Starts QbSdk's environment initialization; both callbacks only log, so nothing here waits
     * for it to finish.
     */
    private void initX5() {
        Log.e("===============", "initX5");
        QbSdk.initX5Environment(getContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.e("===============", " onCoreInitFinished ");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.e("===============", " onViewInitFinished " + b);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initX5();
        // Set before the adapter is built, so that convert and getFileState can build file paths.
        dirFile = getContext().getCacheDir();
        rvFiles.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFiles.setAdapter(new BaseQuickAdapter<UploadResult.Upload, BaseViewHolder>(R.layout.item_file_layout, data) {
            // Runs on every bind, including recycled rows, so each state sets or clears its own
            // listeners.
            @Override
            protected void convert(BaseViewHolder helper, UploadResult.Upload item) {
                helper.setText(R.id.item_tv_fileTitle, item.getName());
                String url = item.getUrl();
                // The part after the last slash becomes the local file name, e.g.
                // "/upload/a/guide.pdf" gives "guide.pdf". A URL with no slash is used whole,
                // because lastIndexOf returns -1 and -1 + 1 is 0.
                String filePath = url.substring(url.lastIndexOf("/") + 1);
                Log.e("-------  ", item.getUrl());
                Log.e("*******  ", item.getName());
                File file = new File(dirFile, filePath);
                int state = getFileState(item);
                // Clears a row click listener that a recycled row may still carry from a
                // downloaded item; only state 3 sets it again.
                helper.itemView.setOnClickListener(null);
                switch (state) {
                    // Not downloaded yet: the icon starts a download.
                    case 1:
                        helper.setImageResource(R.id.item_iv_state, R.mipmap.file_down_icon);
                        helper.getView(R.id.item_iv_state).setOnClickListener(v -> {
                            // On API 23+ the row is stored in currentItem and currentFile, and
                            // onRequestPermissionsResult resumes the download, because the
                            // permission answer arrives asynchronously.
                            if (Build.VERSION.SDK_INT >= 23) {
                                currentItem = item;
                                currentFile = file;
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                            } else startDownload(item, file);
                        });
                        break;
                    // Local copy is out of date: handled exactly like a fresh download to the same
                    // path.
                    case 2:
                        helper.setImageResource(R.id.item_iv_state, R.mipmap.file_sync_icon);
                        helper.getView(R.id.item_iv_state).setOnClickListener(v -> {
                            if (Build.VERSION.SDK_INT >= 23) {
                                currentItem = item;
                                currentFile = file;
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                            } else startDownload(item, file);
                        });
                        break;
                    // Downloaded and current: the icon does nothing and tapping the row opens the
                    // file. Request code 1000 brings the reading result back to onActivityResult.
                    case 3:
                        helper.setImageResource(R.id.item_iv_state, R.mipmap.visit_arrow_right);
                        helper.getView(R.id.item_iv_state).setOnClickListener(null);
                        helper.itemView.setOnClickListener(v -> {
                            startActivityForResult(new Intent(getContext(), ReadActivity.class)
                                    .putExtra("path", file.getAbsolutePath())
                                    .putExtra("isRecord", true)
                                    .putExtra("id", item.getId()), 1000);
                        });
                        break;
                }
            }
        });
        // Maximum of 100 lets MyHandler pass percentages directly; touches outside the dialog do
        // not close it while bytes arrive.
        dialog = new MaterialDialog.Builder(getContext()).content("文件下载中").progress(false, 100).progressIndeterminateStyle(false).build();
        dialog.setCanceledOnTouchOutside(false);

        // Asks for a network with any of these transports; the callback reacts only to loss,
        // closing the visible download progress.
        ConnectivityManager con = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder request = new NetworkRequest.Builder();
        request.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        request.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // TRANSPORT_WIFI_AWARE exists only from API 26.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            request.addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE);
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                // Drops queued progress and failure messages; the download thread itself keeps
                // running and may post more.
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
        con.requestNetwork(request.build(), networkCallback);
    }

    /**
     * Row waiting for the storage permission result; set before requestPermissions and cleared on
     * denial.
     */
    private File currentFile;
    private UploadResult.Upload currentItem;

    /**
     * Prefixes the stored FileBaseUrl to the item's relative URL and stores the item's update time
     * in Hawk under its id. It then shows the dialog while download runs in the background. The
     * value getFileState compares is written separately, by MyHandler on completion.
     */
    private void startDownload(UploadResult.Upload item, File file) {
        Log.e("startDownload  ", Hawk.get("FileBaseUrl") + item.getUrl());
        download(Hawk.get("FileBaseUrl") + item.getUrl(), file, item.getId(), item.getUpdate_datetime());
        Hawk.put(item.getId(), item.getUpdate_datetime());
        dialog.show();
    }

    /**
     * Fetches the folder list. Callbacks run on an OkHttp thread, so UI work moves to the
     * activity's UI thread and is skipped if the fragment is detached.
     */
    @Override
    public void initData() {
        super.initData();
        TaskConfig.getFolderList(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    showToast(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the network thread, before the detach check.
                final String str = response.body().string();
                TrainResult trainResult = new Gson().fromJson(str, TrainResult.class);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    // Code 0 means success; Integer.valueOf throws if the code is not numeric.
                    if (Integer.valueOf(trainResult.getCode()) == 0) {
                        titles.addAll(trainResult.getFolder());
                        initTabLayout();
                    } else {
                        showToast(trainResult.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Handles ReadActivity's result for request code 1000 by sending the id, start, end and length
     * extras to studyFile. It then rebinds the list so that the icons reflect stored dates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            TrainingMaterialsConfig.studyFile(bundle.getString("id"), bundle.getString("start"), bundle.getString("end"),
                    bundle.getString("length"), new Callback() {

                @Override
                            public void onFailure(Call call, IOException e) {
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                                    showToast(e.getMessage());
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String str = response.body().string();
                                BaseResult baseResult = new Gson().fromJson(str, BaseResult.class);
                                if (baseResult.getCode().equals("0"))
                                    showToast("阅读时间保存成功");
                            }
                        });
            // Runs at once, without waiting for the server reply.
            rvFiles.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Any denied entry (-1, the platform's PERMISSION_DENIED) drops the held row. With an empty
     * result array the loop does nothing and the download proceeds.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i : grantResults) {
            if (i == -1) {
                currentFile = null;
                currentItem = null;
                showToast("你拒绝了我们获取存储权限,我们无法识下载打开图片，请打开获取存储权限");
                return;
            }
        }
        // Does nothing when no row is held.
        if (currentItem == null) return;
        startDownload(currentItem, currentFile);
    }

    /**
     * @return 1:未下载  2:有更新  3:已下载
     */
    private int getFileState(UploadResult.Upload item) {
        // Looks up the value saved in SharedPreferences at download completion and compares it
        // with the item's update_datetime. No file or no saved value gives 1, equal values give 3,
        // and different values give 2.
        String url = item.getUrl();
        String filePath = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(dirFile, filePath);
        if (file.exists()) {
            String time = getContext().getApplicationContext().getSharedPreferences("TrainingMaterialsFragment", Context.MODE_PRIVATE).getString(item.getId(), "");
            if (time.length() == 0) return 1;
            return time.equals(item.getUpdate_datetime()) ? 3 : 2;
        } else return 1;
    }

    /**
     * The tabs are added before the listener, so the first tab, which TabLayout selects on adding,
     * fires no event. Its files are therefore loaded explicitly at the end, which needs at least
     * one folder.
     */
    private void initTabLayout() {
        for (int i = 0; i < titles.size(); i++) {
            tabTop.addTab(tabTop.newTab().setText(titles.get(i).getName()));
        }
        tabTop.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps straight to titles, since the tabs were added in list order.
                String s = titles.get(tab.getPosition()).getId();
                loadRV(s);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        String id = titles.get(0).getId();
        loadRV(id);
    }

    /**
     * Fetches one folder's files and, on code 0, replaces the displayed list in place.
     */
    private void loadRV(String fileId) {
        TaskConfig.getFileList(fileId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    showToast(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Log.e("onResponse: ", str);
                UploadResult uploadResult = new Gson().fromJson(str, UploadResult.class);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (Integer.valueOf(uploadResult.getCode()) == 0) {
                        // Only the first list seen for a folder id is stored.
                        if (datas.get(fileId) == null) {
                            datas.put(fileId, uploadResult.getUpload());
                        }
                        data.clear();
                        data.addAll(uploadResult.getUpload());
                        rvFiles.getAdapter().notifyDataSetChanged();
                    }
                });

            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_training_materials;
    }

    /**
     * Made with the no-argument Handler constructor during field initialization, so it uses the
     * looper of the thread that constructs the fragment.
     */
    private MyHandler handler = new MyHandler();
    /**
     * Byte size of the current download. The worker thread sets it before reporting progress, and
     * MyHandler uses it as the divisor and the completion target.
     */
    private int total;

    /**
     * Shows download progress; when complete, records the file's date and opens it.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Messages can arrive after the fragment has been detached.
            if (getContext() == null) return;
            switch (msg.what) {
                case -1:
                    dialog.dismiss();
                    showToast("下载任务失败");
                    break;
                case 1:
                    // size is the cumulative byte count; e.g. 512 of a total of 2048 gives 25.0,
                    // shown as 25%.
                    int len = msg.getData().getInt("size");
                    float result = (float) len * 1.0f / total * 100;
                    dialog.setProgress((int) result);
                    dialog.setContent("文件下载中\n已下载" + (int) result + "%");
                    // Completion is detected only when the reported size equals total exactly. The
                    // id's date is then saved for getFileState, and the file opens if it exists.
                    if (len == TrainingMaterialsFragment.this.total) {
                        //更新本地的数据
                        getContext().getApplicationContext().getSharedPreferences("TrainingMaterialsFragment", Context.MODE_PRIVATE).edit().putString(msg.getData().getString("id"),
                                msg.getData().getString("date")).commit();
                        dialog.dismiss();
                        File path = new File(msg.getData().getString("path"));
                        if (path.exists())
                            startActivityForResult(new Intent(getContext(), ReadActivity.class)
                                    .putExtra("path", path.getAbsolutePath())
                                    .putExtra("isRecord", true)
                                    .putExtra("id", msg.getData().getString("id")), 1000);
                    }
                    break;

            }
        }
    }

    /**
     * Runs on a new thread. FileDownloader gets the size first, and then each size report posts a
     * what=1 message carrying path, id and date for the handler. Any exception, including one from
     * getFileSize, posts what=-1 so that the dialog closes.
     */
    public void download(final String path, File savePath, final String id, String date) {
        new Thread(() -> {
            try {
                FileDownloader loader = new FileDownloader(getContext(), path, savePath, 3);
                // Set before the download starts, so the first progress message has a divisor.
                total = loader.getFileSize();
                loader.download(size -> {
                    // A fresh Message for each report, since each carries its own bundle.
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle bundle = msg.getData();
                    bundle.putInt("size", size);
                    bundle.putString("path", savePath.getAbsolutePath());
                    bundle.putString("id", id);
                    bundle.putString("date", date);
                    handler.sendMessage(msg);
                });
            } catch (Exception e) {
                handler.obtainMessage(-1).sendToTarget();
            }
        }).start();
    }

    /**
     * Unregisters the callback registered in initView; nulling it stops a later call from
     * unregistering it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (networkCallback != null) {
            ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages. A download still running posts more later, and handleMessage
        // ignores those once the fragment has no context.
        handler.removeMessages(1);
        handler.removeMessages(-1);
    }
}
