/*
 * Mutable pair of int overlay values. OverlayAdapter shows show_overlay as a thumbnail image and
 * does not read set_overlay.
 */
package com.garnodor.touchretouch.Model;

public class OverlayModel {
    public int set_overlay;
    public int show_overlay;

    /**
     * Takes show_overlay first and set_overlay second, the reverse of the field declaration order.
     */
    public OverlayModel(int show_overlay, int set_overlay) {
        this.show_overlay = show_overlay;
        this.set_overlay = set_overlay;
    }

    public int getSet_overlay() {
        return this.set_overlay;
    }

    public int getShow_overlay() {
        return this.show_overlay;
    }

    public void setSet_overlay(int set_overlay) {
        this.set_overlay = set_overlay;
    }

    public void setShow_overlay(int show_overlay) {
        this.show_overlay = show_overlay;
    }
}
