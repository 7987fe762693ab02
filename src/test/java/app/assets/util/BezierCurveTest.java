package app.assets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BezierCurveTest {

    @Test
    public void pointsRunFromStartToEndAlongTheCurve() {
        Point start = new Point(0, 0);
        Point end = new Point(100, 0);
        Point control = new Point(50, 100);
        List<Point> points = BezierCurve.Companion.getInstance().quadraticCurvePoints(start, end, control, 20f);

        assertEquals(start, points.get(0));
        assertEquals(end, points.get(points.size() - 1));
        // the curve's middle lies halfway between the chord and the control point
        assertEquals(new Point(50, 50), points.get((points.size() - 1) / 2));
        assertTrue(points.size() > 100);
    }
}
