/*
 * Stand-in for the colour picker library (com.flask.colorpicker), which no registry here serves:
 * the interface that Image_Edite implements.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
