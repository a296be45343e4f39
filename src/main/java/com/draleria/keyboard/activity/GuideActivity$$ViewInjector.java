/*
 * Binds GuideActivity's pager and page indicator to their layout views by id, and reset clears
 * both fields.
 */
package com.draleria.keyboard.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.draleria.keyboard.R;
import com.viewpagerindicator.IconPageIndicator;

public class GuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideActivity target, Object source) {
    View view;
    // A missing id throws from findRequiredView rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (IconPageIndicator) view;
  }

  public static void reset(GuideActivity target) {
    target.mPager = null;
    target.mIndicator = null;
  }
}
