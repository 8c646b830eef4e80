// Stands in for ColorPickerClickListener of the flask colour picker library (not served): the
// positive button of the picker dialog, given the picked colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
