/*
 * Supplies thumbnail views for a list of overlays to an AdapterView. Each row shows the item's
 * show_overlay drawable, and one selected position is marked with a different border.
 * background(position) records the selection, and getView reads it whenever rows are built.
 */
package com.garnodor.touchretouch.Adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnodor.touchretouch.Model.OverlayModel;
import com.garnodor.touchretouch.R;

import java.util.List;

public class OverlayAdapter extends BaseAdapter {
    List<OverlayModel> overlays;
    /**
     * Selected position, which defaults to 0. The first item is highlighted until background is
     * called.
     */
    private int bg;
    Context context;

    public OverlayAdapter(Context context, List<OverlayModel> overlays) {
        this.context = context;
        this.overlays = overlays;
    }

    public void background(int position) {
        this.bg = position;
    }

    public int getCount() {
        return this.overlays.size();
    }

    public Object getItem(int position) {
        return this.overlays.get(position);
    }

    public long getItemId(int position) {
        // Looks the item up by indexOf, which returns the first equal element. OverlayModel keeps
        // identity equality, so if the same instance sits at positions 1 and 4, position 4 gets id
        // 1.
        return this.overlays.indexOf(getItem(position));
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;
        // Inflates a row only when no recycled view is offered, caching its children in a
        // ViewHolder tag to avoid repeated lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.overlay_list, null);
            viewHolder = new ViewHolder();
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.overlay_main);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.overlay_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.image.setImageResource(((OverlayModel) getItem(position)).getShow_overlay());
        // Both branches set a border, because a recycled row may still carry the other one.
        if (this.bg == position) {
            viewHolder.container.setBackgroundResource(R.drawable.thumb_border);
            return convertView;
        }
        viewHolder.container.setBackgroundResource(R.drawable.thumb_border1);
        return convertView;
    }

    private class ViewHolder {
        ImageView image;
        LinearLayout container;
    }
}
