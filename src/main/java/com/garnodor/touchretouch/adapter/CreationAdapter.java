package com.garnodor.touchretouch.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnodor.touchretouch.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of saved pictures, each with a delete control that removes the file and its entry, then
 * tells the context, a noimage, so that it can show its placeholder.
 */
public class CreationAdapter extends GalleryAdapter {

    public interface noimage {
        void setnoimg();
    }

    public CreationAdapter(Context context, ArrayList<String> images) {
        super(context, images);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.creation_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.creation_image)).setImageURI(Uri.parse(images.get(position)));
        // Set again on every bind, so a recycled row deletes its current position, not the one it
        // was built for.
        convertView.findViewById(R.id.creation_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is removed whether or not the file delete succeeds.
                new File(images.get(position)).delete();
                images.remove(position);
                // After the list shrinks, the context is told on every delete, not only when the
                // list empties. The context must implement noimage, or the cast throws.
                notifyDataSetChanged();
                ((noimage) context).setnoimg();
            }
        });
        return convertView;
    }
}
