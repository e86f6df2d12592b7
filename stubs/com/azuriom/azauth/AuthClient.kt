// Stand-in for the Azuriom client (served by no registry here): JSON POSTs to the site's /api/auth calls.
package com.azuriom.azauth

import com.azuriom.azauth.exception.AuthException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class User(val username: String, val accessToken: String, val uuid: UUID)

class AuthClient(private val url: String) {
    private val client = HttpClient.newHttpClient()

    /** Asks codeSupplier for a code only when the site asks for a second factor. */
    fun login(username: String, password: String, codeSupplier: () -> String?): User {
        val credentials = buildJsonObject {
            put("email", username)
            put("password", password)
        }
        val response = post("authenticate", credentials)
        if (response["reason"]?.jsonPrimitive?.content != "2fa") return user(response)
        val code = codeSupplier()
        if (code.isNullOrBlank()) throw AuthException("REQUIRE_2FA: the site asks for a second factor code")
        return user(post("authenticate", JsonObject(credentials + ("code" to JsonPrimitive(code)))))
    }

    fun verify(accessToken: String) = user(post("verify", buildJsonObject { put("access_token", accessToken) }))

    fun logout(accessToken: String) {
        post("logout", buildJsonObject { put("access_token", accessToken) })
    }

    private fun post(action: String, body: JsonObject): JsonObject {
        val request = HttpRequest.newBuilder(URI("$url/api/auth/$action"))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
            .build()
        val response = client.send(request, HttpResponse.BodyHandlers.ofString())
        val json = Json.parseToJsonElement(response.body()).jsonObject
        if (json["status"]?.jsonPrimitive?.content == "error") throw AuthException(json["reason"]?.jsonPrimitive?.content ?: "error")
        return json
    }

    private fun user(json: JsonObject): User {
        fun field(name: String) = json.getValue(name).jsonPrimitive.content
        return User(field("username"), field("access_token"), UUID.fromString(field("uuid")))
    }
}
