/*
 * Starts activities by class, optionally with a Bundle of extras or for a result from an activity
 * or support fragment, and builds the download confirmation dialog.
 */
package com.selvator.pansearch.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selvator.pansearch.R;
import com.widget.OneTextDialog;

public class UIHelper {
    
    public static void showActivity(Context mcontext, Class clazz){
        showActivity(mcontext,clazz,null);
    }

    public static void showActivityCleanTask(Context mcontext, Class clazz){
        Intent intent = new Intent(mcontext,clazz);
        // NEW_TASK together with CLEAR_TASK makes the target the root of a fresh task, finishing
        // the activities already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mcontext.startActivity(intent);
    }

    public static void showActivity(Context mcontext, Class clazz, Bundle data){
        Intent intent = new Intent(mcontext,clazz);
        // A null Bundle leaves the intent without extras.
        if (null != data){
            intent.putExtras(data);
        }
        mcontext.startActivity(intent);
    }

    public static void startActivityForResult(Activity from, Class to, Bundle data, int requestCode) {
        Intent intent = new Intent(from, to);
        if (null != data){
            intent.putExtras(data);
        }
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * The intent uses the fragment's context, and the result is routed back to the fragment rather
     * than its activity.
     */
    public static void startActivityForResult(Fragment from, Class to, Bundle data, int requestCode) {
        Intent intent = new Intent(from.getContext(), to);
        if (null != data){
            intent.putExtras(data);
        }
        from.startActivityForResult(intent, requestCode);
    }


    /**
     * The dialog cannot be dismissed by the back key or an outside tap; it is returned without
     * being shown, so the caller shows it.
     */
    public static OneTextDialog showConfimDownloadDialog(final Context ctx, final String msg){
        final OneTextDialog dialog = new OneTextDialog(ctx,R.style.assign_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setTitleText(msg);
        dialog.setButtonText(R.string.download);
        return dialog;
    }

}
