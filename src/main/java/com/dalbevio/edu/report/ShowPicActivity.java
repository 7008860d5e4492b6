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
        // Full URL is the stored "FileBaseUrl" followed by the "imaurl" extra. If the base is
        // absent, String.valueOf yields the text "null".
        String url = String.valueOf((Object) Hawk.get("FileBaseUrl")) + imgUrl;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // Loading uses the application context, so the load is not tied to this activity.
        // TransformationUtils dismisses the dialog once the bitmap is set.
        Glide.with(getApplicationContext())
                .load(url)
                .asBitmap()
                .into(new TransformationUtils(imaShow, loadingDialog)
                );

    }


    @OnClick(R.id.ima_show)
    public void onViewClicked() {
        onBackPressed();
    }
}
