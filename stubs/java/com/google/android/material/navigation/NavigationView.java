// Stand-in for Material's NavigationView: app:headerLayout over rows of app:menu's visible items; a row's click goes to the listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.R;

public class NavigationView extends FrameLayout {
    private final Rows presenter;
    private final MenuBuilder menu;
    private OnNavigationItemSelectedListener listener;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        presenter = new Rows(context);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(presenter);
        addView(scroll);
        menu = new MenuBuilder(context) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                presenter.show();
            }
        };
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        LayoutInflater.from(context).inflate(values.getResourceId(R.styleable.NavigationView_headerLayout, 0), presenter.headerLayout);
        new MenuInflater(context).inflate(values.getResourceId(R.styleable.NavigationView_menu, 0), menu);
        values.recycle();
    }

    public View getHeaderView(int index) {
        return presenter.headerLayout.getChildAt(index);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    // The header container headerLayout first, then one row per visible menu item.
    public class Rows extends LinearLayout {
        public final LinearLayout headerLayout;

        Rows(Context context) {
            super(context);
            setOrientation(VERTICAL);
            headerLayout = new LinearLayout(context);
            headerLayout.setOrientation(VERTICAL);
            addView(headerLayout);
        }

        /**
         * Rows are plain text with icons; checked items, group dividers and submenu headers are
         * not drawn as Material's NavigationView draws them.
         */
        void show() {
            removeViews(1, getChildCount() - 1);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            for (MenuItemImpl item : menu.getVisibleItems()) {
                TextView row = new TextView(getContext());
                row.setText(item.getTitle());
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
                row.setCompoundDrawablePadding(2 * pad);
                row.setPadding(pad, pad, pad, pad);
                // If no listener is set, a click here throws, while Material's NavigationView
                // ignores the click; the listener's return value also never marks the item
                // checked.
                row.setOnClickListener(v -> listener.onNavigationItemSelected(item));
                addView(row);
            }
        }
    }
}
