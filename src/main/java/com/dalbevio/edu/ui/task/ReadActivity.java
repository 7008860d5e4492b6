/*
 * Shows a document whose path comes from the launching intent and, when the intent asks for it,
 * times how long it stays open. openFile picks a renderer: the PDFView for paths ending in "pdf"
 * on devices whose manufacturer is huawei; otherwise a TbsReaderView, retried once after clearing
 * web view cache, with the PDFView as the last fallback. With "isRecord" set, a main-looper
 * Handler ticks an elapsed-time label once a second and the back key is swallowed. Leaving the
 * screen or tapping an out label calls back(), which returns start, end, length and the intent's
 * "id" as an OK result and finishes the activity.
 */
package com.dalbevio.edu.ui.task;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 阅读
 */

public class ReadActivity extends BaseActivity {

    private static final String TAG = "ReadActivity";

    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * ReadActivity_ViewBinding, so they are null until setContentView and binding have run.
     */
    @BindView(R.id.layout_read)
    FrameLayout layoutRead;
    @BindView(R.id.pdf_view)
    PDFView pdfView;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_out2)
    TextView tvOut2;
    @BindView(R.id.layout_time)
    RelativeLayout layoutTime;

    /**
     * Reader for the non-PDFView path; it is kept so it can be stopped when it is replaced and in
     * onDestroy.
     */
    private TbsReaderView readerView;

    /**
     * Read from the intent in onCreate. While it is true, the timer runs, the back key is
     * swallowed and onStop ends the screen with a result.
     */
    private boolean isRecord = false;
    private long startTime;

    /**
     * A single formatter shared by two uses: an HH:mm:ss pattern for the start label and the
     * ticks, then a full date-time pattern that back() puts in its place for the result strings.
     */
    private SimpleDateFormat sdf;
    /**
     * Elapsed milliseconds, offset by minus eight hours so that formatting it as a Date in the
     * UTC+8 Asia/Shanghai zone shows the plain elapsed time. After 5 ticks it is -28,795,000,
     * which formats as 00:00:05.
     */
    private long timeDelta = -1000 * 60 * 60 * 8;

    /**
     * Created only when recording. back() touches it only under the same isRecord check, so it is
     * never used while null.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(R.color.colorPrimary);
        setContentView(R.layout.activity_read);
        ButterKnife.bind(this);

        String path = getIntent().getStringExtra("path");

        Log.e("--------          ", path);

        // openFile runs before isRecord is read, so the document is shown in both modes.
        openFile(path);

        isRecord = getIntent().getBooleanExtra("isRecord", false);

        if (isRecord) {
            layoutTime.setVisibility(View.VISIBLE);
            sdf = new SimpleDateFormat("HH:mm:ss");
            // The start label uses the default time zone, because the Shanghai zone is set only on
            // the first tick.
            tvStart.setText(sdf.format(new Date()));
            startTime = System.currentTimeMillis();
            tvLength.setText("00:00:00");
            handler = new Handler(getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    // Each message 100 adds one second and schedules the next one, so the counter
                    // keeps running until back() removes pending 100 messages.
                    if (msg.what == 100) {
                        timeDelta += 1000;
                        // The zone must be UTC+8 for the eight-hour offset in timeDelta to cancel
                        // out; in any other zone the label would be shifted.
                        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                        tvLength.setText(sdf.format(new Date(timeDelta)));
                        sendEmptyMessageDelayed(100, 1000);
                    }
                }
            };
            handler.sendEmptyMessageDelayed(100, 1000);
        } else {
            // Outside record mode only the second out label is shown; both labels call
            // onViewClicked.
            tvOut2.setVisibility(View.VISIBLE);
        }
    }

    private void openFile(String path) {
        final Bundle bundle = new Bundle();
        // The bundle holds what TbsReaderView.openFile reads: the document path and a temp
        // directory under external storage.
        bundle.putString("filePath", path);
        bundle.putString("tempPath",
                Environment.getExternalStorageDirectory() + File.separator + "temp");

        Log.e("MANUFACTURER:   ", Build.MANUFACTURER);
        // The manufacturer match ignores case, but endsWith("pdf") does not, so a path ending in
        // "PDF" takes the reader path.
        boolean open = Build.MANUFACTURER.equalsIgnoreCase("huawei");
        Log.e("MANUFACTURER:   ", open + "");
        if (open && path.endsWith("pdf")) {
            pdfView.setVisibility(View.VISIBLE);
            // PDFView settings: vertical scrolling, no double-tap zoom, start on the first page,
            // no annotations, password or scroll handle. A load error shows a toast, and the other
            // listeners do nothing.
            pdfView.fromFile(new File(path))
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(false)
                    .defaultPage(0)
                    .onDraw(new OnDrawListener() {
                        @Override
                        public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                        }
                    })
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {

                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {

                        }
                    })
                    .onPageScroll(new OnPageScrollListener() {
                        @Override
                        public void onPageScrolled(int page, float positionOffset) {

                        }
                    })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            Toast.makeText(getApplicationContext(), "onError:" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .load();
        } else {
            pdfView.setVisibility(View.GONE);

            // A reader left from an earlier call is stopped before a new one replaces it.
            if (readerView != null) {
                readerView.onStop();
            }
            readerView = new TbsReaderView(this, (integer, o, o1) -> {

            });

            // The file is opened and the reader attached only when preOpen for the file's type
            // returns true.
            boolean b = readerView.preOpen(getFileType(path), false);
            Log.e("=======      ", b + "   boolean");

            if (b) {
                readerView.openFile(bundle);
                layoutRead.addView(readerView);
            } else {

                // After a failed preOpen, web view cache is cleared and preOpen is tried exactly
                // once more.
                QbSdk.clearAllWebViewCache(this, true);
                boolean b2 = readerView.preOpen(getFileType(path), false);
                Log.e("====", b2 + "b2");

                if (b2) {
                    readerView.openFile(bundle);
                    layoutRead.addView(readerView);
                } else {

                    // As a last resort the file goes to the PDFView whatever its extension, and a
                    // file it cannot read ends in the error toast.
                    pdfView.setVisibility(View.VISIBLE);
                    pdfView.fromFile(new File(path))
                            .enableSwipe(true)
                            .swipeHorizontal(false)
                            .enableDoubletap(false)
                            .defaultPage(0)
                            .onDraw(new OnDrawListener() {
                                @Override
                                public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                                }
                            })
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {

                                }
                            })
                            .onPageChange(new OnPageChangeListener() {
                                @Override
                                public void onPageChanged(int page, int pageCount) {

                                }
                            })
                            .onPageScroll(new OnPageScrollListener() {
                                @Override
                                public void onPageScrolled(int page, float positionOffset) {

                                }
                            })
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    Toast.makeText(getApplicationContext(), "onError:" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            })
                            .enableAnnotationRendering(false)
                            .password(null)
                            .scrollHandle(null)
                            .load();
                }
            }
        }
    }

    /**
     * Returns the lowercased text after the last dot: "Notes.DOCX" gives "docx", and a path with
     * no dot gives an empty string.
     */
    private String getFileType(String path) {
        int dot = path.lastIndexOf('.');
        return dot >= 0 ? path.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    /**
     * While recording, leaving the screen counts as the end of the reading, so the result is set
     * and the activity closes.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (isRecord) {
            back();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (readerView != null) {
            readerView.onStop();
        }
    }

    /**
     * While recording, the back key's key-up is consumed so the superclass never handles it; the
     * out label is then the way to leave.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isRecord) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @OnClick({R.id.tv_out, R.id.tv_out2})
    public void onViewClicked() {
        back();

        // isRecord is cleared after back() so that the onStop which follows finish does not run
        // back() a second time and overwrite the result.
        isRecord = false;
    }

    /**
     * A result is built only in record mode; finish runs in both modes.
     */
    private void back() {
        if (isRecord) {
            handler.removeMessages(100);

            Bundle bundle = new Bundle();
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            bundle.putString("start", sdf.format(new Date(startTime)));
            bundle.putString("end", sdf.format(new Date(System.currentTimeMillis())));
            // Removes the eight-hour offset and converts to whole seconds: after 5 ticks,
            // (-28,795,000 + 28,800,000) / 1000 = 5. The length counts ticks, not wall-clock time.
            bundle.putString("length", "" + (timeDelta + 1000 * 60 * 60 * 8) / 1000);
            bundle.putString("id", getIntent().getStringExtra("id"));
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        }

        finish();
    }
}
