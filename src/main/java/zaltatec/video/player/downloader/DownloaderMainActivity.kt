/*
 * Runs a download screen with two tabs: a queue of downloads tracked through the system
 * DownloadManager, and a list of finished videos read from MediaStore. A URL and file name arrive
 * as intent extras. Before Android 10 the storage permission is checked first, then startDownload
 * keeps the destination inside its folder, skips a URL that is already queued, shows an
 * interstitial ad, and then enqueues the request and starts DownloadService. A coroutine loop
 * started in onCreate polls DownloadManager each second, updating the shared viewModel.downloads
 * items and pushing a copy to the adapter. Completed downloads, whether found by the loop or
 * reported through EventBus, trigger a MediaStore rescan of the finished list.
 */
package zaltatec.video.player.downloader

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import zaltatec.video.player.R
import zaltatec.video.player.downloader.adapters.DownloadAdapter
import zaltatec.video.player.downloader.adapters.DownloadedVideosAdapter
import zaltatec.video.player.downloader.models.DownloadItem
import zaltatec.video.player.downloader.viewmodel.DownloadViewModel
import zaltatec.video.player.preferences.AppearancePreferences
import zaltatec.video.player.ui.theme.DarkMode
import java.io.File

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so onDownloadCompleteEvent is
 * delivered only while the activity is alive.
 */
class DownloaderMainActivity : AppCompatActivity() {

    /**
     * Holds the downloads list shared by the polling loop, getRunningDownloads, the cancel
     * callback and onDownloadCompleteEvent; items are changed in place and the adapter only ever
     * receives a copy.
     */
    private val viewModel: DownloadViewModel by viewModels()
    private lateinit var downloadingAdapter: DownloadAdapter
    private lateinit var downloadedList: RecyclerView
    private lateinit var downloadedVideosAdapter: DownloadedVideosAdapter

    private lateinit var tabLayout: TabLayout
    private lateinit var layoutInProgress: View
    private lateinit var layoutDownloaded: View

