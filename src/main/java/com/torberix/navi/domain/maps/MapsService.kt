/*
 * Keeps the list of offline maps in LiveData, saves it through the settings storage and drives
 * tile-grid downloads through GridItemsStorage. createRemoteMapAndStartLoading adds a map, saves
 * its tiles, marks it loading and downloads it, then hands off to runUnfinishedOperations, which
 * keeps retrying loading maps until none are left. The list is changed in place, so observers hear
 * of changes only through notifyObservers or the position posted to updatePosLiveData. Progress
 * and error callbacks from the grid storage come back into updateOfflineItemById and
 * showUiMessage.
 */
package com.torberix.navi.domain.maps

import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.torberix.navi.domain.AppContext
import com.torberix.navi.domain.model.MapsSettings
import com.torberix.navi.domain.repository.MapsSettingsStorage
import com.torberix.navi.domain.util.NetworkChecker
import com.torberix.navi.domain.util.ReturnResult
import com.torberix.navi.domain.util.ToastManager
import com.torberix.navi.domain.util.notifyObservers
import java.io.File
import java.net.SocketException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MapsService @Inject constructor(
    val mapsSettingsStorage: MapsSettingsStorage,
    @AppContext private val context: Context,
    var toastManager: ToastManager
)
{
    private val TAG = "MapsService"
    private var mapSettings=MapsSettings(true)
    var mapSettingsLiveData=MutableLiveData(mapSettings)
    val mapsLiveData=MutableLiveData<ArrayList<RemoteMapObjectInfo>>(arrayListOf())
    val updatePosLiveData=MutableLiveData(-1)  //  position of the map item whose loading progress changed


    private val networkChecker: NetworkChecker
    private var savingDirPath=context.cacheDir.absolutePath // app's cacheDir
    /**
     * Must come after savingDirPath, because properties are initialised in order; the callbacks
     * send per-map progress to updateOfflineItemById and error text to a toast.
     */
    private val gridItemsStorage = GridItemsStorage(savingDirPath,remoteServerUrl,stadiaApiKey, imagesCacheDir, percentageStateCompletion = {uid,value -> updateOfflineItemById(uid,value)}, errorCompletion = {_,str->showUiMessage (str)})
    /**
     * Checked and set in one step, so only one thread at a time runs the unfinished operations.
     */
    private val isUnfinishedOperationsRunning = AtomicBoolean(false)
    private var availablePriority=0
    private val failedOperations = HashMap<String,Int>() // mapId -> failed attempts
    /**
     * A map is retried while its failure count is at most this value; with 0, the first counted
     * failure stores 0 and still allows a retry, and the second stores 1 and stops it.
     */
    private var maxFailedOperations=0

    /**
     * Restores the saved map list; if storage returns null, the empty list set above stays, so
     * later `!!` reads of the value do not fail.
     */
    init {
        val list=mapsSettingsStorage.loadMapObjectList()
        if(list!=null)
            mapsLiveData.value=list

        networkChecker = NetworkChecker(context)
    }
    companion object{
        /** Tile server address (ends with "/"); the system property navi.tileServerUrl replaces it. */
        val remoteServerUrl: String get() = System.getProperty("navi.tileServerUrl", "http://tiles.example/maps/")
        val stadiaApiKey: String? = null
        val imagesCacheDir        = "maps"
        val maxZoom = 11
    }

    fun loadSettings() {
        val mapSettings: MapsSettings = mapsSettingsStorage.getMapsSettings()
        // postValue is used, so this can run off the main thread.
        mapSettingsLiveData.postValue(mapSettings)
    }

    fun loadMapsData() {
        fetchSavedMaps()
    }
    /**
     * Returns a new list sorted by changesDate; the LiveData list itself keeps its order.
     */
    fun fetchSavedMaps(): ArrayList<RemoteMapObjectInfo> {
           return ArrayList(mapsLiveData.value!!.sortedBy { it.changesDate })
    }

    /**
     * Only builds the object with a fresh random id and state none; the caller adds it to the
     * list.
     */
    fun createRemoteMap(name:String, boundingPoints: BoundingPointsGeoR,):RemoteMapObjectInfo {
        val map= RemoteMapObjectInfo(id= UUID.randomUUID().toString(), state = MapObjectLoadingState.none, mapName = name, boundingPoints = boundingPoints, maxZoom = 7)
        availablePriority++
        return map
    }

    /**
     * Replaces the last entry with the same id, or appends; observers are not notified.
     */
    fun addOrUpdateRemoteMap(map: RemoteMapObjectInfo) {

        val index = mapsLiveData.value!!.indexOfLast{it.id == map.id }
        if (index != -1) {
            mapsLiveData.value!![index] = map
            Log.i(TAG,"== MAP ${map.id}  UPDATED")
        }
        else {
            mapsLiveData.value!!.add(map)
            Log.i(TAG,"== MAP ${map.id}  ADDED")
        }

    }

    /**
     * Blocks the calling thread, since it downloads grids and may sleep, so it should run on a
     * background thread.
     */
    fun runUnfinishedOperations(){

        // Atomic check-and-set: a second caller returns at once instead of starting a parallel
        // loop; the finally block clears the flag on every exit path.
        if( ! isUnfinishedOperationsRunning.compareAndSet(false, true) ) {
            Log.i(TAG, "run unfinished operation already running")
            return
        }
        try {
            Log.i(TAG, "run unfinished operation start tid:${Thread.currentThread().id}")
            // While a grid download is running, this returns; a later call picks up the remaining
            // work.
            if (gridItemsStorage.isInProgress) {
                Log.i(TAG, "grid loading in progress. cntLatch:${gridItemsStorage.getLatchCount()} ")
                return  // grid progress
            }

            val mapsLoadCount = mapsLiveData.value!!.count { it.state == MapObjectLoadingState.loading }
            if (mapsLoadCount == 0){
                Log.i(TAG, "no unfinished operations tid:${Thread.currentThread().id}")
                return
            }
            // Each pass takes the first loading map still under the failure limit; the loop ends
            // only when no such map remains.
            while(true){
                val item=findUnfinishedAndUnfailedMap()
                if(item == null) {
                    Log.i(TAG, " unfinished operations EXIT  tid:${Thread.currentThread().id}")
                    return
                }

                // With no network it waits 5 seconds and checks again, with no limit on the number
                // of waits.
                if( ! networkChecker.isNetworkAvailable() ) {
                    Log.i(TAG, " unfinished: No internet. Wait 5 sec and try again tid:${Thread.currentThread().id}")
                    Thread.sleep(5000)
                    continue // retry until the network is back
                }


                Log.i(TAG, "run unfinished item:${item.id}")

                // Skips the item if it is no longer in the list when this check runs, so its grid
                // is not downloaded.
                if(mapsLiveData.value!!.firstOrNull { it.id == item.id } == null) { // item was deleted early
                    Log.i(TAG, "unfinished item:${item.id} was deleted early; goto next item")
                    continue
                }

                val result =gridItemsStorage.loadGrid(item.id)
                Log.i(TAG, "run unfinished item:${item.id} result:${result.success} ")
                postLoadingOperation(item.id, result)
                Log.i(TAG, "unfinished after postLoadingOperation item:${item.id} ")
            }

        }finally {
            Log.i(TAG, "finally isUnfinishedOperationsRunning = false ")
            isUnfinishedOperationsRunning.set(false)
        }
    }

    private fun findUnfinishedAndUnfailedMap(): RemoteMapObjectInfo?{
        return mapsLiveData.value!!.firstOrNull{
            it.state == MapObjectLoadingState.loading  &&
            (failedOperations[it.id] == null || failedOperations[it.id]!! <= maxFailedOperations)
        }
    }

    /**
     * Success marks the map active and posts its index so one row can redraw; the toast shows the
     * 1-based position, for example index 0 gives "Map 1 downloaded".
     */
    private fun  postLoadingOperation(id :String,  result:ReturnResult)   {
        Log.i(TAG, "postLoadingOperation for mapId:$id returnResult: ${result.success}, exc:${result.exception}")
        if(result.success) {
            val index = mapsLiveData.value!!.indexOfFirst { it.id == id }

            if(index == -1) {
                return
            }
            val mapItem = mapsLiveData.value?.get(index)
            mapItem?.state = MapObjectLoadingState.active
            updatePosLiveData.postValue(index)

            showUiMessage("Map ${index+1} downloaded")

        }else{
            val networkAvailable = networkChecker.isNetworkAvailable()
            // A socket or unknown-host error while offline is not counted, so a lost connection
            // never uses up a map's retries.
            if( ( ! networkAvailable) && (result.exception is SocketException || result.exception is UnknownHostException))
            {
                Log.i(TAG, "connection exception mapId:$id don't increase failed operations isConnected:$networkAvailable")
            }else{
                if(failedOperations[id] == null) {
                    failedOperations[id] = 0
                    Log.i(TAG, "failed operations for mapId:$id was null, and set to 0 ")
                }
                else {
                    failedOperations[id] = failedOperations[id]!!+1
                    Log.i(TAG, "failed operations for mapId:$id increased to 1, and == ${failedOperations[id]} ")
                }
            }
        }

        // The list is saved after both success and failure, so state and counts survive a restart.
        mapsSettingsStorage.saveMapObjectList(mapsLiveData.value!!)
    }
    /**
     * The map is added with state none before its tiles are saved, then switched to loading and
     * saved, so a restart finds it as unfinished work. It then downloads at once, and
     * runUnfinishedOperations picks up retries and other waiting maps.
     */
    fun  createRemoteMapAndStartLoading(name :String, tiles: ArrayList<GridTileInfo>, boundingPoints: BoundingPointsGeoR)  {

        val  mapInfo=createRemoteMap(name, boundingPoints)
        mapInfo.state = MapObjectLoadingState.none
        mapInfo.gridCount = tiles.size
        mapInfo.loadedCount=0
        addOrUpdateRemoteMap(mapInfo)

        gridItemsStorage.saveGridOnly( tiles, mapInfo.id)
        mapInfo.state = MapObjectLoadingState.loading
        addOrUpdateRemoteMap(mapInfo)

        mapsSettingsStorage.saveMapObjectList(mapsLiveData.value!!)

        mapsLiveData.notifyObservers()

        // Only a warning: the download below is still attempted and may fail into the retry logic.
        if(! networkChecker.isNetworkAvailable()) {
            showUiMessage("You are not connected to internet")
        }

        val  result = gridItemsStorage.loadGrid(mapInfo.id)

        postLoadingOperation(mapInfo.id, result)

        runUnfinishedOperations()

    }
    /**
     * Cancels the map's download before removing its entry and files, then restarts the queue so
     * other loading maps continue.
     */
    fun  removeMap( mapId:String)  {

        val removeIndex=mapsLiveData.value!!.indexOfFirst{ it.id == mapId}
        if(removeIndex == -1) return
        Log.i(TAG, "removeMap 1 ${Thread.currentThread().name} ${Thread.currentThread().id} ")
        gridItemsStorage.cancelForItem(mapId)
        Log.i(TAG, "removeMap 2 after cancelForItem mapsLiveData.size:${mapsLiveData.value!!.size} tid:${Thread.currentThread().id}")
        mapsLiveData.value!!.removeAt(removeIndex)

        Log.i(TAG, "removeMap 3 after remove from liveData mapsLiveData.size:${mapsLiveData.value!!.size} tid:${Thread.currentThread().id}")
        mapsSettingsStorage.saveMapObjectList(mapsLiveData.value!!)

        Log.i(TAG, "removeMap 4 after sett setMapObjectList tid:${Thread.currentThread().id}")
        mapsLiveData.notifyObservers()
        Log.i(TAG, "removeMap 5 after notifyObservers  tid:${Thread.currentThread().id}")
        gridItemsStorage.removeGridWithFiles(mapId)
        Log.i(TAG, "removeMap 6 after remove Grid files  tid:${Thread.currentThread().id}")

        runUnfinishedOperations()
    }

    /**
     * Cancels all grid loading, clears and saves the list, then deletes the cached tile images and
     * every .json file in the cache directory.
     */
    fun removeAllMaps(){

        gridItemsStorage.cancelForAny() // stop any TileGrid loading

        mapsLiveData.value!!.clear()
        mapsSettingsStorage.saveMapObjectList(mapsLiveData.value!!)

        gridItemsStorage.purgeDirectory(File("$savingDirPath/$imagesCacheDir"))

        // The `!!` throws if listFiles returns null, as it does when the path is not a readable
        // directory.
        val files = File("$savingDirPath").listFiles { file -> file.name.endsWith(".json"); }!!
        for (file in files) file.delete()

    }

    /**
     * Progress callback from the grid storage: value becomes loadedCount and the row index is
     * posted; unknown ids are logged and ignored.
     */
    fun updateOfflineItemById(mapId:String, value:Int){

        val itemInd = mapsLiveData.value!!.indexOfFirst { it.id == mapId  }
        if(itemInd==-1){
            Log.e(TAG, "cannot found item with id: $mapId")
            return
        }

        val item=mapsLiveData.value!![itemInd]
        // Maps with a gridCount of 0 are ignored here.
        if( item.gridCount==0 ) {
            return // no tiles to report progress for
        }

        item.loadedCount = value
        updatePosLiveData.postValue(itemInd)
    }

    /**
     * Posts to the main looper so this can be called from download threads.
     */
    private fun showUiMessage(msg:String){

        Handler(context.getMainLooper()).post{
            toastManager.showShortToast(msg)
        }
    }

}
