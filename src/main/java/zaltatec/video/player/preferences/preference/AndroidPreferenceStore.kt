/*
 * Backs preferences with a private SharedPreferences file: each getter wraps a read and a write
 * lambda in a StoredPreference, whose get rereads storage while changes reports only values passed
 * through its own set.
 */
package zaltatec.video.player.preferences.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow

/** [PreferenceStore] kept in the app's default SharedPreferences. */
class AndroidPreferenceStore(context: Context) : PreferenceStore {
    private val preferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    override fun getInt(key: String, defaultValue: Int): Preference<Int> =
        StoredPreference(preferences, { getInt(key, defaultValue) }) { putInt(key, it) }

    override fun <T : Enum<T>> getEnum(key: String, defaultValue: T): Preference<T> =
        StoredPreference(preferences, {
            val name = getString(key, null)
            // A missing or unknown stored name gives the default.
            defaultValue.declaringJavaClass.enumConstants!!.firstOrNull { it.name == name } ?: defaultValue
        }) { putString(key, it.name) }

    private class StoredPreference<T>(
        private val preferences: SharedPreferences,
        private val read: SharedPreferences.() -> T,
        private val write: SharedPreferences.Editor.(T) -> Unit,
    ) : Preference<T> {
        /**
         * Filled once at creation; another Preference object for the same key, or any other
         * writer, does not update this flow.
         */
        private val state = MutableStateFlow(preferences.read())

        override fun get(): T = preferences.read()

        override fun set(value: T) {
            // edit applies in the background, but a get right after already sees the new value in
            // memory.
            preferences.edit { write(value) }
            state.value = value
        }

        override fun changes() = state
    }
}
