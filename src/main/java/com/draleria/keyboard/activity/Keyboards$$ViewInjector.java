/*
 * Binds the seven view fields of Keyboards to their layout views by id. These are the toolbar,
 * drawer, drawer list, both guide views, the keyboard picker frame and the ad view. reset nulls
 * the same fields. Keyboards calls ButterKnife.inject right after setContentView, which this
 * lookup needs.
 */
package com.draleria.keyboard.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draleria.keyboard.R;
import com.google.android.gms.ads.NativeExpressAdView;

public class Keyboards$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Keyboards target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.use_first_keyboard, "field 'mFirstKeyboard'");
    target.mFirstKeyboard = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.drawer_list, "field 'mDrawerList'");
    target.mDrawerList = (ListView) view;
    view = finder.findRequiredView(source, R.id.keyboard_activate_guide, "field 'mKeyboardActivateGuide'");
    target.mKeyboardActivateGuide = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.keyboard_activate_guide_btn, "field 'mKeyboardActivateGuideBtn'");
    target.mKeyboardActivateGuideBtn = (FrameLayout) view;
    // mAdView is cast to NativeExpressAdView, so the layout's adView must be of that class. A
    // missing id throws with the field name in the message.
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = (NativeExpressAdView) view;
  }

  /**
   * Clearing the fields drops the activity's references to these views, including the ad view.
   */
  public static void reset(Keyboards target) {
    target.mToolbar = null;
    target.mFirstKeyboard = null;
    target.mDrawerLayout = null;
    target.mDrawerList = null;
    target.mKeyboardActivateGuide = null;
    target.mKeyboardActivateGuideBtn = null;
    target.mAdView = null;
  }
}
