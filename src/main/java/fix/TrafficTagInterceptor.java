/*
 * Tags network traffic on the calling thread with that thread's id, then forwards the request
 * unchanged.
 */
package fix;

import android.net.TrafficStats;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

class TrafficTagInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Narrowing the long id to int keeps only its low 32 bits.
        TrafficStats.setThreadStatsTag( (int) Thread.currentThread().getId() );
        return chain.proceed(chain.request());
    }
}
