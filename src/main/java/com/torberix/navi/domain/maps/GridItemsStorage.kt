/*
 * Downloads and caches the image tiles of a grid whose tile list is stored as JSON under rootPath.
 * loadGrid reads the list and counts the tiles whose PNG already exists in imagesFolder. It
 * enqueues HTTP requests for the rest on a shared OkHttp client, then blocks on a CountDownLatch
 * sized to the whole grid until each tile is found on disk or has had a callback. Progress goes to
 * percentageStateCompletion and HTTP errors go to errorCompletion. Only one loadGrid runs at a
 * time, and cancelForItem or cancelForAny abort queued and running requests.
 */
package com.torberix.navi.domain.maps

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torberix.navi.domain.util.ReturnResult
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class GridItemsStorage(
    val rootPath: String,
    val sourceUrl: String,                     //  source url link to get a tile data
    val apiKey:String?,
    val imagesFolder: String,                  //  subfolder of rootPath for tile images
    val percentageStateCompletion: (String, Int) -> Unit,
    val errorCompletion: (String, String) -> Unit
) {

    private val TAG = "GridItemsStorage"


    /**
     * Checked and set under the monitor in loadGrid, so a second concurrent call returns at once
     * instead of starting another download.
     */
    @Volatile
    var isInProgress: Boolean = false

    //  uuid of item in progress
    @Volatile
    var itemInProgress: String? = null

    /**
     * The connect and read timeouts are both one second per request.
     */
    @Volatile
    private var okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(1000, TimeUnit.MILLISECONDS)
        .readTimeout(1, TimeUnit.SECONDS)
        .protocols(listOf(Protocol.HTTP_1_1,Protocol.HTTP_2))

        .build()

    /**
     * Counts the tiles present on disk, whether found before the run or saved during it; it is
     * written from the OkHttp callback threads.
     */
    private val loadedTilesCount = AtomicInteger(0)

    /**
     * Replaced by a latch sized to the grid on each loadGrid; the one-count latch from init only
     * gives reset and getLatchCount a value before the first load.
     */
    @Volatile
    private lateinit var countDownLatch: CountDownLatch

    init {
        // At most two requests run at once; the rest wait in the dispatcher queue.
        okHttpClient.dispatcher.maxRequests = 2
        countDownLatch = CountDownLatch(1)
    }

    /**
     * Counts the current latch down to zero, so any thread still awaiting it is released.
     */
    private fun reset(from:String) {
        while (countDownLatch.count > 0) {
            countDownLatch.countDown()
        }
    }

    /**
     * Writes the tile list as a JSON array to rootPath/<item>.json; an IOException is printed and
     * otherwise ignored.
     */
    private fun saveGridToJsonFile(grid: ArrayList<GridTileInfo>, item: String) {
        val filePath = "$rootPath/$item.json"
        val file = File(filePath)
        try {
            val gson = Gson()
            val json = gson.toJson(grid)
            file.writeText(json)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the file is missing, unreadable or unparsable, or when it holds JSON null;
     * an empty array yields an empty list.
     */
    private fun loadGridFromJsonFile(item: String, debug: String): ArrayList<GridTileInfo>? {
        val filePath = "$rootPath/$item.json"
        val file = File(filePath)
        val gson = Gson()
        var grid = ArrayList<GridTileInfo>()

        try {
            val json = file.readText()
            val typeToken = object : TypeToken<ArrayList<GridTileInfo>>() {}.type
            grid = gson.fromJson(json, typeToken) ?: return null
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            return null
        }
        return grid
    }

    fun saveGridOnly(grid: ArrayList<GridTileInfo>, itemUuid: String) {
        saveGridToJsonFile(grid, itemUuid)
    }

    /**
     * Blocks the caller until every tile is resolved. It returns false with no exception when
     * another load is running, false with an exception when the list cannot be read, and true for
     * an empty list. Otherwise it returns the outcome of the downloads.
     */
    fun loadGrid(itemUuid: String): ReturnResult {
        // The check and the set happen under one lock, so two callers cannot both pass.
        synchronized(this) {
            if (isInProgress) {
                return ReturnResult(false, null)
            }
            isInProgress = true
        }
        itemInProgress = itemUuid

        // Frees any waiter on the previous latch before a new one is created.
        reset("loadGrid $itemUuid")
        loadedTilesCount.set(0)
        
        //  File system
        val grid = loadGridFromJsonFile(itemUuid, "loadGrid")
        if (grid == null) {
            Log.e(TAG, "grid is null uid:$itemUuid")
            isInProgress = false
            itemInProgress = null
            return ReturnResult(false, Exception("Grid is null"))
        } else if (grid.size == 0) {
            Log.e(TAG, "grid size == 0 $itemUuid")
            isInProgress = false
            itemInProgress = null
            return ReturnResult(true, null)
        }

        var result = ReturnResult(false, null)

        // One count per tile: skipped tiles count down at once, and each enqueued request counts
        // down once in onFailure or onResponse, so await returns only after all tiles are settled.
        countDownLatch = CountDownLatch(grid.size)

        val filteredGrid = arrayListOf<GridTileInfo>()
        
        //  1. Check if all tiles are already downloaded
        for (tile: GridTileInfo in grid) {
            val filePathToOverlay =
                "$rootPath/$imagesFolder/${tile.libraryId}.png"
            val fileToOverlay = File(filePathToOverlay)

            if (fileToOverlay.exists()) {  //  Skipping already saved tile
                countDownLatch.countDown()
                loadedTilesCount.incrementAndGet()
            } else {
                filteredGrid.add(tile)
            }
        }
        // The callback receives a tile count, not a percentage; for example 40 if 40 of 50 files
        // already exist.
        percentageStateCompletion(itemUuid, loadedTilesCount.get())
        
        //  2. Trying to run image file downloads
        for (tile: GridTileInfo in filteredGrid) {
            val filePathToOverlay = "$rootPath/$imagesFolder/${tile.libraryId}.png"
            val fileToOverlay = File(filePathToOverlay)
            // sourceUrl is a plain prefix, so it must end with its own separator; with a key the
            // URL becomes <sourceUrl><remoteId>.png?api_key=<key>.
            var urlForUse = "$sourceUrl${tile.remoteId}.png"
            //  URL without the api key, for logging
            val loggableUrl = urlForUse
            apiKey?.let {
                urlForUse += "?api_key=$apiKey"
            }
            val url = URL(urlForUse)
            val request = Request.Builder()
                .url(url)
                .build()

            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, ioExc: IOException) {
                    // Failures whose message contains "canceled", as after cancelAll, are neither
                    // recorded nor logged, but they still count down.
                    val ignoreError = ((ioExc.message != null) && ioExc.message!!.lowercase().contains("canceled"))
                    if (!ignoreError) {
                        // Only an unknown host is kept as the result's exception; other failures
                        // are just logged, and the tile stays missing, which lowers the final
                        // count.
                        if (ioExc is UnknownHostException) {
                            result.exception = ioExc
                        } else {
                            Log.d(TAG, "onFailure URL : $loggableUrl  ${ioExc} latch:${countDownLatch.count} tid:${Thread.currentThread().id}")
                        }
                    }
                    countDownLatch.countDown()
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        val downloadBody: okhttp3.ResponseBody? = response.body
                        val inputStream: InputStream? = downloadBody?.byteStream()
                        try {
                            // A response with no body makes the !! throw, and that is handled like
                            // a failed save.
                            saveFileFromStream(inputStream!!,fileToOverlay)
                            percentageStateCompletion(itemUuid,loadedTilesCount.incrementAndGet())
                        } catch (expShow: Exception) {
                            Log.e(TAG, expShow.toString())
                            result.exception = expShow
                            // A partial file would count as loaded on the next run.
                            fileToOverlay.delete()
                        }
                    } else {
                        // A non-2xx status is reported through errorCompletion and leaves
                        // result.exception unset.
                        val message = "$url ${response.message}"
                        Log.w(TAG,"onResponse fail URL: $loggableUrl  tid:${Thread.currentThread().id}")
                        errorCompletion(itemUuid, message)
                    }
                    response.close()
                    countDownLatch.countDown()
                }
            })
        }
        // Waits with no timeout of its own; each request is limited only by the OkHttp timeouts.
        countDownLatch.await()
        var allLoaded = loadedTilesCount.get() >= grid.size
        val percentOfDownloaded = loadedTilesCount.get() * 100f / grid.size
        // More than 98% counts as complete: 99 of 100 tiles passes, 98 of 100 does not.
        if (!allLoaded && percentOfDownloaded > 98f) {
            Log.i(TAG,"percentOfDownloaded images : ${percentOfDownloaded} > 98%  set isAllTilesLoaded to true")
            allLoaded = true
        }
        isInProgress = false
        itemInProgress = null

        result.success = allLoaded

        return result
    }

    /**
     * Cancels only when the given item is the one loading. cancelAll hits every call on this
     * client, and the cancelled calls reach onFailure, so the latch still drains.
     */
    fun cancelForItem(itemId: String) {
        if (this.isInProgress && (this.itemInProgress == itemId)) {
            okHttpClient.dispatcher.cancelAll()
        } else {
            Log.i(TAG,"not in progress item: ${itemId} ")
        }
    }

    fun cancelForAny() {
        okHttpClient.dispatcher.cancelAll()
    }

    /**
     * Deletes each tile image listed in the item's JSON and then the JSON itself; if the list
     * cannot be read, nothing is deleted.
     */
    fun removeGridWithFiles(item: String) {
        val filePath = "$rootPath/$item.json"
        //  File system
        val grid = loadGridFromJsonFile(item, "removeGrid")
        if (grid != null) {
            for (tile: GridTileInfo in grid) {
                removeFileAtPath("$rootPath/$imagesFolder/${tile.libraryId}.png")
            }
            removeFileAtPath(filePath)
        }
    }

    /**
     * A failed delete is silent, since File.delete returns false rather than throwing.
     */
    private fun removeFileAtPath(path: String) {
        try {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        } catch (expShow: IOException) {
            Log.e(TAG, expShow.toString())
        }
    }

    /**
     * Deletes the contents of dir depth-first, so each subdirectory is empty before its own
     * delete; dir itself is kept. listFiles returns null for a non-directory, and then the !!
     * throws.
     */
    fun purgeDirectory(dir: File) {
        for (file: File in dir.listFiles()!!) {
            if (file.isDirectory) {
                purgeDirectory(file)
            }
            file.delete()
        }
    }
    
    @Throws(IOException::class)
    internal fun saveFileFromStream(inputStream: InputStream,file:File) {
        val fileOutputStream = FileOutputStream(file)
        val stream = DataInputStream(inputStream)
        // Both streams are closed even when the copy throws.
        fileOutputStream.use {
            stream.use {
                val fileformattedContentBuffer = ByteArray(2 * 1024)
                while (true) {
                    val fileformattedContentBytes = stream.read(fileformattedContentBuffer)
                    // read returns -1 at end of stream; 0 is also treated as the end.
                    if (fileformattedContentBytes <= 0) {
                        break
                    }
                    fileOutputStream.write(
                        fileformattedContentBuffer,
                        0,
                        fileformattedContentBytes
                    )
                }
                fileOutputStream.flush()
            }
        }
    }
    
    /**
     * Gives the number of tiles not yet resolved in the current load.
     */
    fun getLatchCount() : Long {
        return this.countDownLatch.count
    }
}
