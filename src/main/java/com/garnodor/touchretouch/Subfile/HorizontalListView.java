package com.garnodor.touchretouch.Subfile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal strip of adapter items with item clicks, behind the editor's effect and overlay lists.
 */
public class HorizontalListView extends Gallery {

    /**
     * Only the XML constructor exists, so this view is built only from a layout.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
