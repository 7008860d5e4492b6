/*
 * Learns the file size with one request in the constructor. download then pre-sizes the target
 * file and starts one thread per byte range; each thread opens its own connection with a Range
 * header and writes at its own offset. Threads report bytes through a synchronized counter that
 * gives the listener a running total. download waits for all threads and rethrows a stored error
 * if any thread failed.
 */
package com.dalbevio.edu.okhttp.download;

import android.content.Context;

import com.dalbevio.edu.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads url into saveFile with threadNum threads, each fetching one byte range.
 */
public class FileDownloader {
    private final URL url;
    private final File saveFile;
    private final int threadNum;
    private final int fileSize;
    private int downloadSize;
    private DownloadProgressListener listener;

    public FileDownloader(Context context, String downloadUrl, File saveFile, int threadNum) {
        this.saveFile = saveFile;
        this.threadNum = threadNum;
        try {
            // The URL goes through serverUrl like the OkHttp senders, but the size request uses
            // plain HttpURLConnection.
            url = new URL(OkHttpUtils.serverUrl(downloadUrl));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Any status but 200, or an unknown length (getContentLength returns -1), is caught by
            // the size check below.
            fileSize = conn.getResponseCode() == 200 ? conn.getContentLength() : -1;
            conn.disconnect();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Lengths beyond int range also come back from getContentLength as -1, so they are refused
        // here too.
        if (fileSize <= 0) throw new RuntimeException("无法获取文件大小");
    }

    public int getFileSize() {
        return fileSize;
    }

    private synchronized void append(int len) {
        downloadSize += len;
        // Runs on download threads, so the listener is called off the main thread. synchronized
        // keeps the total exact and the reports in order.
        listener.onDownloadSize(downloadSize);
    }

    public void download(DownloadProgressListener listener) throws Exception {
        this.listener = listener;
        try (RandomAccessFile raf = new RandomAccessFile(saveFile, "rw")) {
            // Pre-sizing lets threads write their ranges in any order.
            raf.setLength(fileSize);
        }
        // Ceiling division: 10 bytes over 3 threads gives blocks of 4, so the ranges are 0-3, 4-7
        // and 8-9.
        int block = (fileSize + threadNum - 1) / threadNum;
        List<Thread> threads = new ArrayList<>();
        final Exception[] error = new Exception[1];
        // The second condition stops starting threads once the blocks cover the file. For example,
        // 2 bytes over 3 threads gives block 1 and only two threads.
        for (int i = 0; i < threadNum && i * block < fileSize; i++) {
            final int start = i * block;
            final int end = Math.min(start + block, fileSize) - 1;
            Thread thread = new Thread(() -> {
                try {
                    downloadRange(start, end);
                } catch (Exception e) {
                    // There is one slot, so when several threads fail the last one written is
                    // kept.
                    error[0] = e;
                }
            });
            threads.add(thread);
            thread.start();
        }
        // Every thread is joined before the error is checked.
        for (Thread thread : threads) thread.join();
        if (error[0] != null) throw error[0];
    }

    private void downloadRange(int start, int end) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The Range end is inclusive, matching end, which is computed as the block end minus one.
        conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
        int code = conn.getResponseCode();
        if (code != 206 && code != 200) {
            conn.disconnect();
            throw new IOException("HTTP " + code);
        }
        // Each thread opens its own RandomAccessFile, so seeks in one thread do not move another
        // thread's position.
        try (InputStream in = conn.getInputStream(); RandomAccessFile raf = new RandomAccessFile(saveFile, "rw")) {
            //服务器不支持Range时返回整个文件, 跳到本段开头
            for (long skip = code == 200 ? start : 0; skip > 0; ) skip -= in.skip(skip);
            raf.seek(start);
            byte[] buffer = new byte[8192];
            int remaining = end - start + 1;
            int len;
            // remaining limits reading to this range's length, which matters when a 200 reply
            // streams the whole file past it.
            while (remaining > 0 && (len = in.read(buffer, 0, Math.min(buffer.length, remaining))) != -1) {
                raf.write(buffer, 0, len);
                remaining -= len;
                append(len);
            }
        } finally {
            conn.disconnect();
        }
    }
}
