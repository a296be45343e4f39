package com.draleria.keyboard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draleria.keyboard.R;
import com.draleria.keyboard.adapter.DrawerAdapter;
import com.draleria.keyboard.helper.AdHelper;
import com.draleria.keyboard.helper.FullScreenAdHelper;
import com.draleria.keyboard.model.NavItem;
import com.draleria.keyboard.util.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * This Activity displays a brief guide on how to activate the keyboard and lets the user pick it.
 * It shows a banner ad and an interstitial ad, and a full-screen ad when the user presses back to quit.
 */
public class Keyboards extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener  {

    // The views are injected through the Butterknife annotations.
    @InjectView(R.id.use_first_keyboard) FrameLayout mFirstKeyboard;
    //The following field is just a pointer for the google banner ad.
    @InjectView(R.id.adView) NativeExpressAdView mAdView;
    //The mInterstitialAd used to control the interstitial AD controlled by the adHelper
 private InterstitialAd mInterstitialAd;

    @InjectView (R.id.toolbar) Toolbar mToolbar;
    @InjectView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @InjectView(R.id.keyboard_activate_guide)
    LinearLayout mKeyboardActivateGuide;
    @InjectView(R.id.keyboard_activate_guide_btn)
    FrameLayout mKeyboardActivateGuideBtn;
    @InjectView(R.id.drawer_list) ListView mDrawerList;

    /**
     * Id of the button whose click opened the interstitial; View.NO_ID means no click is waiting
     * to be repeated.
     */
    private int mClickedBtn = View.NO_ID;
    /**
     * Set once the interstitial has opened. From then on the guide button skips the ad for the
     * rest of this activity's life.
     */
    private boolean isInterstitialAdShown;
    private CActionBarDrawerToggle mDrawerToggle;

    // On creation, set the activity_keyboards view, bind the views with the ButterKnife annotations, apply the custom toolbar
    // on the top, apply the navigation drawer items and icons along with the onItemClick listener, load up the banner ad,
    // the full-screen ad and the interstitial ad with a listener that acts when the ad is closed or opened.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboards);
        ButterKnife.inject(this);
        setCustomActionBar();
        setNavigationDrawer();
        AdHelper.loadBannerAd(mAdView);
        FullScreenAdHelper.loadAd(this);

