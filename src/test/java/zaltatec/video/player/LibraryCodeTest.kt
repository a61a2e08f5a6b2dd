/*
 * Runs small real uses of RecyclerView, AppCompat tinting, Kotlin sequences, Koin and Material
 * shape drawing under Robolectric, and checks by reflection that the loaded classes expose
 * particular constructors or a particular superclass. Native graphics mode is what lets the shape
 * test read real pixels from a drawn bitmap. Each test builds its own views or Koin application;
 * HostRule only registers providers and stops the global Koin afterwards.
 */
package zaltatec.video.player

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.TintInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.dsl.koinApplication
import org.koin.core.logger.EmptyLogger
import org.koin.core.logger.Level
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The libraries, which load the first commit's copies of their classes first, work through them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryCodeTest {
    @get:Rule val host = HostRule()

    @Test
    fun recyclerViewScrollsAndPrefetchesWithOurTaskComparator() {
        // setup() takes the activity through create, start and resume, so views can be attached
        // and laid out.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each row is a TextView 50 px tall, so the 400 px high list set below shows eight
            // rows at once.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { height = 50 }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "row $position"
            }

            override fun getItemCount() = 100
        }
        activity.setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400))
        // Idling the main looper runs the first layout pass before scrolling.
        shadowOf(Looper.getMainLooper()).idle()
        list.scrollBy(0, 1000)
        // Letting 100 ms of looper time pass runs the scroll's layout and any prefetch work posted
        // to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Scrolling 1000 px past 50 px rows puts row 1000 / 50 = 20 at the top, so it is child 0.
        assertEquals("row 20", (list.getChildAt(0) as TextView).text)
    }

    @Test
    fun appCompatTintsThroughOurTintInfo() {
        val view = AppCompatImageView(Robolectric.buildActivity(Activity::class.java).setup().get())
        view.setBackgroundColor(Color.WHITE)
        view.supportBackgroundTintList = ColorStateList.valueOf(Color.RED)
        view.supportBackgroundTintMode = PorterDuff.Mode.MULTIPLY
        // The support tint getters return the list and mode just set.
        assertEquals(Color.RED, view.supportBackgroundTintList!!.defaultColor)
        assertEquals(PorterDuff.Mode.MULTIPLY, view.supportBackgroundTintMode)
        // Only the first commit's copy has the ad request's constructor.
        assertEquals(3, TintInfo::class.java.constructors.maxOf { it.parameterCount })
    }

    @Test
    fun sequenceChainsRunThroughOurSequencesKt() {
        // Reads the superclass name of the SequencesKt facade class, which shows the class the
        // sequence functions below are resolved through.
        assertEquals("SequencesKt___SequencesKt", Class.forName("kotlin.sequences.SequencesKt").superclass.simpleName)
        // The generator yields 1 to 5 and stops on null; mapNotNull keeps odd values times ten,
        // giving 10, 30 and 50.
        val odd = generateSequence(1) { if (it < 5) it + 1 else null }.mapNotNull { if (it % 2 == 1) it * 10 else null }
        assertEquals(listOf(10, 30, 50), odd.toList())
        // A seed whose next function returns null gives a one-element sequence.
        assertEquals(listOf(7), generateSequence(7) { null }.toList())
        // A null seed gives an empty sequence without calling the next function.
        assertEquals(emptyList<Int>(), generateSequence(null as Int?) { it }.toList())
        // constrainOnce allows a single iteration, so the second toList throws
        // IllegalStateException.
        val once = sequenceOf(1, 2).constrainOnce()
        assertEquals(listOf(1, 2), once.toList())
        assertThrows(IllegalStateException::class.java) { once.toList() }
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun koinStartsWithOurEmptyLogger() {
        // No logger is configured, so the application keeps its default logger, which the next
        // line expects to be EmptyLogger.
        val koin = koinApplication { modules(module { single { "value" } }) }.koin
        assertEquals(EmptyLogger::class, koin.logger::class)
        // Only the first commit's copy has the merged roles' constructors.
        EmptyLogger::class.java.getConstructor(Int::class.java)
        // The logger sits at Level.NONE, so not even ERROR is logged, yet resolving the single
        // still works.
        assertEquals(Level.NONE, koin.logger.level)
        assertFalse(koin.logger.isAt(Level.ERROR))
        assertEquals("value", koin.get<String>())
    }

    @Test
    fun materialDrawsRoundedCornersThroughOurCornerTreatment() {
        // Only the first commit's copy has this constructor.
        RoundedCornerTreatment::class.java.getConstructor(Int::class.java)
        // A 30 px radius on every corner of a 100 by 100 drawable.
        val drawable = MaterialShapeDrawable(ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 30f).build())
        drawable.fillColor = ColorStateList.valueOf(Color.RED)
        drawable.setBounds(0, 0, 100, 100)
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        // Pixel (2, 2) lies about 39.6 px from the top-left arc center (30, 30), beyond the 30 px
        // radius, so it stays transparent; (97, 97) is about 38.2 px from (70, 70), likewise
        // outside.
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 2)))
        assertEquals(0, Color.alpha(bitmap.getPixel(97, 97)))
        // (50, 1) is on the straight top edge, and (12, 12) is about 25.5 px from (30, 30), inside
        // the arc, so both are filled red like the center.
        assertEquals(Color.RED, bitmap.getPixel(50, 1))
        assertEquals(Color.RED, bitmap.getPixel(12, 12))
        assertEquals(Color.RED, bitmap.getPixel(50, 50))
    }
}
