package com.dalbevio.edu.report;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.dalbevio.edu.utils.LoadingDialog;

/**
 * Glide target that sets the bitmap, then resizes the view height to keep the bitmap's aspect
 * ratio.
 */
public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private LoadingDialog loadingDialog;
    private ImageView target;

    public TransformationUtils(ImageView view, LoadingDialog loadingDialog) {
        super(view);
        this.loadingDialog = loadingDialog;
        target = view;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int width = resource.getWidth();
        int height = resource.getHeight();
        // Scale the view height so the bitmap keeps its aspect ratio at the view's width
        float screenW = (float) (target.getWidth() * 0.1);
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = (int) (height * (screenW / (float) (width * 0.1)));
        target.setLayoutParams(layoutParams);
        // The dialog is dismissed here on success and in onLoadFailed when the load fails.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
