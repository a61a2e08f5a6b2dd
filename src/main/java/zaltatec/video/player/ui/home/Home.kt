package zaltatec.video.player.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import zaltatec.video.player.R
import zaltatec.video.player.downloader.DownloaderMainActivity
import zaltatec.video.player.presentation.Screen
import zaltatec.video.player.ui.player.PlayerActivity
import zaltatec.video.player.ui.preferences.PreferencesScreen

/** The URI schemes the player opens. */
val playableSchemes = setOf("http", "https", "file", "content")

fun play(context: Context, uri: Uri) = context.startActivity(Intent(Intent.ACTION_VIEW, uri, context, PlayerActivity::class.java))

object HomeScreen : Screen() {
    private fun readResolve(): Any = HomeScreen

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        var url by rememberSaveable { mutableStateOf("") }
        val valid = remember(url) { mutableStateOf(url.isBlank() || Uri.parse(url.trim()).scheme?.lowercase() in playableSchemes) }
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> uri?.let { play(context, it) } }
        val singletons = `ComposableSingletons$HomeScreenKt`
        Scaffold(
            topBar = {
                TopAppBar(
                    title = singletons.appTitle,
                    actions = {
                        val settings = stringResource(R.string.settings)
                        IconButton({ navigator.push(PreferencesScreen) }, Modifier.semantics { contentDescription = settings }, content = singletons.settingsIcon)
                    },
                )
            },
        ) { padding ->
            Column(Modifier.padding(padding).padding(16.dp), Arrangement.spacedBy(12.dp)) {
                @Suppress("UNCHECKED_CAST")
                OutlinedTextField(
                    url,
                    { url = it },
                    Modifier.fillMaxWidth(),
                    label = singletons.urlLabel,
                    trailingIcon = HomeScreenContentLambda(valid, 0) as @Composable () -> Unit,
                    supportingText = HomeScreenContentLambda(valid, 3) as @Composable () -> Unit,
                    isError = !valid.value,
                    singleLine = true,
                )
                Button({ play(context, Uri.parse(url.trim())) }, Modifier.fillMaxWidth(), url.isNotBlank() && valid.value, content = singletons.openUrlContent)
                Button({ picker.launch(arrayOf("video/*")) }, Modifier.fillMaxWidth(), content = singletons.pickFileContent)
                Button({ navigator.push(FilePickerScreen()) }, Modifier.fillMaxWidth(), content = singletons.filePickerContent)
                Button(
                    { context.startActivity(Intent(context, DownloaderMainActivity::class.java).putExtra("target", "target")) },
                    Modifier.fillMaxWidth(),
                    content = singletons.downloadContent,
                )
            }
        }
    }
}
