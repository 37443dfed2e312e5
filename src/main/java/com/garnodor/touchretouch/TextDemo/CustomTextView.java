package com.garnodor.touchretouch.TextDemo;

import android.content.Context;

import com.garnodor.touchretouch.Activity.StickerView;

/**
 * A text bitmap laid over the editor's frame; it moves, scales, rotates and is deleted like a
 * sticker, and tells its own listener.
 */
public class CustomTextView extends StickerView {

    /**
     * A separate interface so callers receive a CustomTextView rather than a StickerView.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(CustomTextView customTextView);

        void onTop(CustomTextView customTextView);
    }

    public CustomTextView(Context context) {
        super(context);
    }

    public void setOperationListener(final OperationListener operationListener) {
        // Adapts the listener onto StickerView's. Calling this again replaces the earlier one, and
        // a null listener throws at the first callback.
        super.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                operationListener.onDeleteClick();
            }

            @Override
            public void onEdit(StickerView stickerView) {
                operationListener.onEdit(CustomTextView.this);
            }

            @Override
            public void onTop(StickerView stickerView) {
                operationListener.onTop(CustomTextView.this);
            }
        });
    }
}
