/*
 * Shows DownloadItem rows in a RecyclerView, each with a name, a progress bar, a percent label and
 * a status label, and passes cancel, pause and resume taps to the callbacks given to the secondary
 * constructor. The list lives in the public items property, which starts empty. This class never
 * tells the RecyclerView that the list changed, so whoever assigns items has to do that.
 */
package zaltatec.video.player.downloader.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import zaltatec.video.player.R
import zaltatec.video.player.downloader.models.DownloadItem

class DownloadAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These lateinit properties are set only by the secondary constructor, so an adapter made with
     * the empty primary constructor throws on the first getItemCount or bind.
     */
    lateinit var items: List<DownloadItem>
    lateinit var onCancelClicked: (DownloadItem) -> Unit
    lateinit var onPauseClicked: (DownloadItem) -> Unit
    lateinit var onResumeClicked: (DownloadItem) -> Unit

    constructor(
        onCancelClicked: (DownloadItem) -> Unit,
        onPauseClicked: (DownloadItem) -> Unit,
        onResumeClicked: (DownloadItem) -> Unit,
    ) : this() {
        items = emptyList()
        this.onCancelClicked = onCancelClicked
        this.onPauseClicked = onPauseClicked
        this.onResumeClicked = onResumeClicked
    }

    class DownloadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.download_name)
        val status: TextView = view.findViewById(R.id.download_status)
        val cancelBtn: ImageButton = view.findViewById(R.id.cancel_download_button)
        val pauseBtn: Button = view.findViewById(R.id.pause_download_button)
        val resumeBtn: Button = view.findViewById(R.id.resume_download_button)

        val progressBar: ContentLoadingProgressBar = view.findViewById(R.id.download_progress)
        val progressTv: TextView = view.findViewById(R.id.percent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_download, parent, false)
        return DownloadViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns a DownloadViewHolder, so this cast holds for every
        // holder this adapter receives.
        val holder = holder as DownloadViewHolder
        val item = items[position]
        // The callbacks are copied into locals so each click listener captures the ones set at
        // bind time.
        val onCancel = onCancelClicked
        val onPause = onPauseClicked
        val onResume = onResumeClicked
        holder.name.text = item.name
        // The same value feeds the bar and the label, so 42 shows 42%, and the label reads as a
        // percent only on a 0 to 100 scale.
        holder.progressBar.progress = item.progress


        holder.progressTv.text = "${item.progress}%"

        // Only a running download shows the cancel button; a recycled row hides it otherwise.
        holder.cancelBtn.visibility = if (item.status == "Running") View.VISIBLE else View.GONE

        // A status outside these five strings leaves the label unchanged, so a recycled row keeps
        // its earlier text.
        when(item.status){
            "Pending" -> holder.status.text = "إنتظار"
            "Completed" -> holder.status.text = "إنتهي"
            "Failed" -> holder.status.text = "فشل"
            "Paused" -> holder.status.text = "متوقف"
            "Running" -> holder.status.text = "جار التحميل"

        }

        // Listeners are replaced on every bind so a recycled row acts on the item it now shows,
        // not the one it held before.
        holder.cancelBtn.setOnClickListener { onCancel(item) }
        holder.pauseBtn.setOnClickListener { onPause(item) }
        holder.resumeBtn.setOnClickListener { onResume(item) }


    }
}
