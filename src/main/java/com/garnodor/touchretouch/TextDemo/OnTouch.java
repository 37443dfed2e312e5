package com.garnodor.touchretouch.TextDemo;

/**
 * Takes the stickers and texts of the editor out of edit mode.
 */
public interface OnTouch {
    /**
     * Takes no argument: it acts on every overlay, so callers need not know which one is selected.
     */
    void removeBorder();
}
