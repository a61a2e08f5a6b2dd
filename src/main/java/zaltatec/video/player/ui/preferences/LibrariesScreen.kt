package zaltatec.video.player.ui.preferences

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.room.`TransactorKt$$ExternalSyntheticLambda0`
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.mikepenz.aboutlibraries.Libs
import zaltatec.video.player.R
import zaltatec.video.player.presentation.Screen

/** The libraries this build uses, read from res/raw/aboutlibraries.json, with their licenses. */
object LibrariesScreen : Screen() {
    private fun readResolve(): Any = LibrariesScreen

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val libraries = remember { (`TransactorKt$$ExternalSyntheticLambda0`(2)(context) as Libs).libraries }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.about_libraries)) },
                    navigationIcon = { IconButton({ navigator.pop() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
                )
            },
        ) { padding ->
            LazyColumn(Modifier.padding(padding)) {
                items(libraries, { it.uniqueId }) { library ->
                    ListItem(
                        headlineContent = { Text(library.name) },
                        supportingContent = { Text(library.licenses.joinToString { it.name }) },
                        trailingContent = { library.artifactVersion?.let { Text(it) } },
                    )
                }
            }
        }
    }
}
