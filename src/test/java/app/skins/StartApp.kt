/*
 * Runs as a JUnit method only so that Robolectric can host the activity, and NATIVE graphics mode
 * makes drawing into a Bitmap produce real pixels.
 */
package app.skins

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import grll.skn.mncrft.ui.activities.Skncountersink66GRll
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/** Not a test: the README's start command. Starts the launcher, prints its list, writes target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = buildActivity(Skncountersink66GRll::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        await { list.childCount > 0 }
        // Only rows already laid out are counted, so a long list prints just its visible part.
        println("Skins: " + (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text })
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // FileOutputStream creates no folders, so target must already exist, and PNG ignores the
        // quality of 100.
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
