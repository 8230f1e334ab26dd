/*
 * Contract for drawing a sonar marker onto a Canvas inside a display rectangle, using a scale, a
 * distance type, a transform Matrix and a draw model, and for measuring a marker as a float.
 */
package app.marker2;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.sonar.render.ContextConsumer;
import app.sonar.render.ReadableList;
import sonar.render2.DrawModel;
import device.DeeperModel;

public interface MarkerDrawer extends ContextConsumer {
    void drawMarker(
            DeeperModel deeper,
            Canvas canvas,
            RectF display,
            ReadableList marker,
            float scale,
            int distanceType,
            Matrix markerMatrix,
            DrawModel model
    );

    float measureMarker(ReadableList marker);
}
