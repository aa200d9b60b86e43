package com.torberix.navi.domain.maps

import android.content.Context
import android.os.AsyncTask

import java.lang.ref.WeakReference

import okhttp3.OkHttpClient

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
     * The cast throws ClassCastException if any parameter is not a String; the forwarded overload
     * currently throws NotImplementedError.
     */
    override fun doInBackground(vararg params: Any?) {
        this.doInBackground(*(params as Array<out String>))
    }

    /**
     * Exceptions are logged and swallowed, so a failed download leaves no error for the caller.
     */
    private fun downloadImageToCache(sUrl: String, cacheFilePath: String) {

        val client = OkHttpClient()
        client.dispatcher.maxRequests = 1
        try {
            val input = java.net.URL(sUrl).openStream()
            val output = java.io.FileOutputStream(java.io.File(cacheFilePath))
            input?.close()
            output.flush()
            output?.close()
        } catch (e: Exception) {
            android.util.Log.d(TAG, e.toString())
            e.printStackTrace()
        }
    }

    protected fun doInBackground(vararg params: String) {
        TODO("Not yet implemented")
    }
}
