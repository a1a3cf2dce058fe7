/*
 * Shows one string per list row in a TextView. Row views are reused by storing a ViewHolder in
 * each view's tag.
 */
package com.selvator.pansearch.search.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selvator.pansearch.R
import com.selvator.pansearch.base.AppBaseAdapter

class SearchDetailAdapter(context: Context) : AppBaseAdapter<String>(context) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_detail_layout, parent, false)
            holder = ViewHolder(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder.tvDes.text = list[position]
        return convertView
    }

    class ViewHolder(itemView: View) {
        /**
         * The lookup runs on first access and is then cached for that holder.
         */
        val tvDes by lazy {
            itemView.findViewById<TextView>(R.id.tvDes)
        }
    }
}
