/*
 * Holds the home screen's fixed composable pieces as shared lambdas: the app title, a settings
 * icon, the URL field label and four icon-and-text row contents. @JvmField exposes each one as a
 * plain static field. Callers therefore read the same instance every time, so a lambda passed into
 * a composable stays equal across recompositions.
 */
package zaltatec.video.player.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import zaltatec.video.player.R
import zaltatec.video.player.ui.theme.getSpacing

/**
 * Holder for the composable lambda singletons of the home screen.
 */
object `ComposableSingletons$HomeScreenKt` {

    /**
     * The text comes from stringResource during composition, so it follows the current locale and
     * configuration.
     */
    @JvmField
    val appTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.app_name),
        )
    }

    /**
     * This is a decorative icon with a null content description, so the icon itself supplies no
     * accessibility label.
     */
    @JvmField
    val settingsIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Settings,
            contentDescription = null,
        )
    }

    /**
     * Label for the URL input, read from resources at composition time.
     */
    @JvmField
    val urlLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.home_url_input_label),
        )
    }

    /**
     * The RowScope receiver lets this fill a row-scoped content slot. It nests its own Row so that
     * the icon and text get getSpacing().smaller between them and stay vertically centered.
     */
    @JvmField
    val openUrlContent: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(getSpacing().smaller),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Icon(
                    imageVector = Icons.Default.Link,
                    contentDescription = null,
                )
                Text(
                    text = stringResource(R.string.home_open_url),
                )
            },
        )
    }

    /**
     * Same layout as openUrlContent, with the FileOpen icon and the pick-file string, which is
     * also the file picker screen's title.
     */
    @JvmField
    val pickFileContent: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(getSpacing().smaller),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Icon(
                    imageVector = Icons.Default.FileOpen,
                    contentDescription = null,
                )
                Text(
                    text = stringResource(R.string.home_pick_file),
                )
            },
        )
    }

    /**
     * Uses Icons.Filled where its siblings use Icons.Default. Both name the filled icon set, so
     * the look matches.
     */
    @JvmField
    val filePickerContent: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(getSpacing().smaller),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Icon(
                    imageVector = Icons.Filled.FolderOpen,
                    contentDescription = null,
                )
                Text(
                    text = stringResource(R.string.home_open_file_picker),
                )
            },
        )
    }

    /**
     * Spacing comes from getSpacing() each time this is composed, not when the lambda is created.
     */
    @JvmField
    val downloadContent: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(getSpacing().smaller),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Icon(
                    imageVector = Icons.Default.Download,
                    contentDescription = null,
                )
                Text(
                    text = stringResource(R.string.download),
                )
            },
        )
    }
}
