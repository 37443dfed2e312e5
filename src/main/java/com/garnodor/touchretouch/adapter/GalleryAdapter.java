/*
 * Adapter over picture paths. It keeps the caller's list itself, not a copy, so whoever holds that
 * list can remove entries and refresh the grid with notifyDataSetChanged. Its fields have package
 * access so subclasses in this package, such as CreationAdapter, use the same list and context.
 */
package com.garnodor.touchretouch.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnodor.touchretouch.R;

import java.util.ArrayList;

/**
 * Grid of saved pictures; row N shows the file at images.get(N).
 */
public class GalleryAdapter extends BaseAdapter {

    Context context;

    ArrayList<String> images;

    public GalleryAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        // Stored by reference, so removals made through this field also change the caller's list.
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.gallery_image)).setImageURI(Uri.parse(images.get(position)));
        return convertView;
    }
}
