/*
 * Shows a four-page swipe guide. onCreate sets the layout, binds the pager and indicator, and
 * builds one GuideItem per step from resource ids. It hands the list to a ViewPagerAdapter and
 * links the indicator to the pager. It then widens the gaps between indicator icons, and leaving
 * with back plays a slide-to-right transition.
 */
package com.draleria.keyboard.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draleria.keyboard.R;
import com.draleria.keyboard.adapter.ViewPagerAdapter;
import com.draleria.keyboard.model.GuideItem;
import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a guide with sliding pictures that explain how to activate the keyboard.
 */
public class GuideActivity extends AppCompatActivity {
    @InjectView(R.id.pager)
    ViewPager mPager;
    @InjectView(R.id.indicator)
    IconPageIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // This must follow setContentView, since binding looks the views up in the layout just
        // set.
        ButterKnife.inject(this);

        List<GuideItem> guideItems = new ArrayList<>();
        // Each GuideItem takes two drawable ids followed by two string ids.
        GuideItem item1 = new GuideItem(R.drawable.guide1, R.drawable.num1,
                R.string.firstly, R.string.guide1);
        GuideItem item2 = new GuideItem(R.drawable.guide2, R.drawable.num2,
                R.string.secondly, R.string.guide2);
        GuideItem item3 = new GuideItem(R.drawable.guide3, R.drawable.num3,
                R.string.third, R.string.guide3);
        GuideItem item4 = new GuideItem(R.drawable.guide4, R.drawable.num4,
                R.string.lastly, R.string.guide4);

        guideItems.add(item1);
        guideItems.add(item2);
        guideItems.add(item3);
        guideItems.add(item4);

        ViewPagerAdapter adapter = new ViewPagerAdapter(this, guideItems);
        mPager.setAdapter(adapter);
        // setViewPager needs the adapter already set, and it creates the icons that the loop below
        // adjusts.
        mIndicator.setViewPager(mPager);

        // Add some margin to the indicator
        LinearLayout iconsLayout = (LinearLayout) mIndicator.getChildAt(0);
        // The indicator's first child is cast to a LinearLayout holding the icons. Each icon gets
        // indicator_gap pixels on both sides, so neighbouring icons end up two gaps apart.
        for (int j = 0; j < iconsLayout.getChildCount(); j++) {
            View v = iconsLayout.getChildAt(j);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.indicator_gap);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.indicator_gap);
            v.setLayoutParams(params);
        }
    }

    // After the usual back action, apply the slide-to-right animation
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs right after super.onBackPressed so the exit uses the slide animations instead
        // of the default one.
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_exit);
    }
}
