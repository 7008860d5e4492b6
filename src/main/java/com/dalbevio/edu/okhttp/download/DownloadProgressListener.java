/*
 * Receives running byte totals from FileDownloader as its threads write data.
 */
package com.dalbevio.edu.okhttp.download;

public interface DownloadProgressListener {
    /**
     * @param size 已下载的总字节数
     */
    void onDownloadSize(int size);
}
