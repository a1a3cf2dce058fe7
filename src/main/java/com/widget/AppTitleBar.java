/*
 * A title bar view that inflates its own layout into itself and keeps references to three
 * children: the whole bar, a left-side area and a center title. The setters change text,
 * visibility, click handling and background color on those children. The constructor runs initView
 * before any setter can be called, because every setter uses the cached child fields.
 */
package com.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvator.pansearch.R;

public class AppTitleBar extends LinearLayout {
    private LayoutInflater mInflater;
    private View titleBarView;
    private View allLeftView;
    private TextView titleBarCenterTitle;

    public AppTitleBar(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this with attachToRoot true adds the inflated children to this layout and
        // returns this, so the lookups below search only the bar's own children.
        View titleView = mInflater.inflate(R.layout.title_bar, this, true);
        titleBarView = titleView.findViewById(R.id.titleBar);
        allLeftView = titleView.findViewById(R.id.titleBarAllLeftView);
        titleBarCenterTitle = titleView.findViewById(R.id.titleBarCenterTitle);
    }

    public void setCenterTitle(String titleStr) {
        titleBarCenterTitle.setText(titleStr);
        // Each call also makes the title visible, so a title that starts hidden shows once text is
        // set.
        titleBarCenterTitle.setVisibility(View.VISIBLE);
    }

    public void setCenterTitle(int titleRes) {
        titleBarCenterTitle.setText(titleRes);
        titleBarCenterTitle.setVisibility(View.VISIBLE);
    }

    public void setBackViewVisiable(boolean isshow) {
        // GONE rather than INVISIBLE, so the hidden left area also gives up its space in the row.
        allLeftView.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }
    public void setBackListener(OnClickListener listener){
        // The listener goes on the whole left area, so a tap anywhere in it fires the listener.
        allLeftView.setOnClickListener(listener);
    }
    public void setTitleBarBackgroundColor(int color) {
        titleBarView.setBackgroundColor(color);
    }


}
