/*
 * Home screen with a single search box. When the keyboard's search action fires, the keyboard is
 * hidden and the trimmed text is passed to search(), which toasts a prompt if it is empty or opens
 * SearchActivity with it. Back needs two presses within two seconds: the first sets wantExit and
 * schedules its reset on handler, and the second finishes the activity.
 */
package com.selvator.pansearch.main.ui.activity

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.selvator.pansearch.R
import com.selvator.pansearch.base.BaseFragmentActivity
import com.selvator.pansearch.common.SystemUtils
import com.selvator.pansearch.common.UIHelper
import com.selvator.pansearch.search.ui.activity.SearchActivity
import org.jetbrains.anko.toast

class MainActivity : BaseFragmentActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun start() {
        mTitleBar.setCenterTitle(R.string.app_name)
        findViewById<TextView>(R.id.editText).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtils.hideSoftInputFromWindow(v)
                    // Trimming drops leading and trailing characters up to ' ', so "  cat "
                    // becomes "cat" and all-blank input becomes empty.
                    search(v!!.text.toString().trim { it <= ' ' })
                    return true
                }
                // Other editor actions are left to default handling.
                return false
            }
        })
    }

    private fun search(key: String) {
        if (TextUtils.isEmpty(key)) {
            toast(R.string.search_text)
        } else {
            val args = Bundle()
            // The query travels in the Bundle under the name "key".
            args.putString("key", key)
            UIHelper.showActivity(this, SearchActivity::class.java, args)
        }
    }

    /**
     * Created while the activity is being built on the main thread, so the delayed reset runs
     * there too.
     */
    private val handler = Handler()
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!wantExit) {
                wantExit = true
                toast("再按一次退出程序！")
                // After 2000 ms the flag clears, so a second press after that shows the toast
                // again.
                handler.postDelayed({ wantExit = false }, 2000)
            } else {
                finish()
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    companion object {
        /**
         * Kept in the companion, so one flag is shared by every MainActivity instance in the
         * process.
         */
        private var wantExit = false
    }
}
