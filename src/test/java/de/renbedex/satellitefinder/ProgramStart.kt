package de.renbedex.satellitefinder

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper

import org.robolectric.RuntimeEnvironment

import configserver.ConfigServer
import de.renbedex.satellitefinder.activities.WhatsNewActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

import java.io.File
import java.io.FileOutputStream

/**
 * Starts the program under Robolectric, as the README says: the manifest's launcher activity (or
 * the activity class given as -Dactivity=...), then each activity that it starts in turn, and saves
 * a PNG of every screen in target/screens. The config server's replacement serves stubs/configserver.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {

    @Test
    fun start() {
        ConfigServer(File("stubs/configserver")).use { server ->
            System.setProperty(WhatsNewActivity.CONFIG_URL_PROPERTY, server.url(ConfigServer.CONFIG_FILE))
            val context = RuntimeEnvironment.getApplication()
            var intent: Intent? = System.getProperty("activity")?.let { Intent().setClassName(context, it) }
                ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            val screens = File("target/screens").apply { mkdirs() }
            var count = 0
            while (intent != null && count < 10) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<out Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                settle()
                val file = File(screens, String.format("%02d-%s.png", ++count, type.simpleName))
                save(activity, file)
                println("Screen $count: ${type.name} -> ${file.path}")
                // Only an activity class is followed, not a permission request or a web link.
                intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
            }
        }
    }

    /** Lets background work (the config download) finish and the main thread run what it posted. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
