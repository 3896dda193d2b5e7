/*
 * Reports whether the device has an active network carried over Wi-Fi, cellular or Ethernet. On
 * Android 6.0 and later it reads the network capabilities; on older versions it uses the
 * deprecated NetworkInfo type. It checks only the transport, not whether traffic actually reaches
 * the internet.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_ETHERNET
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Build

object NetworkUtils {
    fun isOnline(context: Context): Boolean {
        //проверка наличия интернета
        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork and getNetworkCapabilities need API 23, so older devices take the else
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A missing network or missing capabilities returns false instead of throwing.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false
            return when {
                capabilities.hasTransport(TRANSPORT_WIFI) -> true
                capabilities.hasTransport(TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            @Suppress("DEPRECATION") val networkInfo =
                connectivityManager.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION")
            return when (networkInfo.type) {
                // Other types, such as Bluetooth or VPN, fall through to false.
                TYPE_WIFI -> true
                TYPE_MOBILE -> true
                TYPE_ETHERNET -> true
                else -> false
            }
        }
    }
}
