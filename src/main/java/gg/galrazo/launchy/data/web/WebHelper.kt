/*
 * Sends blocking GET requests through one shared HttpClient that follows redirects, returning the
 * response as the given body handler decodes it.
 */
package gg.galrazo.launchy.data.web

import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

object WebHelper {
    private val client: HttpClient = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build()

    fun <T> request(url: String, bodyHandler: HttpResponse.BodyHandler<T>): HttpResponse<T> =
        client.send(HttpRequest.newBuilder(URI.create(url)).GET().build(), bodyHandler)
}
