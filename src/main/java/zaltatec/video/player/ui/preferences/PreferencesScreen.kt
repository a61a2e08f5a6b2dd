package zaltatec.video.player.ui.preferences

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.room.`TransactorKt$$ExternalSyntheticLambda0`
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.PreferenceCategory
import me.zhanghai.compose.preference.PreferenceThemeKt
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import me.zhanghai.compose.preference.SliderPreference
import org.koin.compose.koinInject
import zaltatec.video.player.R
import zaltatec.video.player.preferences.AppearancePreferences
import zaltatec.video.player.preferences.DecoderPreferences
import zaltatec.video.player.preferences.SubtitlesPreferences
import zaltatec.video.player.preferences.preference.Preference
import zaltatec.video.player.presentation.Screen
import zaltatec.video.player.ui.home.HomeScreenContentLambda
import zaltatec.video.player.ui.player.controls.components.panels.SubtitlesBorderStyle
import zaltatec.video.player.ui.theme.DarkMode

/** The settings: dark mode, the subtitle border style, the decoder's video filters and the libraries. */
object PreferencesScreen : Screen() {
    private fun readResolve(): Any = PreferencesScreen

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val appearance = koinInject<AppearancePreferences>()
        val subtitles = koinInject<SubtitlesPreferences>()
        val decoder = koinInject<DecoderPreferences>()
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.settings)) },
                    navigationIcon = { IconButton({ navigator.pop() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
                )
            },
        ) { padding ->
            ProvidePreferenceLocals(theme = PreferenceThemeKt.preferenceTheme_rJVHg3Y(56f, currentComposer, 0)) {
                LazyColumn(Modifier.padding(padding)) {
                    item { PreferenceCategory({ Text(stringResource(R.string.appearance)) }) }
                    item {
                        val darkMode by appearance.darkMode.changes().collectAsState()
                        ListPreference(
                            darkMode,
                            appearance.darkMode::set,
                            DarkMode.entries,
                            { Text(stringResource(R.string.dark_mode)) },
                            summary = { Text(darkMode.name) },
                            valueToText = { AnnotatedString(it.name) },
                        )
                    }
                    item { PreferenceCategory({ Text(stringResource(R.string.subtitles)) }) }
                    item { BorderStyle(subtitles.borderStyle) }
                    item { PreferenceCategory({ Text(stringResource(R.string.decoder_filters)) }) }
                    // TransactorKt lambdas 17 to 21 read these filters from the decoder preferences.
                    listOf(R.string.filter_brightness, R.string.filter_saturation, R.string.filter_contrast, R.string.filter_gamma, R.string.filter_hue)
                        .forEachIndexed { index, title ->
                            @Suppress("UNCHECKED_CAST")
                            item { Filter(title, `TransactorKt$$ExternalSyntheticLambda0`(17 + index)(decoder) as Preference<Int>) }
                        }
                    item {
                        me.zhanghai.compose.preference.Preference(
                            { Text(stringResource(R.string.about_libraries)) },
                            onClick = { navigator.push(LibrariesScreen) },
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun BorderStyle(preference: Preference<SubtitlesBorderStyle>) {
        val style = remember { mutableStateOf(preference.get()) }
        val expanded = remember { mutableStateOf(false) }
        @Suppress("UNCHECKED_CAST")
        Column {
            me.zhanghai.compose.preference.Preference(
                { Text(stringResource(R.string.subtitle_border_style)) },
                summary = HomeScreenContentLambda(style, 4) as @Composable () -> Unit,
                widgetContainer = HomeScreenContentLambda(expanded, 2) as @Composable () -> Unit,
                onClick = { expanded.value = true },
            )
            // The choices drop down below the setting, in the list itself.
            if (expanded.value) {
                SubtitlesBorderStyle.entries.forEach {
                    DropdownMenuItem(
                        text = HomeScreenContentLambda(remember { mutableStateOf(it) }, 4) as @Composable () -> Unit,
                        onClick = {
                            preference.set(it)
                            style.value = it
                            expanded.value = false
                        },
                    )
                }
            }
        }
    }

    @Composable
    private fun Filter(title: Int, preference: Preference<Int>) {
        val value by preference.changes().collectAsState()
        var sliderValue by remember { mutableFloatStateOf(value.toFloat()) }
        SliderPreference(
            value.toFloat(),
            { preference.set(it.toInt()) },
            sliderValue,
            { sliderValue = it },
            { Text(stringResource(title)) },
            valueRange = -100f..100f,
            valueSteps = 199,
            valueText = { Text(sliderValue.toInt().toString()) },
        )
    }
}
