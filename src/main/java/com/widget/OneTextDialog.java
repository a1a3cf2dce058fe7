/*
 * A themed dialog with an optional title, message, one button and a centered list of strings. init
 * inflates the layout, sets it as the content of a window with no title, and binds an ArrayAdapter
 * to the data list. setListData refills that same list and tells the adapter. show hides the
 * title, message or list if it is empty at that moment. Nothing in the class makes these views
 * visible again.
 */
package com.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvator.pansearch.R;

import java.util.ArrayList;
import java.util.List;

public class OneTextDialog extends Dialog {
    private TextView titleTV, msgTV;
    private Button positiveButton;
    private ListView mListView;
    /**
     * The adapter keeps this exact list instance, so the list must be changed in place and never
     * replaced, or the adapter keeps showing the old rows.
     */
    private List<String> data = new ArrayList<>();
    private ArrayAdapter adapter;

    public OneTextDialog(Context context) {
        this(context, R.style.assign_dialog);

    }

    public OneTextDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_two_text_layout, null, false);
        // The window feature must be requested before setContentView, otherwise Android throws at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The dialog's findViewById works only after setContentView, which is why these lookups
        // come after it.
        titleTV = findViewById(R.id.title);
        msgTV = findViewById(R.id.msg);
        positiveButton = findViewById(R.id.positiveButton);
        mListView = view.findViewById(R.id.listView);
        adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Restyles each reused row: gray text at 13 scaled pixels, centered, in place of
                // the stock list item look.
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(context.getResources().getColor(R.color.text_gray2));
                tv.setTextSize(13);
                tv.setGravity(Gravity.CENTER);
                return view;
            }
        };
        mListView.setAdapter(adapter);

    }

    public void setTitleText(String title) {
        titleTV.setText(title);
    }

    public void setMsg(String msg) {
        msgTV.setText(msg);
    }

    public void setButtonText(String text) {
        positiveButton.setText(text);
    }

    public void setButtonText(int textResId) {
        positiveButton.setText(textResId);
    }

    public TextView getTitleTV() {
        return titleTV;
    }

    public void setButtonClickListener(android.view.View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public TextView getMsgTV() {
        return msgTV;
    }

    public void setListData(List<String> list) {
        // A null argument throws at addAll after the old rows are already cleared, which leaves
        // the list empty.
        this.data.clear();
        this.data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        // The checks run after super.show(). A view hidden here stays GONE on later shows, so for
        // example a message set after an empty-message show never appears.
        super.show();
        if (TextUtils.isEmpty(titleTV.getText())) {
            titleTV.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(msgTV.getText())) {
            msgTV.setVisibility(View.GONE);
        }
        // The count is 0 when setListData was never called or was given an empty list.
        if (mListView.getAdapter() == null || mListView.getAdapter().getCount() == 0) {
            mListView.setVisibility(View.GONE);
        }
    }
}
