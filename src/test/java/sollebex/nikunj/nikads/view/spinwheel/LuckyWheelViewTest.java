/*
 * Checks that LuckyWheelView, given nine coloured items and a target index, reports that index
 * when the spin ends and draws the matching slice under the top pointer. The wheel is measured and
 * laid out at 400x400 so it has a size to draw. The main looper is then advanced ten seconds to
 * let the animation finish. Finally the view is drawn into a bitmap and one pixel is sampled.
 */
package sollebex.nikunj.nikads.view.spinwheel;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.spinwheel.model.LuckyItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuckyWheelViewTest {

    @Test
    public void spinStopsWithTargetUnderPointerAndReportsIt() {
        LuckyWheelView wheel = new LuckyWheelView(RuntimeEnvironment.getApplication(), null);
        List<LuckyItem> items = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            LuckyItem item = new LuckyItem();
            item.text = "" + (i + 1);
            // Each colour is opaque, with red stepping by 25 per item and blue fixed at 0x80, so
            // all nine differ; item 0 has red 0 and item 8 has red 200.
            item.color = 0xFF000000 | (i * 25) << 16 | 0x80;
            items.add(item);
        }
        wheel.setData(items);
        wheel.setRound(12);
        final int[] reported = {-1};
        wheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                reported[0] = index;
            }
        });
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 400, 400);

        // Index 6 is reported back as given, yet the slice under the pointer has the colour of
        // items.get(5), so the test treats the target index as one-based against the list.
        wheel.startLuckyWheelWithTargetIndex(6);
        // Ten seconds of looper time let the spin animation run to its end and fire the listener.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(6, reported[0]);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(bitmap));
        // Halfway between the centre and the pointer at the top.
        assertEquals(items.get(5).color, bitmap.getPixel(200, 110));
    }
}
