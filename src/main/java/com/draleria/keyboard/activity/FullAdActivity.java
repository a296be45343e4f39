package com.draleria.keyboard.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draleria.keyboard.R;
import com.draleria.keyboard.helper.FullScreenAdHelper;
import com.draleria.keyboard.util.Utility;
import com.draleria.keyboard.view.LoadNotifyImageView;

/**
 * This Activity displays a full-screen advertisement that pops up when the user presses back to quit.
 */
public class FullAdActivity extends AppCompatActivity {
    /**
     * Address used by the e-mail button; the message is opened with an empty subject and body.
     */
    private static final String CONTACT_EMAIL = "contact@mail.example";

    @InjectView(R.id.ad_photo)
    LoadNotifyImageView mAdPhoto;
    @InjectView(R.id.close)
    ImageView mIVClose;
    @InjectView(R.id.ad_download)
    ImageView mIvDownload;
    @InjectView(R.id.ad_title)
    TextView mTitle;
    @InjectView(R.id.ad_description)
    TextView mDescription;
    @InjectView(R.id.ad_close)
    TextView mTVClose;
    @InjectView(R.id.ad_email_us)
    ImageView mIVEmail;

    /**
     * The download URL is read from FullScreenAdHelper at click time, not when the listener is
     * created.
     */
    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utility.openUrl(FullAdActivity.this, FullScreenAdHelper.getDownloadUrl());
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener emailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utility.sendEmail(FullAdActivity.this, CONTACT_EMAIL, "", "");
        }
    };

    // On creation the window is made full-screen, ButterKnife binds the views annotated with @InjectView,
    // the ad content is shown (viewAdData()) and the download, close and e-mail buttons get
    // the View.OnClickListeners above.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before ButterKnife.inject(). It requests the no-title feature, which is
        // only allowed before setContentView(), and it sets the layout whose views inject() looks
        // up.
        setFullScreenContentView();

        ButterKnife.inject(this);
        viewAdData();


        mIvDownload.setOnClickListener(downloadClickListener);
        mIVClose.setOnClickListener(closeClickListener);
        mIVEmail.setOnClickListener(emailClickListener);

    }

    // Shows the ad's photo (loading it from its URL when not yet available), title and description.
    private void viewAdData() {
        Bitmap image = FullScreenAdHelper.getPhoto();
        // If no decoded photo is available yet, the view is given the image URL to load itself.
        if (image == null) {
            mAdPhoto.setImagePath(FullScreenAdHelper.getImageUrl());
        } else {
            mAdPhoto.setImageBitmap(image);
        }
        mTitle.setText(FullScreenAdHelper.getTitle());
        mDescription.setText(FullScreenAdHelper.getDescription());
    }

    @Override
    protected void onDestroy() {
        // Cancels any FullScreenAdHelper loading still running before this screen is torn down.
        FullScreenAdHelper.cancelLoading();
        super.onDestroy();
    }

    // Removes the title bar, makes the window full-screen and sets the ad layout.
    private void setFullScreenContentView(){

        // This must precede setContentView() below, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exit_ad_view);

    }


}
