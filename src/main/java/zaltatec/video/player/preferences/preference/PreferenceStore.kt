package zaltatec.video.player.preferences.preference

import kotlinx.coroutines.flow.StateFlow

/** A stored setting. */
interface Preference<T> {
    fun get(): T

    fun set(value: T)

    /** The value, kept up to date as it is set. */
    fun changes(): StateFlow<T>
}

/** Key/value storage that the preference classes read their settings from. */
interface PreferenceStore {
    fun getInt(key: String, defaultValue: Int): Preference<Int>

    fun <T : Enum<T>> getEnum(key: String, defaultValue: T): Preference<T>
}
