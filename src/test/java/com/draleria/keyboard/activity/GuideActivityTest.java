/*
 * Checks the guide that Keyboards' guide button opens. The start uses the slide-to-left animation
 * pair, and the pager holds four pages in order with their titles, texts and pictures. The
 * indicator shows four icons with indicator_gap on both sides, and only the first is selected.
 * Back finishes the guide with the slide-to-right pair.
 */
package com.draleria.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draleria.keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guideButtonOpensFourPagesInOrder() {
        Keyboards keyboards = Robolectric.setupActivity(Keyboards.class);
        keyboards.mKeyboardActivateGuideBtn.performClick();
        ShadowActivity shadow = shadowOf(keyboards);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        // The enter and exit animations are the ones Keyboards passed when it started the guide.
        assertEquals(R.anim.slide_to_left_enter, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_to_left_exit, shadow.getPendingTransitionExitAnimationResourceId());

        // Starts the guide with the same intent Keyboards sent, so any extras it carries reach the
        // guide.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        PagerAdapter adapter = guide.mPager.getAdapter();
        String[] titles = {"Firstly", "Secondly", "Third", "Lastly"};
        int[] texts = {R.string.guide1, R.string.guide2, R.string.guide3, R.string.guide4};
        int[] images = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4};
        int gap = guide.getResources().getDimensionPixelSize(R.dimen.indicator_gap);
        // The test expects the indicator's first child to be the LinearLayout that holds the
        // icons.
        LinearLayout icons = (LinearLayout) guide.mIndicator.getChildAt(0);
        assertEquals(4, adapter.getCount());
        assertEquals(4, icons.getChildCount());
        for (int i = 0; i < 4; i++) {
            // Calls instantiateItem directly to get each page's view; each call adds one more view
            // to the pager.
            LinearLayout page = (LinearLayout) adapter.instantiateItem(guide.mPager, i);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.guide_title)).getText().toString());
            assertEquals(guide.getString(texts[i]), ((TextView) page.findViewById(R.id.guide_text)).getText().toString());
            ImageView image = (ImageView) page.findViewById(R.id.guide_image);
            // getCreatedFromResId shows which drawable resource the picture was made from.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icons.getChildAt(i).getLayoutParams();
            assertEquals(gap, params.leftMargin);
            assertEquals(gap, params.rightMargin);
            // Only icon 0 is selected because the pager opens on the first page.
            assertEquals(i == 0, icons.getChildAt(i).isSelected());
        }
    }

    @Test
    public void backFinishesWithRightSlide() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        // Back leaves with the opposite slide from the one the guide was opened with.
        assertEquals(R.anim.slide_to_right_enter, shadowOf(guide).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_to_right_exit, shadowOf(guide).getPendingTransitionExitAnimationResourceId());
    }
}
