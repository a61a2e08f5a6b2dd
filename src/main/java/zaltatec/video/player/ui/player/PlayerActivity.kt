package zaltatec.video.player.ui.player

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.lifecycle.lifecycleScope
import androidx.room.`TransactorKt$$ExternalSyntheticLambda0`
import `is`.xyz.mpv.MPVLib
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.koin.core.definition.Definition
import zaltatec.video.player.database.MpvKtDatabase
import zaltatec.video.player.preferences.DecoderPreferences
import zaltatec.video.player.preferences.SubtitlesPreferences
import zaltatec.video.player.preferences.preference.Preference
import zaltatec.video.player.ui.home.FilePickerScreenLambda2
import zaltatec.video.player.ui.player.controls.PlayerScreen

/**
 * Plays the file, content or http URI of its intent. The playback state of the title is restored
 * when it opens and saved when playback pauses or the screen closes.
 */
class PlayerActivity : ComponentActivity() {
    val viewModel: PlayerViewModel by viewModels()
    private val database by inject<MpvKtDatabase>()
    private val decoderPreferences by inject<DecoderPreferences>()
    private val subtitlesPreferences by inject<SubtitlesPreferences>()

    @Suppress("UNCHECKED_CAST")
    private val playerModule = module { single(definition = FilePickerScreenLambda2(this@PlayerActivity, 1) as Definition<PlayerViewModel>) }
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        loadKoinModules(playerModule)
        MPVLib.create(this)
        MPVLib.init()
        viewModel.observe()

        val uri = intent.data ?: return finish()
        // TransactorKt lambdas 17 to 21 read the brightness, saturation, contrast, gamma and hue filters.
        listOf("brightness", "saturation", "contrast", "gamma", "hue").forEachIndexed { index, property ->
            @Suppress("UNCHECKED_CAST")
            MPVLib.setPropertyInt(property, (`TransactorKt$$ExternalSyntheticLambda0`(17 + index)(decoderPreferences) as Preference<Int>).get())
        }
        MPVLib.setPropertyString("sub-border-style", subtitlesPreferences.borderStyle.get().value)
        title = intent.getStringExtra("name")?.takeIf { it.isNotBlank() } ?: uri.lastPathSegment ?: uri.toString()
        MPVLib.command(arrayOf("loadfile", if (uri.scheme == "file") uri.path!! else uri.toString()))
        viewModel.mediaTitle.value = title
        lifecycleScope.launch {
            database.videoDataDao().getVideoDataByTitle(title)?.let(viewModel::restore)
            viewModel.paused.drop(1).collect { if (it) saveState() }
        }

        setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                PlayerScreen(viewModel)
            }
        }
    }

    private suspend fun saveState() = database.videoDataDao().upsert(viewModel.state(title))

    override fun onStop() {
        super.onStop()
        if (::title.isInitialized) lifecycleScope.launch(NonCancellable) { saveState() }
    }

    override fun onDestroy() {
        super.onDestroy()
        unloadKoinModules(playerModule)
        MPVLib.destroy()
    }
}
