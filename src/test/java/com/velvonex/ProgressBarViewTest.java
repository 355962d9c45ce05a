/*
 * Draws a ProgressBarView inside a Robolectric activity using native graphics, then reads single
 * pixels from two bitmaps to check that the filled part, the grey track and the value bubble all
 * move with the progress. The view is measured and laid out once. Each draw call sets a new
 * progress and paints into a fresh bitmap, so the second picture carries nothing over from the
 * first.
 */
package com.velvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velvonex.plugin.appease.view.ProgressBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** ProgressBarView: the view as a layout makes it, drawn at two progress values (440 x 100 px at density 1). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressBarViewTest {
    private static final int FILLED = 0xFFB34700;
    private static final int TRACK = 0xFFE5E5E5;

    /**
     * Sets the progress before painting. The new ARGB_8888 bitmap starts fully transparent, so any
     * pixel the view does not paint reads 0.
     */
    private static Bitmap draw(ProgressBarView view, int progress) {
        view.setProgress(progress);
        Bitmap bitmap = Bitmap.createBitmap(440, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void fillTrackAndBubbleFollowTheProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressBarView view = new ProgressBarView(activity, Robolectric.buildAttributeSet().build());
        // EXACTLY specs force the 440 x 100 size whatever the view would ask for. Laying it out at
        // the origin makes bitmap coordinates equal view coordinates.
        view.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 440, 100);

        // the track's centre line is y 92; the progress end is at x 20 + 4 * progress; the bubble spans y 54-79
        Bitmap low = draw(view, 20);
        // Progress 20 puts the end at 20 + 4 × 20 = 100, so x 60 is filled and x 220 is still
        // track. At y 56 the bubble covers x 90 but not x 330, which stays transparent.
        assertEquals(FILLED, low.getPixel(60, 92));
        assertEquals(TRACK, low.getPixel(220, 92));
        assertEquals(FILLED, low.getPixel(90, 56));
        assertEquals(0, low.getPixel(330, 56));

        // Progress 80 moves the end to 20 + 4 × 80 = 340. Now x 220 is filled, x 400 is still
        // track, and the bubble has moved far enough right to fill x 330.
        Bitmap high = draw(view, 80);
        assertEquals(FILLED, high.getPixel(220, 92));
        assertEquals(TRACK, high.getPixel(400, 92));
        assertEquals(FILLED, high.getPixel(330, 56));
        // Any pure white pixel in the box x 320-359, y 54-78 counts as the bubble's white text.
        // Exact glyph positions are not checked.
        boolean whiteText = false;
        for (int x = 320; x < 360; x++) {
            for (int y = 54; y < 79; y++) {
                whiteText |= high.getPixel(x, y) == 0xFFFFFFFF;
            }
        }
        assertTrue(whiteText);
    }
}
