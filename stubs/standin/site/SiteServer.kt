// Stand-in for the server's web site (its sign-in service and the launcher's files) on localhost:25580.
// It serves the files under stubs/site/www, lists each folder of www/files as a JSON list of its files with
// their sha1, and signs players in against stubs/site/accounts.json, keeping tokens while it runs.
package standin.site

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Path
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.io.path.fileSize
import kotlin.io.path.isDirectory
import kotlin.io.path.isRegularFile
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name
import kotlin.io.path.readBytes
import kotlin.io.path.readText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

fun main() {
    SiteServer.start()
    println("Stand-in site on ${SiteServer.URL}")
}

object SiteServer {
    const val URL = "http://localhost:25580"
    private val root = Path.of("stubs/site")
    private val www = root.resolve("www").toAbsolutePath()
    private val accounts = Json.parseToJsonElement(root.resolve("accounts.json").readText()).jsonArray.map { it.jsonObject }
    private val tokens = ConcurrentHashMap<String, JsonObject>()

    fun start(): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 25580), 0).apply {
        createContext("/") { exchange -> exchange.use { respond(it) } }
        start()
    }

    private fun respond(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val file = www.resolve(path.drop(1)).normalize()
        val list = www.resolve(path.drop(1).removeSuffix(".json")).normalize()
        var status = 200
        val body = when {
            !file.startsWith(www) -> null
            path.startsWith("/api/auth/") -> {
                val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                auth(path.removePrefix("/api/auth/"), request).also {
                    if (it["status"]?.jsonPrimitive?.content == "error") status = 422
                }.toString().toByteArray()
            }
            path.startsWith("/files/") && list.isDirectory() -> list(list, path.removeSuffix(".json")).toString().toByteArray()
            file.isRegularFile() -> file.readBytes()
            else -> null
        } ?: "Not found".toByteArray().also { status = 404 }
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** The files of dir, as the launcher's updater reads them. */
    private fun list(dir: Path, urlPath: String): JsonArray = buildJsonArray {
        dir.listDirectoryEntries().sorted().forEach { file ->
            add(buildJsonObject {
                put("path", file.name)
                put("downloadURL", "$URL$urlPath/${file.name}")
                put("sha1", MessageDigest.getInstance("SHA-1").digest(file.readBytes()).joinToString("") { "%02x".format(it) })
                put("size", file.fileSize())
            })
        }
    }

    private fun auth(action: String, request: JsonObject): JsonObject {
        fun JsonObject.field(name: String) = this[name]?.jsonPrimitive?.content.orEmpty()
        fun error(reason: String) = buildJsonObject { put("status", "error"); put("reason", reason) }
        fun user(account: JsonObject, token: String) = buildJsonObject {
            put("username", account.field("username"))
            put("uuid", account.field("uuid"))
            put("access_token", token)
        }
        val token = request.field("access_token")
        return when (action) {
            "authenticate" -> {
                val account = accounts.firstOrNull {
                    it.field("username") == request.field("email") && it.field("password") == request.field("password")
                } ?: return error("invalid_credentials")
                val code = account.field("code")
                when {
                    code.isNotEmpty() && request.field("code").isEmpty() -> buildJsonObject { put("status", "pending"); put("reason", "2fa") }
                    code.isNotEmpty() && request.field("code") != code -> error("invalid_2fa_code")
                    else -> UUID.randomUUID().toString().let { tokens[it] = account; user(account, it) }
                }
            }
            "verify" -> tokens[token]?.let { user(it, token) } ?: error("invalid_token")
            "logout" -> buildJsonObject { put("status", "success") }.also { tokens.remove(token) }
            else -> error("unknown_action")
        }
    }
}
