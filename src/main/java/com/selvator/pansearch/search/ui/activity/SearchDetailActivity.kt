/*
 * Shows the details of a SearchItem received as the Parcelable extra "item" and lets the user open
 * its link in a web view. start() sets up the title bar and list, saves the item's title, then
 * calls loadData, which fetches the detail for item.targetUrl and then its header image. The
 * detail step fills the header text and list and stores the link URL in btnGet's tag. onClick
 * reads that tag and passes it, with the saved title, to WebViewWithTitlebarActivity. Tapping the
 * empty view runs loadData again for the same item.
 */
package com.selvator.pansearch.search.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import com.selvator.pansearch.R
import com.selvator.pansearch.base.BaseFragmentActivity
import com.selvator.pansearch.common.CommonSub
import com.selvator.pansearch.common.UIHelper
import com.selvator.pansearch.main.ui.activity.WebViewWithTitlebarActivity
import com.selvator.pansearch.search.SearchItem
import com.selvator.pansearch.search.service.SearchService
import com.selvator.pansearch.search.ui.adapter.SearchDetailAdapter

import kotlinx.android.synthetic.main.activity_search_detail.*

import org.jetbrains.anko.toast

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SearchDetailActivity : BaseFragmentActivity(), View.OnClickListener {
    /**
     * Created on first access, on the first loadData call, and reused on every retry.
     */
    val loadingDialog by lazy {
        createLoadingDialog()
    }
    val adapter by lazy {
        SearchDetailAdapter(this)
    }
    var service: SearchService = SearchService()

    /**
     * Filled in start() from the incoming item and used as the web page title in onClick.
     */
    var title: String = ""

    override fun onClick(view: View) {
        // The tag stays null until a detail load reaches its map step, so a tap before that shows
        // a toast instead of opening a page.
        if (view.tag == null) {
            toast("跳转链接丢失")
            return
        }
        val bundle = Bundle()
        bundle.putString(WebViewWithTitlebarActivity.BUNDLE_TITLE, title)
        bundle.putString(WebViewWithTitlebarActivity.BUNDLE_URL, view.tag.toString())
        UIHelper.showActivity(
            view.context,
            WebViewWithTitlebarActivity::class.java,
            bundle
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_search_detail

    override fun start() {
        mTitleBar.setBackViewVisiable(true)
        mTitleBar.setCenterTitle(R.string.app_search_detail)


        mListView.adapter = adapter
        // Shown while the adapter has no rows, and also used as the retry button below.
        mListView.emptyView = emptyView


        // The key matches the one SearchAdapter puts in the bundle when a row is tapped.
        val item = intent.getParcelableExtra<SearchItem>("item")
        title = item.title
        loadData(item)
        //重新加载
        emptyView.setOnClickListener {
            loadData(item)
        }
        btnGet?.setOnClickListener(this)
    }

    private fun loadData(item: SearchItem) {
        showMDialog(loadingDialog)
        // map writes the detail into the views and returns it unchanged, so flatMap can request
        // the header image from its headUrl, and the subscriber receives only that Bitmap.
        service.apiSearchDetail(item.targetUrl)
            .subscribeOn(AndroidSchedulers.mainThread())
            .map {
                btnGet.tag = it.url
                tvTitle.text = it.pubName
                adapter.addNewDate(it.searchItemList)
                it
            }
            .subscribeOn(Schedulers.io())
            .flatMap {
                service.apiGetImage(it.headUrl)
            }
            .subscribe(object : CommonSub<Bitmap>() {
                // A failure in either request ends up here: the dialog is closed and the empty
                // view becomes a retry prompt.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissDilaog(loadingDialog)
                    emptyView.text = "加载失败，点击重试"
                }

                override fun onNext(result: Bitmap) {
                    super.onNext(result)
                    // The dialog closes only when the image arrives, so it stays up through both
                    // requests.
                    dismissDilaog(loadingDialog)
                    if (result == null)
                        return
                    ivHead.setImageBitmap(result)
                }

            })
    }
}
