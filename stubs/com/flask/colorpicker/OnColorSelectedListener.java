// Stands in for OnColorSelectedListener of the flask colour picker library (not served): told of
// each colour picked on the picker view.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
