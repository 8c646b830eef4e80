// Stands in for StickerIconEvent of the sticker view library (not served): what a corner icon
// does when it is pressed, dragged and released.
package sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