    /**
     * Passed by reference to DownloadedVideosAdapter; getDownloadedVideosFromMediaStore clears and
     * refills this same object on the main thread, so it must be mutated, never reassigned.
     */
    val listOfDownloadedVideos = ArrayList<Uri>()
    private val appearancePreferences by inject<AppearancePreferences>()
    private lateinit var downloadingList: RecyclerView

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts. The grant result is ignored, so the MediaStore query runs whether or
     * not the permission was given.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _ ->
            lifecycleScope.launch {
                getDownloadedVideosFromMediaStore(this@DownloaderMainActivity)
            }

        }
    private lateinit var emptyDownloadedFlag: TextView
    private lateinit var downloadingEmpty: TextView
    /**
     * Request code matched in onRequestPermissionsResult to recognise the write-permission request
     * made in onCreate.
     */
    private val STORAGE_PERMISSION_CODE = 1001
    /**
     * Holds the requested download while the pre-Android-10 write permission is being asked for;
     * onRequestPermissionsResult starts it once the permission is granted.
     */
    private var pendingUrl: String? = null
    private var pendingFileName: String? = null
    var interstitialAd: InterstitialAd? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_downloader_main)

        // Must stay paired with the unregister in onDestroy; events arrive on the main thread
        // because of the subscriber's ThreadMode.
        EventBus.getDefault().register(this)
        // Maps the stored preference to AppCompat's default night mode, which applies to every
        // activity in the process, not just this one.
        when (appearancePreferences.darkMode.get()) {
            DarkMode.System -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }

            DarkMode.Dark -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            DarkMode.Light -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

        }

        // Two intent shapes are accepted. With a "target" extra the download starts directly.
        // Without it, the caller's "worked_player_version" extra must equal a fixed string, or
        // else a dialog closes the screen. Both paths then run the same permission-gated start.
        if (intent.hasExtra("target")) {
            val url = intent.getStringExtra("url")
            val fileName = intent.getStringExtra("fileName")

            // Both extras must be non-empty; otherwise nothing is downloaded and the screen only
            // shows the lists.
            if (!url.isNullOrEmpty() && !fileName.isNullOrEmpty()) {
                // Below Android 10 the download needs WRITE_EXTERNAL_STORAGE. If it is missing,
                // the URL and name are stored and the download resumes from
                // onRequestPermissionsResult; from 10 on the download starts without asking.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            STORAGE_PERMISSION_CODE
                        )

                        // Store it to start after permission is granted
                        pendingUrl = url
                        pendingFileName = fileName
                    } else {
                        startDownload(url, fileName)
                    }
                } else {
                    // Scoped storage on Android 10+
                    startDownload(url, fileName)
                }
            }
        } else {
            if (intent.getStringExtra("worked_player_version") != "0.1.9") {
                // The dialog cannot be cancelled and closes only through its button, which
                // finishes the activity; the rest of onCreate still runs while it is showing.
                AlertDialog.Builder(this)
                    .setMessage("إصدار مشغل الافلام ليس هو الإصدار الحالي للتطبيق. يرجى التحديث إلى أحدث إصدار.")
                    .setCancelable(false)
                    .setPositiveButton("حسنا") { _, _ ->
                        finish() // close this screen
                    }
                    .create()
                    .show()
            } else {
                val url = intent.getStringExtra("url")
                val fileName = intent.getStringExtra("fileName")

                if (!url.isNullOrEmpty() && !fileName.isNullOrEmpty()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        if (ActivityCompat.checkSelfPermission(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                STORAGE_PERMISSION_CODE
                            )

                            // Store it to start after permission is granted
                            pendingUrl = url
                            pendingFileName = fileName
                        } else {
                            startDownload(url, fileName)
                        }
                    } else {
                        // Scoped storage on Android 10+
                        startDownload(url, fileName)
                    }
                }

            }
        }

        tabLayout = findViewById(R.id.tabLayout)
        layoutInProgress = findViewById(R.id.layoutInProgress)
        layoutDownloaded = findViewById(R.id.layoutDownloaded)
        downloadingEmpty = findViewById(R.id.emptyDownloadingFlag)

        // Tab positions fix the mapping in the listener below: position 0 is the in-progress queue
        // and position 1 the completed list.
        tabLayout.addTab(tabLayout.newTab().setText("في قائمة الإنتظار"))
        tabLayout.addTab(tabLayout.newTab().setText("المكتمله"))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        layoutInProgress.visibility = View.VISIBLE
                        layoutDownloaded.visibility = View.GONE
                    }

                    1 -> {
                        layoutInProgress.visibility = View.GONE
                        layoutDownloaded.visibility = View.VISIBLE
                        // Each switch to the completed tab first runs the interstitial flow, then
                        // rebuilds the completed list with a new adapter and a fresh permission
                        // check and MediaStore query.
                        loadInterstitialAd  {
                            // Bind adapter here
                            initDownloadedScreen()
                        }

                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // initialize your RecyclerView + adapter in this file
        downloadingList = findViewById(R.id.downloading_list)
        // Cancel is routed to the view model with this activity as context.
        downloadingAdapter = DownloadAdapter(
            onCancelClicked = { viewModel.cancelDownload(this, it) },
            onPauseClicked = { },
            onResumeClicked = { },
        )
        downloadingList.layoutManager = LinearLayoutManager(this)
        downloadingList.adapter = downloadingAdapter




        // Loops once a second until lifecycleScope is cancelled when the activity is destroyed. It
        // is the only place that copies viewModel.downloads into the adapter, so changes made
        // elsewhere appear within about a second. lifecycleScope dispatches immediately on the
        // main thread, so the first pass runs before getRunningDownloads below fills the list.
        lifecycleScope.launch {
            while (true) {
                // 1. Update empty state
                downloadingEmpty.visibility =
                    if (downloadingList.adapter?.itemCount == 0) View.VISIBLE else View.GONE

                // 2. Refresh DownloadManager statuses
                val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager

                // Iterates over a snapshot copy, so removing a finished item from
                // viewModel.downloads inside the loop does not disturb the iteration.
                viewModel.downloads.toList().forEach { item ->
                    val query = DownloadManager.Query().setFilterById(item.id)
                    val cursor = dm.query(query)

                    // An id that DownloadManager no longer knows gives an empty cursor, and the
                    // item is left unchanged.
                    if (cursor.moveToFirst()) {
                        val status =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        val downloadedBytes =
                            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val totalBytes =
                            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                        item.total = totalBytes
                        item.downloaded = downloadedBytes

                        // 3. Compute progress percentage
                        item.progress = if (totalBytes > 0 && downloadedBytes >= 0) {
                            (downloadedBytes * 100 / totalBytes).toInt()
                        } else {
                            0
                        }.coerceIn(0, 100)


                        // Any successful item stops DownloadService, even while other downloads
                        // still run. Only on API 30 and up is the item removed from the queue,
                        // with the completed list reloaded a second later; on Android 10 and below
                        // it stays listed as Completed.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            this@DownloaderMainActivity.stopService(
                                Intent(
                                    this@DownloaderMainActivity,
                                    DownloadService::class.java
                                )
                            )
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                viewModel.downloads.remove(item)
                                lifecycleScope.launch {
                                    delay(1000)
                                    getDownloadedVideosFromMediaStore(this@DownloaderMainActivity)
                                }

                            }
                        }
                        // 4. Update status string
                        item.status = when (status) {
                            DownloadManager.STATUS_PENDING -> "Pending"
                            DownloadManager.STATUS_RUNNING -> "Running"
                            DownloadManager.STATUS_SUCCESSFUL -> "Completed"
                            DownloadManager.STATUS_FAILED -> "Failed"
                            else -> "Unknown"
                        }
                    }
                    cursor.close()
                }
                // Hands the adapter a new copy and a full refresh on each pass, since the item
                // objects were changed in place and no per-item change is tracked.
                downloadingAdapter.items = viewModel.downloads.toList()
                downloadingAdapter.notifyDataSetChanged()


                // 5. Wait before updating again
                delay(1000)
            }
        }


        // Rebuilds the queue from DownloadManager, so downloads started earlier show up again
        // after the activity is recreated.
        getRunningDownloads()
        initDownloadedScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Range is suppressed because getColumnIndex may return -1 for lint's purposes. The handler
     * updates the matching queue item's status through the view model and reloads the completed
     * list. On success, a second reload runs 1.5 seconds later.
     */
    @SuppressLint("Range")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadCompleteEvent(event: DownloadCompleteEvent) {
        if (intent != null) {
            val downloadId = event.id
            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = downloadManager.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // An id that is not in the queue changes no status, but a successful one still
                // triggers the delayed reload below.
                val item = viewModel.downloads.find { it.id == downloadId }
                if (item != null) {
                    item.status = when (status) {
                        DownloadManager.STATUS_PENDING -> "Pending"
                        DownloadManager.STATUS_RUNNING -> "Running"
                        DownloadManager.STATUS_SUCCESSFUL -> "Completed"
                        DownloadManager.STATUS_FAILED -> "Failed"
                        DownloadManager.STATUS_PAUSED -> "Paused"
                        else -> "Unknown"
                    }
                    viewModel.changeDownloadItemStatus(item)
                    requestPermission()
                }
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    lifecycleScope.launch {
                        delay(1500) // wait before reloading the downloaded list


                        requestPermission()

                    }
                }
            }
            cursor?.close()
        }
    }

    /**
     * Replaces the queue with only the downloads DownloadManager reports as RUNNING, so pending
     * and paused ones are left out. Byte counts and progress are not set here; the polling loop
     * fills them on its next pass.
     */
    private fun getRunningDownloads() {
        viewModel.downloads.clear()
        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_RUNNING)
        val cursor = dm.query(query)

        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
                val uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // The shown name is the last path segment of the source URL, not the title set in
                // startDownload; the !! throws for a URL that has no path segment.
                val fileName = Uri.parse(uri).lastPathSegment!!
                val downloadItem = DownloadItem(name = fileName, id = id)

                downloadItem.status = when (status) {
                    DownloadManager.STATUS_PENDING -> "Pending"
                    DownloadManager.STATUS_RUNNING -> "Running"
                    DownloadManager.STATUS_SUCCESSFUL -> "Completed"
                    DownloadManager.STATUS_FAILED -> "Failed"
                    DownloadManager.STATUS_PAUSED -> "Paused"
                    else -> "Unknown"
                }

                viewModel.downloads.add(downloadItem)


            } while (cursor.moveToNext())
        }
        cursor.close()
    }


    /**
     * Called from onCreate and on every switch to the completed tab. Each call creates a fresh
     * adapter over the same shared list, then either queries directly or asks for read permission.
     */
    private fun initDownloadedScreen() {
        downloadedList = findViewById(R.id.downloaded_list)
        emptyDownloadedFlag = findViewById(R.id.emptyDownloadedFlag)
        downloadedVideosAdapter = DownloadedVideosAdapter(this, listOfDownloadedVideos)
        downloadedList.layoutManager = LinearLayoutManager(this)
        downloadedList.adapter = downloadedVideosAdapter
        requestPermission()
    }

    /**
     * From Android 13, reading videos needs READ_MEDIA_VIDEO; before that it needs
     * READ_EXTERNAL_STORAGE. If the permission is already granted, the query runs at once;
     * otherwise the launcher asks and runs it on return.
     */
    fun requestPermission() {
        val permission = when {

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                Manifest.permission.READ_MEDIA_VIDEO

            else -> Manifest.permission.READ_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            lifecycleScope.launch {
                getDownloadedVideosFromMediaStore(this@DownloaderMainActivity)
            }
        } else {
            requestPermissionLauncher.launch(permission)
        }


    }

    /**
     * The query runs on the IO dispatcher and only collects URIs. The shared list and views are
     * changed on Main in a single step, so the adapter never sees a half-filled list.
     */
    private suspend fun getDownloadedVideosFromMediaStore(context: Context) {
        val videoUris = withContext(Dispatchers.IO) {
            val list = ArrayList<Uri>()
            // RELATIVE_PATH is a MediaStore column from API 29; before it the full path in DATA is
            // matched.
            val pathColumn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Video.Media.RELATIVE_PATH
            } else {
                MediaStore.Video.Media.DATA
            }
            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                pathColumn,
                MediaStore.Video.Media.DATE_ADDED
            )

            // In LIKE the underscore matches any single character, so "wi_%" accepts any display
            // name starting with "wi" plus at least one more character. Paths must contain
            // "Download/", and results come newest first.
            val selection =
                "$pathColumn LIKE ? AND ${MediaStore.Video.Media.DISPLAY_NAME} LIKE ?"
            val selectionArgs = arrayOf("%Download/%", "wi_%")
            val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"

            val queryUri =
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            context.contentResolver.query(queryUri, projection, selection, selectionArgs, sortOrder)
                ?.use { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)

                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        // Each entry is a content URI built from the row id on the external video
                        // collection, for example the collection URI with "/42" appended for id
                        // 42.
                        val contentUri = ContentUris.withAppendedId(queryUri, id)
                        list.add(contentUri)
                    }
                }

            list
        }

        // Update UI on main thread
        withContext(Dispatchers.Main) {
            listOfDownloadedVideos.clear()
            listOfDownloadedVideos.addAll(videoUris)

            emptyDownloadedFlag.visibility = if (videoUris.isEmpty()) View.VISIBLE else View.GONE
            // The adapter check lets this run even when the adapter has not yet been created; the
            // list and label are updated regardless.
            if (::downloadedVideosAdapter.isInitialized) {
                downloadedVideosAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Runs the guard checks synchronously, then defers the enqueue to the ad callback, so nothing
     * is queued until the ad is dismissed or fails, or there is no network.
     */
    private fun startDownload(url: String, fileName: String) {
        // The destination must stay inside the target folder, otherwise nothing is downloaded. The
        // checked name matches the destination used below: "ZaltaTec/<name>" before Q and
        // "Download/<name>.mkv" from Q on.
        val insideTarget = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            isInsideFolder(File(Environment.getExternalStorageDirectory(), "ZaltaTec"), fileName)
        } else {
            isInsideFolder(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "$fileName.mkv"
            )
        }
        // A name that falls outside the folder ends the call silently, with no message to the
        // user.
        if (!insideTarget) {
            return
        }

        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager

        // Skip URLs that are already pending, running or paused
        val query = DownloadManager.Query().setFilterByStatus(
            DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED
        )
        val cursor = dm.query(query)

        try {
            cursor?.let {
                val uriIndex = it.getColumnIndex(DownloadManager.COLUMN_URI)

                while (it.moveToNext()) {
                    val uriString = it.getString(uriIndex) ?: continue
                    if (uriString == url) {

                        return
                    }



                }
            }
        } finally {
            // Always close cursor to avoid memory leaks
            cursor?.close()
        }

        // Everything below runs in the ad callback, which is invoked at once when offline and
        // later, from the ad SDK, otherwise.
        loadInterstitialAd {

                interstitialAd = null


            val request = DownloadManager.Request(Uri.parse(url)).apply {
                setTitle(fileName)
                setDescription("Downloading video...")
                // Before Android 10 the file is created at "ZaltaTec/<name>" ahead of time and
                // passed as a file URI. From Android 10 on, DownloadManager writes to the public
                // Downloads folder with ".mkv" appended, so "clip" becomes "Download/clip.mkv".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val downloadFile =
                        File(Environment.getExternalStorageDirectory(), "ZaltaTec/$fileName")
                    if (!downloadFile.exists()) {
                        downloadFile.parentFile?.mkdirs() // make sure the folder exists
                        downloadFile.createNewFile()     // create the file
                    }
                    setDestinationUri(downloadFile.toUri())
                } else {
                    setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        "$fileName.mkv"
                    )
                }
                // Keeps the system notification visible while downloading and after completion.
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }

            dm.enqueue(request)
            // The queue is rebuilt a second after enqueueing; a download still PENDING at that
            // moment is not listed, because getRunningDownloads keeps only RUNNING ones.
            lifecycleScope.launch {
                delay(1000) // wait 1 second after enqueue

                getRunningDownloads()
            }

            // The service is only started on O and later, as a plain service: it goes foreground
            // only for a URL it downloads itself. The polling loop stops it when any item reaches
            // SUCCESSFUL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startService(
                    Intent(this, DownloadService::class.java)
                )
            }
        }

    }

    /**
     * Resolving both paths canonically removes ".." segments and symlinks before comparing, so a
     * name such as "../x" is rejected. The trailing separator makes the check a true parent test:
     * "ZaltaTecX/a" does not pass for base "ZaltaTec", and a name that resolves to the base itself
     * returns false.
     */
    private fun isInsideFolder(base: File, relative: String): Boolean {
        val baseDir = base.canonicalFile
        val target = File(baseDir, relative).canonicalFile
        // Example: base "/sdcard/ZaltaTec" with name "a.mp4" resolves to "/sdcard/ZaltaTec/a.mp4",
        // which starts with "/sdcard/ZaltaTec/" and passes. canonicalFile can throw IOException,
        // which propagates to the caller.
        return target.path.startsWith(baseDir.path + File.separator)
    }

    // Check network availability
    fun isInternetAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * Calls onAdDismissed on each path: at once when offline, after the ad closes or fails to
     * show, or when the ad fails to load. A non-cancelable dialog blocks the screen while the ad
     * loads.
     */
    fun loadInterstitialAd(onAdDismissed: () -> Unit) {
        // 1. Check internet first
        if (!isInternetAvailable(this)) {
            onAdDismissed() // no ad, continue download
            return
        }

        // 2. Show loading dialog
        val progressDialog = Dialog(this).apply {
            setContentView(R.layout.dialog_loading)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(false)
            show()
        }

        // 3. Request ad
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    progressDialog.dismiss()
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Continue download
                            onAdDismissed()

                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            // Even if ad fails, continue
                            onAdDismissed()
                        }
                    }
                    // The loading dialog is already dismissed here, so it does not stay over the
                    // screen once the ad closes.
                    ad.show(this@DownloaderMainActivity)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Fail safe: just continue
                    progressDialog.dismiss()
                    onAdDismissed()
                }
            })
    }

    /**
     * Handles only the write-permission request made in onCreate. A grant starts the stored
     * download; a denial shows a toast and the download is not started.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty result array, as given when the request is interrupted, counts as a denial
            // here.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingUrl != null && pendingFileName != null) {
                    startDownload(pendingUrl!!, pendingFileName!!)
                }
            } else {
                Toast.makeText(this, "Storage permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
