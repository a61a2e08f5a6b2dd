package zaltatec.video.player.preferences.preference

import android.content.Context
import androidx.core.content.edit

/** [PreferenceStore] kept in the app's default SharedPreferences. */
class AndroidPreferenceStore(context: Context) : PreferenceStore {
    private val preferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    override fun <T : Enum<T>> getEnum(key: String, defaultValue: T): Preference<T> =
        object : Preference<T> {
            override fun get(): T {
                val name = preferences.getString(key, null)
                return defaultValue.declaringJavaClass.enumConstants!!.firstOrNull { it.name == name }
                    ?: defaultValue
            }

            override fun set(value: T) = preferences.edit { putString(key, value.name) }
        }
}
