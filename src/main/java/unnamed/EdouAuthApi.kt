package unnamed

import android.content.Context
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Sends one call of the account API (auth_send_code, auth_login, auth_logout) under the edou API
 * path, with the client headers of EdouLocale. A payload is sent as a JSON POST, and an access
 * token as the bearer; with neither the call is a GET. Returns the parsed body of a 200 response;
 * any other status raises IOException.
 */
fun requestEdouApi(
    context: Context,
    path: String,
    payload: JSONObject? = null,
    accessToken: String? = null,
): JSONObject {
    val connection = URL("https://api.service.example/edou/android/$path").openConnection() as HttpURLConnection
    try {
        EdouLocale.applyApiHeaders(context, connection)
        connection.requestMethod = if (payload == null && accessToken == null) "GET" else "POST"
        connection.connectTimeout = 8000
        connection.readTimeout = 25000
        connection.instanceFollowRedirects = false
        if (accessToken != null) {
            connection.setRequestProperty("Authorization", "Bearer $accessToken")
        }
        if (payload != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(payload.toString().toByteArray(Charsets.UTF_8)) }
        }
        if (connection.responseCode != 200) {
            throw IOException("HTTP " + connection.responseCode)
        }
        val text = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        return JSONObject(text)
    } finally {
        connection.disconnect()
    }
}