        mInterstitialAd = AdHelper.loadInterstitialAd(this, new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // When the ad is closed, repeat the click of the button that showed it,
                // so that the button's action is carried out.
                if (mClickedBtn != View.NO_ID) {
                    // This does not show the ad again: isInterstitialAdShown was set in
                    // onAdOpened(), so the repeated click takes the branch that starts
                    // GuideActivity.
                    findViewById(mClickedBtn).callOnClick();
                }
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                isInterstitialAdShown = true;   //mark the fact that the ad is being shown
            }
        });

        mFirstKeyboard.setOnClickListener(this);
        mKeyboardActivateGuide.setOnClickListener(this);
        mKeyboardActivateGuideBtn.setOnClickListener(this);
    }

    // This method gets the string titles and drawable resources from res/value/array.xml, and creates a list of NavItems.
    // It also initialize this list view's adapter and its onItemClickListener.
    private void setNavigationDrawer() {
        String[] drawerTitles = getResources().getStringArray(R.array.drawer_titles);
        // A TypedArray has to be recycled after use, which happens once the loop is done.
        TypedArray drawerIcons = getResources().obtainTypedArray(R.array.drawer_icons);

        mDrawerList.setOnItemClickListener(this);

        List<NavItem> drawerItems = new ArrayList<>();
        // Titles and icons are paired by index. The loop runs over the titles, so drawer_icons
        // needs at least as many entries; an entry that is not a resource gives -1.
        for (int i = 0; i < drawerTitles.length; i++) {
            String title = drawerTitles[i];
            int icon = drawerIcons.getResourceId(i, -1);
            NavItem navItem = new NavItem(title, icon);
            drawerItems.add(navItem);
        }
        drawerIcons.recycle();

        DrawerAdapter adapter = new DrawerAdapter(this, drawerItems);
        mDrawerList.setAdapter(adapter);

        // The toggle is also registered as the drawer listener, and that is how pending actions
        // get run once the drawer closes.
        mDrawerToggle = new CActionBarDrawerToggle(this, mDrawerLayout,
                mToolbar, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }

    // Sync the state.
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Matches the toggle's indicator to the drawer's state after the restored state has been
        // applied.
        mDrawerToggle.syncState();
    }

   // Pass the new configuration.
  @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    // finish the current activity when the upward navigation button(on the top left of toolbar) is pressed
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) button is handled; other items return false so they get the default
        // handling.
        boolean result = false;
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        }
        return result;
    }

    // When an item of the navigation drawer list is clicked, its action is stored in mDrawerToggle
    // and run once the drawer has closed.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                // Runs after the drawer has closed. The action clears itself so it is not posted
                // again.
                goToPlayStore(position);
                mDrawerToggle.resetRunnable();
            }
        };
        mDrawerToggle.setPendingAction(action);
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    // When a Drawer's NavItem is clicked we take the user to the store.
    private void goToPlayStore(int position) {
        // Positions other than 0 and 1 do nothing.
        if (position == 0) {    // This app in Google Play
            Utility.openGooglePlay(this, getPackageName());
        } else if (position == 1) { // The publisher's other apps
            Utility.openUrl(this, "market://search?q=pub:ExamplePublisher");
        }
    }

    // Set the toolbar as the app's ActionBar and customize it
    private void setCustomActionBar() {
        // Cleared before setSupportActionBar() so the toolbar shows no title; title display is
        // also turned off on the action bar below.
        mToolbar.setTitle(null);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    // This OnClick(View v) is Used to control the action buttons on the screen
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.use_first_keyboard:
                InputMethodManager imeManager = (InputMethodManager) getApplicationContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                // Opens the system input method picker.
                imeManager.showInputMethodPicker();
                break;

            case R.id.keyboard_activate_guide:
                // Store the click temporarily and run it once the drawer is closed
                // (method: CActionBarDrawerToggle.setPendingAction(Runnable))
                Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        mKeyboardActivateGuideBtn.callOnClick();
                        mDrawerToggle.resetRunnable();
                    }
                };
                // The guide button's click runs only after the drawer has finished closing.
                mDrawerToggle.setPendingAction(action);
                mDrawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.keyboard_activate_guide_btn:
                mDrawerLayout.closeDrawer(Gravity.START);
                //	Show the interstitial ad once, if it is loaded
                if (mInterstitialAd != null && mInterstitialAd.isLoaded() && !isInterstitialAdShown) {
                    mInterstitialAd.show();
                    // Remembered so that onAdClosed() can repeat this click and still open the
                    // guide.
                    mClickedBtn = R.id.keyboard_activate_guide_btn;
                } else {
			    //Otherwise (ad not loaded or already shown) simply go to the guide
                    Intent intent = new Intent(this, GuideActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_to_left_enter, R.anim.slide_to_left_exit);
                }
                break;
        }
    }

    // Pause the banner ad together with the activity.
    @Override
    protected void onPause() {
        // The ad is paused before super.onPause() and resumed after super.onResume(), so it is
        // active only while the activity is.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
  
  // Resume the banner ad together with the activity.
  @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

   // Destroy the banner ad together with the activity.
   @Override
    public void onDestroy() {
        // The ad is released before the activity itself is destroyed.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
   
   // Close the drawer when the activity stops.
    @Override
    protected void onStop() {
        super.onStop();
        // The user comes back to this screen with the drawer closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

  // On back, close the drawer if it is open; otherwise show the full-screen ad and finish if it is enabled,
   // else cancel its loading and go back using the super class's onBackPressed()
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else if (FullScreenAdHelper.isEnabled()) {
            // This activity finishes behind the ad, so closing the ad does not return to this
            // screen.
            Intent intent = new Intent(this, FullAdActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The full-screen ad started loading in onCreate() is not needed when leaving without
            // it.
            FullScreenAdHelper.cancelLoading();
            super.onBackPressed();
        }
    }

    // An ActionBarDrawerToggle that runs a pending action once the drawer has closed.
    private class CActionBarDrawerToggle extends ActionBarDrawerToggle {
        /**
         * Created on the main thread in onCreate(). Posting defers the action until the slide
         * callback has returned.
         */
        Handler mActionHandler = new Handler();
        Runnable mRunnable;

        CActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                                      Toolbar toolbar,
                                      @StringRes int openDrawerContentDescRes,
                                      @StringRes int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes,
                    closeDrawerContentDescRes);
        }

        // Store the action to run once the drawer is closed
        void setPendingAction(Runnable runnable) {
            mRunnable = runnable;
        }

        // Drop the pending action
        void resetRunnable() {
            if (mRunnable != null) {
                mRunnable = null;
            }
        }

        @Override
        public void onDrawerClosed(View view) {
            super.onDrawerClosed(view);
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // An offset of 0 means fully closed, so the pending action is posted. An offset of 1
            // means fully open, so a pending action is dropped; only a close that follows the
            // request runs it.
            if (slideOffset == 0) {
                if (mRunnable != null) {
                    mActionHandler.post(mRunnable);
                }
            } else if (slideOffset == 1){
                resetRunnable();
            }
            super.onDrawerSlide(drawerView, slideOffset);
        }

        @Override
        public void onDrawerOpened(View view) {
            super.onDrawerOpened(view);
            // An action requested before the drawer opened is dropped, and the soft keyboard is
            // hidden while the drawer is shown.
            resetRunnable();
            Utility.hideSoftKey(Keyboards.this);
        }
    }
}
