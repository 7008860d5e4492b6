/*
 * Shows one image: the URL is the Hawk value "FileBaseUrl" followed by the "imaurl" intent extra.
 * A loading dialog stays up until TransformationUtils dismisses it, and tapping the image closes
 * the screen.
 */
package com.dalbevio.edu.report;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.utils.LoadingDialog;

public class ShowPicActivity extends BaseActivity {
    @BindView(R.id.ima_show)
    ImageView imaShow;
    @BindView(R.id.rl_show)
    RelativeLayout rlShow;
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpic);
        ButterKnife.bind(this);
        String imgUrl = getIntent().getStringExtra("imaurl");
        // String.valueOf turns a missing base into "null", and a missing extra also concatenates
        // as "null"; for example, no base and "a.jpg" gives "nulla.jpg".
        String url = String.valueOf((Object) Hawk.get("FileBaseUrl")) + imgUrl;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // Loading is tied to this activity, so the load is cleared when it is destroyed.
        // TransformationUtils dismisses the dialog once the bitmap is set.
        Glide.with(this)
                .load(url)
                .asBitmap()
                .into(new TransformationUtils(imaShow, loadingDialog)
                );

    }


    @OnClick(R.id.ima_show)
    public void onViewClicked() {
        // Tapping the image goes back, which closes this screen.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here as well, for when the screen is destroyed while a load is
        // still pending.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
