/*
 * Binds the drawer's NavItem list to rows of the drawer_item layout. The inherited ArrayAdapter
 * inflates or recycles each row, and getView then replaces the row's text with the item's title
 * and puts the item's icon on its left.
 */
package com.draleria.keyboard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draleria.keyboard.R;
import com.draleria.keyboard.model.NavItem;

import java.util.List;

/**
 * The navigation drawer's adapter: each row shows its item's icon and title.
 */
public class DrawerAdapter extends ArrayAdapter<NavItem> {

    public DrawerAdapter(Context context, List<NavItem> items) {
        super(context, R.layout.drawer_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only while drawer_item's root is a TextView, which ArrayAdapter also
        // needs when it is given no text view id.
        TextView row = (TextView) super.getView(position, convertView, parent);
        NavItem item = getItem(position);
        row.setText(item.getTitle());
        // The icon is a drawable resource id drawn at its intrinsic size; the zeros leave the top,
        // right and bottom without a drawable.
        row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
        return row;
    }
}
