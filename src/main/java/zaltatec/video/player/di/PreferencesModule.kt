/*
 * Registers a Koin module that supplies one shared AndroidPreferenceStore, built from the Android
 * context, and one instance each of six preference groups. singleOf builds each group through its
 * constructor, so any PreferenceStore parameter it declares is filled with that same store.
 */
package zaltatec.video.player.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import zaltatec.video.player.preferences.AdvancedPreferences
import zaltatec.video.player.preferences.AppearancePreferences
import zaltatec.video.player.preferences.AudioPreferences
import zaltatec.video.player.preferences.DecoderPreferences
import zaltatec.video.player.preferences.PlayerPreferences
import zaltatec.video.player.preferences.SubtitlesPreferences
import zaltatec.video.player.preferences.preference.AndroidPreferenceStore
import zaltatec.video.player.preferences.preference.PreferenceStore

val PreferencesModule = module {
    // Because of bind, a request for either AndroidPreferenceStore or the PreferenceStore
    // interface gets this single instance.
    single { AndroidPreferenceStore(androidContext()) } bind PreferenceStore::class

    singleOf(::AppearancePreferences)
    singleOf(::PlayerPreferences)
    singleOf(::DecoderPreferences)
    singleOf(::SubtitlesPreferences)
    singleOf(::AudioPreferences)
    singleOf(::AdvancedPreferences)
}
