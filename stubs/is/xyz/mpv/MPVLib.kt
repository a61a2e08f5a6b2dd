// Stand-in for mpv's player library (is.xyz.mpv.MPVLib, a native player), which cannot be had here.
// It keeps mpv's properties, lets loadfile and seek change them as the player would (a seek stays
// within 0..duration) and tells the registered observers of each change. It decodes nothing: what
// only decoding could tell (duration, the track list) is what the caller sets in [decoderFindings].
package `is`.xyz.mpv

import android.content.Context

object MPVLib {
    const val MPV_FORMAT_STRING = 1

    interface EventObserver {
        fun eventProperty(property: String)

        fun eventProperty(property: String, value: Long)

        fun eventProperty(property: String, value: Boolean)

        fun eventProperty(property: String, value: String)

        fun eventProperty(property: String, value: Double)

        fun event(eventId: Int)
    }

    /** What a decoder would find in the files it opens: property name to value. */
    val decoderFindings = mutableMapOf<String, Any>()

    private val properties = mutableMapOf<String, Any>()
    private val observed = mutableSetOf<String>()
    private val observers = mutableListOf<EventObserver>()

    @JvmStatic
    fun create(context: Context) {
        properties.clear()
        observed.clear()
        properties += mapOf("pause" to false, "speed" to 1.0, "time-pos" to 0.0, "duration" to 0.0, "volume" to 100L)
    }

    @JvmStatic
    fun init() = Unit

    @JvmStatic
    fun destroy() {
        properties.clear()
        observers.clear()
    }

    @JvmStatic
    fun addObserver(observer: EventObserver) {
        observers += observer
    }

    @JvmStatic
    fun removeObserver(observer: EventObserver) {
        observers -= observer
    }

    @JvmStatic
    fun observeProperty(property: String, format: Int) {
        // Only records the name; mpv also sends the property's current value right after it is
        // observed, which this stub does not, so observers hear of it only on its next change.
        observed += property
    }

    @JvmStatic
    fun command(args: Array<String>) {
        // Only loadfile, seek and sub-add have an effect here, and at once. mpv runs many more
        // commands, opens a file after loadfile returns and then sends events such as file-loaded,
        // whereas this stub never calls event.
        when (args[0]) {
            "loadfile" -> {
                properties.keys.removeAll { it.startsWith("track-list") || it.startsWith("chapter-list") }
                set("path", args[1])
                set("media-title", args[1].substringAfterLast('/'))
                set("duration", 0.0)
                decoderFindings.forEach { (name, value) -> set(name, value) }
                set("time-pos", 0.0)
            }
            "seek" -> {
                val target = args[1].toDouble()
                val position = if (args.getOrNull(2) == "absolute") target else (getPropertyDouble("time-pos") ?: 0.0) + target
                set("time-pos", position.coerceIn(0.0, getPropertyDouble("duration") ?: 0.0))
            }
            "sub-add" -> {
                val index = getPropertyInt("track-list/count") ?: 0
                val id = 1 + (0 until index).filter { getPropertyString("track-list/$it/type") == "sub" }
                    .maxOfOrNull { getPropertyInt("track-list/$it/id")!! }.let { it ?: 0 }
                set("track-list/$index/type", "sub")
                set("track-list/$index/id", id.toLong())
                set("track-list/$index/title", args[1].substringAfterLast('/'))
                set("track-list/count", (index + 1).toLong())
                if (args.getOrNull(2) == "select") set("sid", id.toLong())
            }
        }
    }

    private fun set(property: String, value: Any) {
        properties[property] = value
        if (property !in observed) return
        for (observer in observers.toList()) {
            when (value) {
                is Boolean -> observer.eventProperty(property, value)
                is Long -> observer.eventProperty(property, value)
                is Int -> observer.eventProperty(property, value.toLong())
                is Double -> observer.eventProperty(property, value)
                else -> observer.eventProperty(property, value.toString())
            }
        }
    }

    @JvmStatic
    fun getPropertyInt(property: String): Int? = when (val value = properties[property]) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull()
        else -> null
    }

    @JvmStatic
    fun getPropertyDouble(property: String): Double? = when (val value = properties[property]) {
        is Number -> value.toDouble()
        is String -> value.toDoubleOrNull()
        else -> null
    }

    @JvmStatic
    fun getPropertyBoolean(property: String): Boolean? = properties[property] as? Boolean

    @JvmStatic
    fun getPropertyString(property: String): String? = properties[property]?.toString()

    @JvmStatic
    fun setPropertyInt(property: String, value: Int) = set(property, value.toLong())

    @JvmStatic
    fun setPropertyDouble(property: String, value: Double) = set(property, value)

    @JvmStatic
    fun setPropertyBoolean(property: String, value: Boolean) = set(property, value)

    @JvmStatic
    fun setPropertyString(property: String, value: String) = set(property, value)
}
