// Stand-in for AndroidPdfViewer's PDFView: a vertical scroll of the file's pages, rendered to view width with the
// platform PdfRenderer (plain white pages where that renderer is unavailable), calling the listeners the app sets.
// Swipe, double-tap, annotation, password and scroll handle options are accepted and have no effect here.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private Configurator config;
    private int pageCount;
    private int currentPage;
    private float pageWidth;
    private float pageHeight;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Runs on the calling thread, so onLoad and onPageChange fire before load() returns;
     * AndroidPdfViewer decodes in the background and calls them later on the UI thread.
     */
    private void load(Configurator c) {
        config = c;
        pages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try {
            try {
                render(c.file, width);
            } catch (LinkageError | RuntimeException e) { // no platform renderer here (e.g. under Robolectric)
                placeholders(c.file, width);
            }
        } catch (Throwable t) {
            if (c.onError != null) c.onError.onError(t);
            return;
        }
        if (c.onLoad != null) c.onLoad.loadComplete(pageCount);
        currentPage = Math.min(Math.max(c.defaultPage, 0), Math.max(pageCount - 1, 0));
        post(() -> scrollTo(0, pageCount > 0 ? pages.getChildAt(currentPage).getTop() : 0));
        if (c.onPageChange != null) c.onPageChange.onPageChanged(currentPage, pageCount);
    }

    private void render(File file, int width) throws IOException {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    pageWidth = width;
                    pageHeight = width * page.getHeight() / (float) page.getWidth();
                    // Every page is rendered to a full-width bitmap up front, whereas
                    // AndroidPdfViewer renders only the parts that scroll into view.
                    Bitmap bitmap = Bitmap.createBitmap(width, (int) pageHeight, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setImageBitmap(bitmap);
                    image.setAdjustViewBounds(true);
                    pages.addView(image, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    /** Counts the file's page objects and shows a plain white A4-shaped page for each. */
    private void placeholders(File file, int width) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.readFully(data);
        }
        String text = new String(data, "ISO-8859-1");
        if (!text.startsWith("%PDF-")) throw new IOException("file not in PDF format");
        pages.removeAllViews();
        pageCount = 0;
        for (Matcher m = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(text); m.find(); pageCount++) {
            pageWidth = width;
            pageHeight = width * 1.414f;
            View page = new View(getContext());
            page.setBackgroundColor(Color.WHITE);
            pages.addView(page, LayoutParams.MATCH_PARENT, (int) pageHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (config == null || pageCount == 0) return;
        int page = 0;
        while (page < pageCount - 1 && pages.getChildAt(page).getBottom() <= t) page++;
        if (config.onPageScroll != null) {
            config.onPageScroll.onPageScrolled(page, t / (float) Math.max(1, pages.getHeight() - getHeight()));
        }
        if (page != currentPage) {
            currentPage = page;
            if (config.onPageChange != null) config.onPageChange.onPageChanged(page, pageCount);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (config != null && config.onDraw != null && pageCount > 0) {
            // Passes the size of the last page laid out, not that of currentPage, whereas
            // AndroidPdfViewer passes the drawn page's size at the current zoom.
            config.onDraw.onLayerDrawn(canvas, pageWidth, pageHeight, currentPage);
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnDrawListener onDraw;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnPageScrollListener onPageScroll;
        private OnErrorListener onError;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(View handle) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            onPageScroll = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
