package zaltatec.video.player.ui.player.controls.components

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import zaltatec.video.player.R

/** Shows the seconds that double taps in a row have sought, such as "+20 s"; hidden at 0. */
class DoubleTapSeekSecondsView(context: Context) : TextView(context) {
    var seconds: Int = 0
        set(value) {
            field = value
            text = context.getString(R.string.seek_seconds, value)
            visibility = if (value == 0) GONE else VISIBLE
        }

    init {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        textSize = 20f
        seconds = 0
    }
}
