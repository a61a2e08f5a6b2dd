package zaltatec.video.player.preferences.preference

/** A stored setting. */
interface Preference<T> {
    fun get(): T

    fun set(value: T)
}

/** Key/value storage that the preference classes read their settings from. */
interface PreferenceStore {
    fun <T : Enum<T>> getEnum(key: String, defaultValue: T): Preference<T>
}
