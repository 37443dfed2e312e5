/*
 * Adapter over a list of drawable resource ids. getItem returns the id, getItemId returns the
 * position, and getView reuses a recycled row when one is given and only swaps its image.
 */
package com.garnodor.touchretouch.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnodor.touchretouch.R;

import java.util.ArrayList;

/**
 * Grid of the sticker drawables; row N shows stickers.get(N).
 */
public class StickerAdpterr extends BaseAdapter {

    Context context;

    /**
     * Holds the caller's list itself, not a copy, so later changes to it show after
     * notifyDataSetChanged.
     */
    ArrayList<Integer> stickers;

    public StickerAdpterr(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to recycle; a reused row just gets the new
        // image.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.sticker_image)).setImageResource(stickers.get(position));
        return convertView;
    }
}
