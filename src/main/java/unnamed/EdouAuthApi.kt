package unnamed

import android.content.Context
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * The address of an Edou API call: the code's own address, or the same path on the server that the "edou.server"
 * setting names (a base such as https://127.0.0.1:8443, where the stand-in in stubs/ listens). Every Edou client
 * (sign-in, commerce, learning batches, translation and correction) reads its address through here.
 */
fun edouUrl(url: String): String {
    val server = System.getProperty("edou.server")
    return if (server.isNullOrBlank()) url else url.replaceFirst("https://api.service.example", server.trimEnd('/'))
}

/**
 * Sends one call of the account API (auth_send_code, auth_login, auth_logout) under the edou API
 * path, with the client headers of LocaleStrings. A payload is sent as a JSON POST, and an access
 * token as the bearer; with neither the call is a GET. Returns the parsed body of a 200 response;
 * any other status raises IOException.
 */
fun requestEdouApi(
    context: Context,
    path: String,
    payload: JSONObject? = null,
    accessToken: String? = null,
): JSONObject {
    val connection = URL(edouUrl("https://api.service.example/edou/android/$path")).openConnection() as HttpURLConnection
    try {
        LocaleStrings.applyApiHeaders(context, connection)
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
