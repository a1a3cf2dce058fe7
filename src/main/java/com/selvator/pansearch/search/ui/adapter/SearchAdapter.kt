/*
 * Binds search results into list rows that show a title and description. Tapping a row opens
 * SearchDetailActivity with the item under "item". A non-empty targetUrl is then recorded in
 * cacheList, and the row is tinted. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.selvator.pansearch.search.ui.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selvator.pansearch.R
import com.selvator.pansearch.base.AppBaseAdapter
import com.selvator.pansearch.common.UIHelper
import com.selvator.pansearch.search.SearchItem
import com.selvator.pansearch.search.ui.activity.SearchDetailActivity

import java.util.ArrayList

class SearchAdapter(context: Context) : AppBaseAdapter<SearchItem>(context) {
    /**
     * Lives as long as the adapter. A URL is added again on each tap, and only membership is
     * checked.
     */
    val cacheList = ArrayList<String>()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_layout, parent, false)
            holder = ViewHolder(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val item = list[position]
        holder.tvTitle.text = item.title
        holder.tvDes.text = item.des
        holder.itemView.setOnClickListener { v ->
            val bundle = Bundle()
            bundle.putParcelable("item", item)
            UIHelper.showActivity(
                v.context,
                SearchDetailActivity::class.java,
                bundle
            )

            // Items with an empty targetUrl are never recorded, so they always show as unvisited.
            if (!TextUtils.isEmpty(item.targetUrl)) {
                cacheList.add(item.targetUrl)
                v.setBackgroundColor(mResource.getColor(R.color.color_divide))
            }
        }
        // Set on every bind because a recycled row may still carry the previous item's tint.
        holder.itemView.setBackgroundColor(
            if (cacheList.contains(item.targetUrl))
                mResource.getColor(R.color.color_divide)
            else Color.WHITE
        )
        return convertView!!
    }

    class ViewHolder(itemView: View) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvDes: TextView = itemView.findViewById(R.id.tvDes)
        /**
         * This is a child view looked up by id, not the inflated root.
         */
        var itemView: View = itemView.findViewById(R.id.itemView)
    }

}
