/*
 * Adapter over font asset paths. Each time a row is bound, getView loads the typeface for
 * fonts[position] from the app assets and applies it to the row's text. Recycled rows only get the
 * new typeface.
 */
package com.garnodor.touchretouch.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnodor.touchretouch.R;

/**
 * Grid of fonts; row N shows a word in the font of the asset fonts[N].
 */
public class CardFontStyleAdapter extends BaseAdapter {

    Context context;

    /**
     * Paths relative to the assets folder, passed unchanged to Typeface.createFromAsset.
     */
    String[] fonts;

    public CardFontStyleAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.font_item, parent, false);
        }
        TextView fontText = (TextView) convertView.findViewById(R.id.font_text);
        // The typeface is loaded on every bind, not just once per row.
        fontText.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return convertView;
    }
}
