/*
 * Binds each view field of FullAdActivity to its view in the layout by id, and clears the fields
 * again. inject looks up each required view in the source and casts it to the field's type. reset
 * sets the same seven fields to null. FullAdActivity calls ButterKnife.inject only after
 * setContentView, which this lookup needs.
 */
package com.draleria.keyboard.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draleria.keyboard.R;
import com.draleria.keyboard.view.LoadNotifyImageView;

public class FullAdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FullAdActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field name only appears in
    // that error. A view of another class fails the cast below.
    view = finder.findRequiredView(source, R.id.ad_photo, "field 'mAdPhoto'");
    target.mAdPhoto = (LoadNotifyImageView) view;
    view = finder.findRequiredView(source, R.id.close, "field 'mIVClose'");
    target.mIVClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ad_download, "field 'mIvDownload'");
    target.mIvDownload = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ad_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ad_description, "field 'mDescription'");
    target.mDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.ad_close, "field 'mTVClose'");
    target.mTVClose = (TextView) view;
    view = finder.findRequiredView(source, R.id.ad_email_us, "field 'mIVEmail'");
    target.mIVEmail = (ImageView) view;
  }

  public static void reset(FullAdActivity target) {
    target.mAdPhoto = null;
    target.mIVClose = null;
    target.mIvDownload = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mTVClose = null;
    target.mIVEmail = null;
  }
}
