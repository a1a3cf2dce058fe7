/*
 * Keeps a list adapter's rows in one list: addNewDate replaces them and addMoreData appends, both
 * ending in one notifyDataSetChanged; count and items read that list, and an item's id is its
 * position.
 */
package com.selvator.pansearch.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's rows; subclasses give getView.
 */
public abstract class AppBaseAdapter<T> extends BaseAdapter {
    protected List<T> list = new ArrayList<>();
    protected LayoutInflater inflater;
    protected Resources mResource;

    public AppBaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mResource = context.getResources();
    }

    public void addNewDate(List<T> rows) {
        // Clearing first and then delegating means the single notify in addMoreData covers the
        // replacement; an empty rows list leaves the adapter empty.
        list.clear();
        addMoreData(rows);
    }

    public void addMoreData(List<T> rows) {
        list.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
