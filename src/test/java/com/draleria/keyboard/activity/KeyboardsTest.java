/*
 * Robolectric tests of the Keyboards screen, with InputMethodManager shadowed so that the input
 * method picker can be seen. Each test starts from a fully set-up activity, and settle() drives
 * the drawer's slide and runs the actions it posts. The tests cover the toolbar, buttons, banner
 * and two drawer rows on screen, the keyboard picker, drawer actions that wait until the drawer
 * has closed, finishing from home, closing the drawer on back and on stop, and opening the drawer
 * dropping a pending action and hiding the soft keyboard.
 */
package com.draleria.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.draleria.keyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KeyboardsTest.PickerShadow.class)
public class KeyboardsTest {
    private ActivityController<Keyboards> controller;
    private Keyboards activity;

    /** Records the input method picker, which Robolectric's own shadow does not. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static and shared by every test, so the test that checks it resets it first.
         */
        static boolean pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Keyboards.class).setup();
        activity = controller.get();
    }

    // Lets the drawer's slide finish and the actions it posts run. Robolectric draws no frames, so
    // the drawer's computeScroll() is called as a frame would.
    private void settle() {
        // 60 steps of 16 ms give about one second of frames, which this test relies on being
        // enough for the slide to finish.
        for (int i = 0; i < 60; i++) {
            // computeScroll moves the drawer one step of its slide, as a drawn frame would.
            activity.mDrawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void openDrawer() {
        activity.mDrawerLayout.openDrawer(Gravity.START);
        settle();
        assertTrue(activity.mDrawerLayout.isDrawerOpen(Gravity.START));
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void screenOpensWithToolbarButtonsBannerAndDrawer() {
        ActionBar actionBar = activity.getSupportActionBar();
        assertNull(activity.mToolbar.getTitle());
        // Masking the display options tests one flag: the up button is shown and the title is not.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertTrue(activity.mFirstKeyboard.isShown());
        assertTrue(activity.mKeyboardActivateGuideBtn.isShown());
        assertTrue(activity.mAdView.isShown());
        openDrawer();
        assertTrue(activity.mKeyboardActivateGuide.isShown());
        String[] titles = {"Rate this app", "More apps"};
        // Counts the drawer list's child views, so both rows must be laid out once the drawer is
        // open.
        assertEquals(2, activity.mDrawerList.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView row = (TextView) activity.mDrawerList.getChildAt(i);
            assertEquals(titles[i], row.getText().toString());
            // Index 0 of the compound drawables is the left one, where DrawerAdapter puts the
            // icon.
            assertNotNull(row.getCompoundDrawables()[0]);
        }
    }

    @Test
    public void chooseKeyboardShowsInputMethodPicker() {
        PickerShadow.pickerShown = false;
        activity.mFirstKeyboard.performClick();
        assertTrue(PickerShadow.pickerShown);
    }

    @Test
    public void drawerItemsOpenStoreOnceDrawerHasClosed() {
        String[] urls = {"market://details?id=com.draleria.keyboard", "market://search?q=pub:ExamplePublisher"};
        for (int i = 0; i < urls.length; i++) {
            openDrawer();
            // Position and id are both i; the row view is the laid-out child at that position.
            activity.mDrawerList.performItemClick(activity.mDrawerList.getChildAt(i), i, i);
            // Nothing starts right after the click, because the action waits for the drawer to
            // close.
            assertNull(nextStarted());
            settle();
            // Once settle() has closed the drawer, the waiting store link starts.
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
    }

    @Test
    public void guideRowClosesDrawerThenOpensGuide() {
        openDrawer();
        // The guide row behaves like the list rows: it closes the drawer first.
        activity.mKeyboardActivateGuide.performClick();
        assertNull(nextStarted());
        settle();
        assertFalse(activity.mDrawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeItemFinishes() {
        // onOptionsItemSelected returns true when it handles the home item.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAndStopCloseAnOpenDrawer() {
        openDrawer();
        activity.onBackPressed();
        settle();
        assertFalse(activity.mDrawerLayout.isDrawerOpen(Gravity.START));
        // With the drawer open, back only closes it and the activity stays.
        assertFalse(activity.isFinishing());

        openDrawer();
        // Stopping the activity also closes an open drawer.
        controller.pause().stop();
        settle();
        assertFalse(activity.mDrawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void openingDrawerDropsPendingActionAndHidesSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.mToolbar, 0);
        // With the drawer closed, the item's action waits for a close that does not come.
        activity.mDrawerList.performItemClick(null, 0, 0);
        // Opening the drawer drops the action queued by the click above and hides the soft
        // keyboard.
        openDrawer();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        activity.mDrawerLayout.closeDrawer(Gravity.START);
        settle();
        // The close after opening runs nothing, which shows the earlier action was dropped.
        assertNull(nextStarted());
    }
}
