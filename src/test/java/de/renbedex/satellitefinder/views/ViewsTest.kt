/*
 * Checks what the satellite finder's views draw, using Robolectric with legacy graphics. Each view
 * is measured and laid out at a fixed square size and drawn onto a bitmap canvas, and the test
 * reads the arcs and texts the shadow canvas recorded. One test checks the Accuracy mapping, that
 * better accuracy draws a narrower arc centred upward, and that no contact hides the view. The
 * other draws the compass scale with its marker, and the azimuth and elevation readouts for one
 * satellite and position set on a shared view model.
 */
package de.renbedex.satellitefinder.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import de.renbedex.satellietfinder.globals.Accuracy
import de.renbedex.satellitefinder.Layouts.RoundedLayout
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.model.Satellite
import de.renbedex.satellitefinder.model.objects.Position

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCanvas

/** Legacy graphics records what is drawn, and runs on every platform. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class ViewsTest {
    /**
     * Every view in these tests is built on the Robolectric application as its context.
     */
    private val context = RuntimeEnvironment.getApplication() as Context

    /**
     * EXACTLY specs force the view to take size pixels each way, whatever it would ask for. The
     * layout call at the origin then gives it real bounds, because a view that is drawn without
     * layout still has width and height zero.
     */
    private fun draw(view: View, size: Int = 300): ShadowCanvas {
        val exactly = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        view.measure(exactly, exactly)
        view.layout(0, 0, size, size)
        val canvas = Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        return shadowOf(canvas)
    }

    /**
     * The texts come back in drawing order, so the list equality checks below also check how many
     * texts there are and in what order.
     */
    private fun texts(canvas: ShadowCanvas) = (0 until canvas.textHistoryCount).map { canvas.getDrawnTextEvent(it).text }

    @Test
    fun accuracyLevelsMapAndWidenTheArcTheWorseTheyAre() {
        // getAccuracy turns the sensor's 0..3 into the levels and back through toInt; anything else
        // is no contact.
        Accuracy.values().forEach { assertEquals(it, Accuracy.getAccuracy(it.toInt())) }
        // 4 is one past the top of the sensor's 0..3 range, so this checks the fallback to no
        // contact.
        assertEquals(Accuracy.NO_CONTACT, Accuracy.getAccuracy(4))

        val view = AccuracyView(context)
        val sweeps = listOf(Accuracy.UNRELIABLE, Accuracy.ACCURACY_LOW, Accuracy.ACCURACY_MEDIUM, Accuracy.ACCURACY_HIGH).map {
            // The same view is reused for every level, but each level is drawn onto a fresh
            // canvas, so arc 0 is always the arc of the current level.
            view.onAccuracyChanged(it)
            assertEquals(View.VISIBLE, view.visibility)
            // Canvas angles run clockwise from three o'clock, so 270 points straight up. For
            // example, a start of 225 with a sweep of 90 has its midpoint at 270.
            val arc = draw(view).getDrawnArc(0)
            // Centred straight up.
            assertEquals(270f, arc.startAngle + arc.sweepAngle / 2, 0.01f)
            arc.sweepAngle
        }
        // The list must survive a descending sort and the removal of duplicates unchanged, so each
        // better level needs a strictly narrower arc. Sweeps of 120, 90, 60, 30 pass; sweeps of
        // 90, 90, 60, 30 fail, because distinct drops one of them.
        assertEquals(sweeps.sortedDescending().distinct(), sweeps)
        view.onAccuracyChanged(Accuracy.NO_CONTACT)
        assertEquals(View.INVISIBLE, view.visibility)
    }

    @Test
    fun compassAndSatelliteViewsDrawTheChosenSatellite() {
        // Astra 19.2° E seen from Munich: azimuth 170°, elevation 34°.
        val model = SatFinderViewModel()
        model.satellite.value = Satellite("Astra 19.2E", 19.2)
        model.currentPosition.value = Position(48.14, 11.58)

        // Both children fill the layout, so a single draw of the layout records the texts of the
        // scale and of the marker together.
        val compass = RoundedLayout(context)
        val scale = ScaleView(context)
        val marker = SatAzimuthView(context)
        compass.addView(scale, MATCH_PARENT, MATCH_PARENT)
        compass.addView(marker, MATCH_PARENT, MATCH_PARENT)
        marker.setAzimuthSatImage(R.integer.azimutSatImageHybridMap)
        val drawn = draw(compass)
        // containsAll only requires these labels, so further labels drawn by the scale do not fail
        // the check.
        assertTrue(texts(drawn).containsAll(listOf("N", "E", "S", "W", "0", "340")))
        assertEquals(0, drawn.rectPaintHistoryCount)   // the labels stand alone, with no boxes

        val azimuth = SatAzimuthViewEx(context)
        azimuth.setModel(model)
        // Given the model, each readout draws exactly one text at 120 pixels: the angle in whole
        // degrees with a degree sign.
        assertEquals(listOf("170°"), texts(draw(azimuth, 120)))
        val elevation = SatElevationView(context)
        elevation.setModel(model)
        assertEquals(listOf("34°"), texts(draw(elevation, 120)))
    }
}
