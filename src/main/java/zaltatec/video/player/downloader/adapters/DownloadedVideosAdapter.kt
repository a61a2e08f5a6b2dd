/*
 * Shows a list of video URIs as rows, each with a thumbnail and a display name, and opens the
 * tapped video through a view intent. onCreateViewHolder inflates each row, onBindViewHolder fills
 * it using the content resolver and Glide, and the row count follows the given list.
 */
package zaltatec.video.player.downloader.adapters

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions

import zaltatec.video.player.R

class DownloadedVideosAdapter(
    private val context: Context,
    private val videos: List<Uri>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps the row's thumbnail and title views so that binding skips repeated lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val title: TextView = view.findViewById(R.id.videoTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder.
        val viewHolder = holder as ViewHolder
        val uri = videos[position]
        var videoTitle: String? = ""
        // If the query returns null or no rows, the title stays empty, and a missing DISPLAY_NAME
        // column throws.
        val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            val index = it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            if (it.moveToFirst()) {
                videoTitle = it.getString(index)
            }
        }
        viewHolder.title.text = videoTitle
        // Thumbnail taken from the frame at 5 seconds (value in microseconds)
        val glideOptions =
            RequestOptions().set(VideoDecoder.TARGET_FRAME, 5000000L).centerCrop()
        // Glide decodes that frame from the video URI and centre-crops it into the thumbnail.
        Glide.with(context).load(uri).apply(glideOptions).into(viewHolder.thumbnail)
        viewHolder.itemView.setOnClickListener {
            val intent =
                Intent(Intent.ACTION_VIEW).apply {
                    // The video MIME wildcard lets any video type match, and setPackage limits
                    // delivery to that one package.
                    setDataAndType(uri, "video/*")
                    putExtra("type", "webview")
                    putExtra("name", videoTitle)
                    putExtra("target", "target")
                    setPackage("zaltatec.video.player")
                }
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return videos.size
    }
}
