package com.torberix.navi.domain.maps

import android.content.Context
import android.os.AsyncTask

import java.lang.ref.WeakReference

/**
 * All three generic types are Any?, so callers can pass any argument array; doInBackground casts
 * it to String.
 */
class TileLoadAsyncTask : AsyncTask<Any?, Any?, Any?> {
    //todo: Проверить, как работает

    private var mContext: WeakReference<Context>

    private val TAG = "TileLoadAsyncTask"

    constructor(context:Context){
        mContext = WeakReference(context)
    }

    /**
     * The runtime array holds Objects, so each parameter is cast to String on its own; a parameter
     * that is not a String throws ClassCastException.
     */
    override fun doInBackground(vararg params: Any?) {
        this.doInBackground(*Array(params.size) { params[it] as String })
    }

    /**
     * Exceptions are logged and swallowed, so a failed download leaves no error for the caller.
     */
    private fun downloadImageToCache(sUrl: String, cacheFilePath: String) {

        try {
            java.net.URL(sUrl).openStream().use { input ->
                java.io.FileOutputStream(java.io.File(cacheFilePath)).use { output ->
                    input.copyTo(output)
                    output.flush()
                }
            }
        } catch (e: Exception) {
            android.util.Log.d(TAG, e.toString())
            e.printStackTrace()
        }
    }

    /**
     * params: the tile's URL and the cache file path to write it to.
     */
    protected fun doInBackground(vararg params: String) {
        downloadImageToCache(params[0], params[1])
    }
}
