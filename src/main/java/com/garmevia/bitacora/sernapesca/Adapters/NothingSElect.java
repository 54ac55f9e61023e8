/*
 * Every count, item, id, observer and drop-down call goes straight to the wrapped adapter, so the
 * open list still shows all its rows, row 0 included. Only the closed spinner's view for position
 * 0 is swapped: the layout is inflated once into vistaNada and that same view is returned on each
 * later request.
 */
package com.garmevia.bitacora.sernapesca.Adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

/**
 * Wraps a spinner adapter and shows the given layout in the closed spinner while position 0 (the
 * "Seleccione ..." entry) is chosen. Positions stay the same as in the wrapped adapter.
 */
public class NothingSElect implements SpinnerAdapter {

    /**
     * The adapter whose positions, data and drop-down rows are used unchanged.
     */
    private SpinnerAdapter adapter;
    private int layout;
    private LayoutInflater inflater;
    private View vistaNada;

    public NothingSElect(SpinnerAdapter adapter, int layout, Context context) {
        this.adapter = adapter;
        this.layout = layout;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            if (vistaNada == null) {
                // Inflated with parent only for its layout params (attachToRoot false), then kept
                // for every later position-0 request.
                vistaNada = inflater.inflate(layout, parent, false);
            }
            return vistaNada;
        }
        // The layout's view is never handed to the wrapped adapter for reuse.
        return adapter.getView(position, convertView == vistaNada ? null : convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return adapter.getDropDownView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
