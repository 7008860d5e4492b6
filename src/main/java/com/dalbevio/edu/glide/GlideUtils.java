/*
 * Static helpers that load an image URL into an ImageView with Glide.
 */
package com.dalbevio.edu.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

public class GlideUtils {
    /**
     * 服务器文件的相对地址, 前面补上FileBaseUrl
     */
    public static void loadCrmBannerPic(Context context, String url, ImageView imageView) {
        // The base stored in Hawk under FileBaseUrl is joined to url by plain string
        // concatenation, so any slash between them must already be in one of the two parts. The
        // image is then center-cropped.
        Glide.with(context).load(Hawk.get("FileBaseUrl") + url).centerCrop().into(imageView);
    }

    public static void loadNormalPic(Context context, String url, ImageView imageView) {
        // Loads an absolute URL with Glide's default scaling.
        Glide.with(context).load(url).into(imageView);
    }
}
