/*
 * Builds the screen as a vertical column with an AppTitleBar on top and the subclass's layout from
 * getLayoutId beneath it, then calls start once the content is set, so start can find views from
 * both. The title bar's back listener finishes the activity. The dialog helpers make a
 * non-cancelable loading dialog and show or dismiss it only when that changes its state.
 */
package com.selvator.pansearch.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.selvator.pansearch.R;
import com.widget.AppTitleBar;

/**
 * Puts the title bar above the screen's own layout, then hands over to start().
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    protected AppTitleBar mTitleBar;

    protected abstract int getLayoutId();

    protected abstract void start();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new AppTitleBar(this);
        mTitleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(mTitleBar);
        getLayoutInflater().inflate(getLayoutId(), root, true);
        setContentView(root);
        start();
    }

    public Dialog createLoadingDialog() {
        Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.setCancelable(false);
        return dialog;
    }

    public void showMDialog(Dialog dialog) {
        // A finishing activity gets no dialog shown on its departing window, and a dialog already
        // showing is not shown again.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDilaog(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
