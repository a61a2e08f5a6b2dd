package zaltatec.video.player.ui.player.controls

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.background
import androidx.room.`TransactorKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import `is`.xyz.mpv.MPVLib
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import zaltatec.video.player.ui.home.FilePickerScreenLambda0
import org.koin.compose.koinInject
import zaltatec.video.player.R
import zaltatec.video.player.ui.player.Panels
import zaltatec.video.player.ui.player.PlayerViewModel
import zaltatec.video.player.ui.player.Sheets
import zaltatec.video.player.ui.player.controls.components.BrightnessSlider
import zaltatec.video.player.ui.player.controls.components.ControlsButton
import zaltatec.video.player.ui.player.controls.components.DoubleTapSeekSecondsView
import zaltatec.video.player.ui.player.controls.components.SeekbarCombinedAction
import zaltatec.video.player.ui.player.controls.components.SeekbarWithTimers
import zaltatec.video.player.ui.player.controls.components.TextPlayerUpdate
import zaltatec.video.player.ui.player.controls.components.TimePickerDialog
import zaltatec.video.player.ui.player.controls.components.VolumeSlider
import zaltatec.video.player.ui.player.controls.components.panels.SubtitleDelayPanel
import zaltatec.video.player.ui.player.controls.components.sheets.AudioTracksSheet
import zaltatec.video.player.ui.player.controls.components.sheets.SubtitleTracksSheet

private const val MAX_BOOST = 100

/** The video's place, the gestures over it, the controls, sheets and panels of the player. */
@Composable
fun PlayerScreen(viewModel: PlayerViewModel) {
    val controlsShown by viewModel.controlsShown.collectAsState()
    val position by viewModel.position.collectAsState()
    val duration by viewModel.duration.collectAsState()
    val chapters by viewModel.chapters.collectAsState()
    val timersInverted by viewModel.timersInverted.collectAsState()
    val doubleTapSeconds by viewModel.doubleTapSeconds.collectAsState()
    val update by viewModel.playerUpdate.collectAsState()
    val title by viewModel.mediaTitle.collectAsState()
    var seeking by remember { mutableStateOf<Float?>(null) }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Where mpv would draw the video.
        Icon(Icons.Default.Movie, null, Modifier.align(Alignment.Center).size(96.dp), tint = Color.DarkGray)
        GestureLayer(viewModel)
        @Suppress("UNCHECKED_CAST")
        AndroidView(`TransactorKt$$ExternalSyntheticLambda0`(22) as (Context) -> DoubleTapSeekSecondsView, Modifier.align(Alignment.Center)) { it.seconds = doubleTapSeconds }
        LaunchedEffect(doubleTapSeconds) {
            delay(1000)
            viewModel.doubleTapSeconds.value = 0
        }
        update?.let { TextPlayerUpdate(it, Modifier.align(Alignment.TopCenter).padding(top = 64.dp)) }
        LaunchedEffect(update) {
            delay(1500)
            viewModel.playerUpdate.value = null
        }

        Box(Modifier.fillMaxSize().safeDrawingPadding().padding(8.dp)) {
            AnimatedVisibility(controlsShown, Modifier.align(Alignment.TopStart)) { Text(title, Modifier.padding(12.dp), Color.White) }
            AnimatedVisibility(controlsShown, Modifier.align(Alignment.TopEnd), content = `ComposableSingletons$PlayerControlsKt`.topRightControls)
            Column(Modifier.align(Alignment.BottomCenter)) {
                Row(Modifier.fillMaxWidth()) {
                    AnimatedVisibility(controlsShown, content = `ComposableSingletons$PlayerControlsKt`.bottomLeftControls)
                    Spacer(Modifier.weight(1f))
                    AnimatedVisibility(controlsShown, content = `ComposableSingletons$PlayerControlsKt`.bottomRightControls)
                }
                AnimatedVisibility(controlsShown) {
                    SeekbarWithTimers(
                        0f, duration, seeking ?: position,
                        { seeking = it },
                        // Seeks to where the drag ended, then lets the bar follow playback again.
                        SeekbarCombinedAction({ seeking?.let(viewModel::seekTo) }, { seeking = null }, 0) as () -> Unit,
                        timersInverted,
                        { viewModel.timersInverted.value = !timersInverted.first to timersInverted.second },
                        { viewModel.timersInverted.value = timersInverted.first to !timersInverted.second },
                        chapters,
                        Modifier.fillMaxWidth(),
                    )
                }
            }
            Panel(viewModel, Modifier.align(Alignment.CenterEnd))
        }
        Sheet(viewModel)
    }
}

@Composable
private fun GestureLayer(viewModel: PlayerViewModel) {
    val activity = LocalContext.current as Activity
    val audio = remember { activity.getSystemService(AudioManager::class.java) }
    val maxVolume = remember { audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) }
    var brightness by remember { mutableFloatStateOf(activity.window.attributes.screenBrightness.takeIf { it >= 0 } ?: 0.5f) }
    // The volume in steps, beyond the stream's maximum by up to ten steps of boost.
    var volume by remember { mutableFloatStateOf(audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()) }
    var dragging by remember { mutableStateOf<Boolean?>(null) }
    // Where a horizontal drag started, in seconds and pixels, and whether playback was paused then.
    val dragStart = remember { Ref.IntRef() }
    val dragStartX = remember { Ref.FloatRef() }
    val wasPaused = remember { Ref.BooleanRef() }
    val position = viewModel.position.collectAsState()
    Box(
        Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { viewModel.controlsShown.value = !viewModel.controlsShown.value },
                    onDoubleTap = { viewModel.doubleTapSeek(it.x > size.width / 2) },
                )
            }
            .pointerInput(Unit) {
                @Suppress("UNCHECKED_CAST")
                detectHorizontalDragGestures(
                    onDragStart = FilePickerScreenLambda0(dragStart, dragStartX, wasPaused, viewModel, position, 1) as (Offset) -> Unit,
                    onDragEnd = { if (!wasPaused.element) viewModel.unpause() },
                ) { change, _ ->
                    // The whole width seeks two minutes.
                    viewModel.seekTo(dragStart.element + (change.position.x - dragStartX.element) / size.width * 120)
                }
            }
            .pointerInput(Unit) {
                detectVerticalDragGestures(
                    onDragStart = { dragging = it.x < size.width / 2 },
                    onDragEnd = { dragging = null },
                    onDragCancel = { dragging = null },
                ) { _, dy ->
                    if (dragging == true) {
                        brightness = (brightness - dy / size.height).coerceIn(0f, 1f)
                        activity.window.attributes = activity.window.attributes.apply { screenBrightness = brightness }
                    } else {
                        volume = (volume - dy / size.height * (maxVolume + 10)).coerceIn(0f, maxVolume + 10f)
                        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume.toInt().coerceAtMost(maxVolume), 0)
                        MPVLib.setPropertyInt("volume", 100 + boost(volume, maxVolume))
                    }
                }
            },
    ) {
        when (dragging) {
            true -> BrightnessSlider(brightness, 0f..1f, Modifier.align(Alignment.CenterStart).padding(32.dp))
            false -> VolumeSlider(
                volume.toInt().coerceAtMost(maxVolume), boost(volume, maxVolume), 0..maxVolume, 0..MAX_BOOST,
                Modifier.align(Alignment.CenterEnd).padding(32.dp), true,
            )
            null -> {}
        }
    }
}

private fun boost(volume: Float, maxVolume: Int) = ((volume - maxVolume).coerceAtLeast(0f) * MAX_BOOST / 10).toInt()

@Composable
private fun Panel(viewModel: PlayerViewModel, modifier: Modifier) {
    val panel by viewModel.panel.collectAsState()
    val delays by viewModel.subtitleDelays.collectAsState()
    @Suppress("UNCHECKED_CAST")
    AnimatedContent(
        panel,
        modifier,
        `TransactorKt$$ExternalSyntheticLambda0`(23) as AnimatedContentTransitionScope<Panels>.() -> ContentTransform,
        contentKey = `TransactorKt$$ExternalSyntheticLambda0`(24) as (Panels) -> Any?,
    ) {
        if (it == Panels.SubtitleDelay) {
            SubtitleDelayPanel(delays, viewModel::setSubtitleDelay, { viewModel.panel.value = Panels.None }, Modifier)
        }
    }
}

@Composable
private fun Sheet(viewModel: PlayerViewModel) {
    val sheet by viewModel.sheet.collectAsState()
    val close = { viewModel.sheet.value = Sheets.None }
    when (sheet) {
        Sheets.AudioTracks -> {
            val tracks by viewModel.audioTracks.collectAsState()
            val selected by viewModel.selectedAudio.collectAsState()
            val before = remember { selected }
            AudioTracksSheet(tracks, selected, viewModel::selectAudio, close, {
                viewModel.selectAudio(before)
                close()
            }, close, Modifier)
        }
        Sheets.SubtitleTracks -> {
            val tracks by viewModel.subtitleTracks.collectAsState()
            val selected by viewModel.selectedSubtitles.collectAsState()
            val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                uri?.let { MPVLib.command(arrayOf("sub-add", it.toString(), "select")) }
            }
            SubtitleTracksSheet(tracks, selected, viewModel::selectSubtitle, { picker.launch(arrayOf("*/*")) }, close)
        }
        Sheets.None -> {}
    }
}

@Composable
fun TopRightPlayerControls(modifier: Modifier?) {
    val viewModel = koinInject<PlayerViewModel>()
    Row(modifier ?: Modifier) {
        ControlsButton(Icons.Default.Audiotrack, { viewModel.sheet.value = Sheets.AudioTracks }, Modifier, {}, stringResource(R.string.audio_tracks), Color.White)
        ControlsButton(Icons.Default.Subtitles, { viewModel.sheet.value = Sheets.SubtitleTracks }, Modifier, {}, stringResource(R.string.subtitle_tracks), Color.White)
        ControlsButton(Icons.Default.Timer, { viewModel.panel.value = Panels.SubtitleDelay }, Modifier, {}, stringResource(R.string.subtitle_delay), Color.White)
    }
}

@Composable
fun BottomRightPlayerControls(modifier: Modifier?) {
    val viewModel = koinInject<PlayerViewModel>()
    val speed by viewModel.speed.collectAsState()
    ControlsButton("${speed}x", viewModel::cycleSpeed, modifier ?: Modifier, { viewModel.showUpdate("${speed}x") }, Color.White)
}

@Composable
fun BottomLeftPlayerControls(modifier: Modifier?) {
    val viewModel = koinInject<PlayerViewModel>()
    val paused by viewModel.paused.collectAsState()
    val position by viewModel.position.collectAsState()
    var pickingTime by remember { mutableStateOf(false) }
    Row(modifier ?: Modifier) {
        ControlsButton(
            if (paused) Icons.Default.PlayArrow else Icons.Default.Pause, viewModel::pauseUnpause, Modifier, {},
            stringResource(if (paused) R.string.play else R.string.pause), Color.White,
        )
        ControlsButton(Icons.Default.AccessTime, { pickingTime = true }, Modifier, {}, stringResource(R.string.go_to_time), Color.White)
    }
    if (pickingTime) {
        TimePickerDialog({ pickingTime = false }, {
            viewModel.seekTo(it.toFloat())
            pickingTime = false
        }, Modifier, position.toInt())
    }
}
