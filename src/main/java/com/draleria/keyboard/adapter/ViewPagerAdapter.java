/*
 * Supplies the guide pager's pages from a list of GuideItems, and gives the page indicator an icon
 * for each page. instantiateItem inflates guide_page, fills its picture, title and text from the
 * item's resource ids, adds it to the container and returns the view itself as the page's key.
 * destroyItem removes that same view, and isViewFromObject matches it by identity. getCount gives
 * the list size to both the pager and the indicator.
 */
package com.draleria.keyboard.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draleria.keyboard.R;
import com.draleria.keyboard.model.GuideItem;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * The guide's pages, one a GuideItem: its picture, title and text; the indicator shows its number.
 */
public class ViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {
    private final Context mContext;
    private final List<GuideItem> mItems;

    public ViewPagerAdapter(Context context, List<GuideItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getIconResId(int index) {
        // The item's number field is a drawable id, so each page's indicator icon is the drawable
        // its item names.
        return mItems.get(index).getNumber();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GuideItem item = mItems.get(position);
        // attachToRoot is false because the pager expects instantiateItem to add the view itself,
        // as the lines below do; passing the container still gives the page its layout params.
        View page = LayoutInflater.from(mContext).inflate(R.layout.guide_page, container, false);
        ((ImageView) page.findViewById(R.id.guide_image)).setImageResource(item.getImage());
        ((TextView) page.findViewById(R.id.guide_title)).setText(item.getTitle());
        ((TextView) page.findViewById(R.id.guide_text)).setText(item.getText());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works only because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
