/*
 * Runs a keyword search screen that shows results in a pull-to-refresh list and loads further
 * pages as the user scrolls. Refresh, the keyboard search action and the type and order pickers
 * all reset page to 0 and call loadData, while reaching the list bottom advances page first.
 * loadData builds the query URL from the text field and the chosen order and type codes. These
 * entry points share page, totail and the spinner state: onNext replaces the list for page 0,
 * appends for later pages, and records the page count that bounds load-more.
 */
package com.selvator.pansearch.search.ui.activity

import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.TextView
import com.selvator.pansearch.R
import com.selvator.pansearch.base.BaseFragmentActivity
import com.selvator.pansearch.common.CommonSub
import com.selvator.pansearch.common.SystemUtils
import com.selvator.pansearch.search.SearchResult
import com.selvator.pansearch.search.service.SearchService
import com.selvator.pansearch.search.ui.adapter.SearchAdapter
import kotlinx.android.synthetic.main.activity_search.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.selector
import org.jetbrains.anko.toast
import java.net.URLEncoder

class SearchActivity : BaseFragmentActivity(), SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, TextView.OnEditorActionListener {


    val adaper by lazy { SearchAdapter(this) }

    internal var service = SearchService()
    internal var page = 0
    var order = ""
    var type = ""
    /**
     * Starts at 1 so load-more only shows the toast until a response reports more pages.
     */
    internal var totail = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun start() {

        mTitleBar.setBackViewVisiable(true)
        mTitleBar.setCenterTitle(R.string.app_search)

        homeList.addHeaderView(ViewStub(this))
        homeList.setOnScrollListener(this)
        homeList.adapter = adaper
        homeRefresh.setOnRefreshListener(this)
        tvSearch?.setOnEditorActionListener(this)

        // Requires a "key" string in the launching intent's extras; if it is missing, key!!
        // throws.
        val key = intent.extras.getString("key")
        tvSearch.setText(key)
        tvSearch.setSelection(key!!.length)

        // The first search runs at once with the passed key, from page 0.
        onRefresh()
    }

    override fun onRefresh() {
        page = 0
        loadData()
    }

    fun onLoadMore() {
        // The spinner is on while a request is on its way; its page comes first.
        if (homeRefresh.isRefreshing) return
        // totail starts at 1 and is replaced by each result's totalPage; with totail 3, load-more
        // requests pages 1 and 2 and then only shows the toast.
        if (page + 1 >= totail) {
            toast("已加载全部数据")
        } else {
            page++
            loadData()
        }

    }

    fun loadData() {
        val key = tvSearch!!.text.toString().trim()
        if (TextUtils.isEmpty(key)) {
            toast(R.string.search_text)
        } else {
            // For key "a b" and page 2 this gives wd=a+b&page=2&, and then p= and r= are appended
            // only when an order or type has been picked.
            var url = "http://sobaidupan.com/search.asp?wd=${URLEncoder.encode(key, "UTF-8")}&page=$page&"
            if (!TextUtils.isEmpty(order)) {
                url += "p=$order&"
            }
            if (!TextUtils.isEmpty(type)) {
                url += "r=$type"
            }
            // The callbacks read page when they run, not when the request was built, so
            // replace-or-append follows the page value current at that moment.
            service.apiSearch(url).subscribe(object : CommonSub<SearchResult>() {

                override fun onStart() {
                    homeRefresh.isRefreshing = true
                }

                override fun onError(e: Throwable) {
                    homeRefresh.isRefreshing = false
                    // the failed page is asked for again by the next load-more
                    if (page > 0) page--
                }

                override fun onNext(searchResult: SearchResult) {
                    homeRefresh.isRefreshing = false
                    // Page 0 means a new search or refresh and replaces the adapter data; later
                    // pages are appended to it.
                    if (page == 0) {
                        adaper.addNewDate(searchResult.allItem)
                    } else {
                        adaper.addMoreData(searchResult.allItem)
                    }
                    // A null or empty totalPage leaves totail at its previous value.
                    searchResult.totalPage?.apply {
                        if (!TextUtils.isEmpty(searchResult.totalPage)) {
                            totail = searchResult.totalPage?.toInt()!!
                        }
                    }
                }
            })
        }

    }

    companion object {

        /**
         * Maps each label shown in the picker to the code sent as r (type) or p (order); mapOf
         * keeps insertion order, so picker index i and values.elementAt(i) refer to the same
         * entry.
         */
        val searchType = mapOf<String, String>("全部" to "0", "种子" to "1", "视频" to "2", "音乐" to "3",
                "小说" to "4", "图片" to "14", "文档" to "8", "压缩" to "6")
        val searchOrder = mapOf<String, String>("默认" to "0", "大小" to "1", "浏览量" to "2", "下载量" to "3")

    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuOrder -> showOrder()
            R.id.menuType -> showType()
            R.id.menuAbout -> showAbout()
        }
        // Even after handling one of the three items, the superclass result is returned.
        return super.onMenuItemSelected(featureId, item)
    }

    /**
     * Picking an entry stores its code in type and restarts from page 0; the chosen order is kept.
     */
    private fun showType() {
        val title = "文档类型"
        val items = ArrayList<String>(searchType.size)
        searchType.entries.forEach { items.add(it.key) }
        selector(title, items, { i ->
            type = searchType.values.elementAt(i)
            onRefresh()
        })
    }

    /**
     * Picking an entry stores its code in order and restarts from page 0; the chosen type is kept.
     */
    private fun showOrder() {
        val title = "内容排序"
        val items = ArrayList<String>(searchOrder.size)
        searchOrder.entries.forEach { items.add(it.key) }
        selector(title, items, { i ->
            order = searchOrder.values.elementAt(i)
            onRefresh()
        })
    }

    private fun showAbout() {
        alert("APP仅提供百度网盘资源搜索和百度网盘资源下载,只抓取百度网盘的链接而不保存任何资源.所有资源均来自互联网，本站只负责技术收集和整理,均不承担任何法律责任，如有侵权违规等其它行为请联系我们.", "免责声明") {
            positiveButton("我知道了") {
                dismiss()
            }
        }.show()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.seach_menu, menu)
        return true
    }

    /**
     * Only the keyboard's search action is consumed; any other action returns false, so default
     * handling still runs.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SystemUtils.hideSoftInputFromWindow(v)
            onRefresh()
            return true
        }
        return false
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

        // With firstVisibleItem 10, visibleItemCount 5 and totalItemCount 15, the last item is on
        // screen; the header row counts in these numbers. onScroll can fire many times at the
        // bottom, and onLoadMore's spinner check drops the repeats.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            //底部
            val lastVisibleItemView = homeList.getChildAt(homeList.getChildCount() - 1)
            if (lastVisibleItemView != null) {
                // Load more only once the last row's bottom reaches the list's bottom edge,
                // meaning that row is fully shown.
                if (lastVisibleItemView.bottom == homeList.getHeight()) {
                    //加载更多
                    onLoadMore()
                }
            }
        }

    }
}
