// Stand-in for the app's servers: its REST API (RestClientV1), its file server (FileClientV1), the
// realtime-database node read in ArzEPakApp and the search service (Search.kt, over HTTPS), replaced
// for tests and the run example by in-process servers on 127.0.0.1 (JDK HttpServer, HttpsServer +
// Gson). Tests: Backend.start().useForApp(), then read or change its state through the methods below;
// a person: run main and read the log (one-time codes are printed there).
package backend

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class Part(val filename: String?, val type: String?, val bytes: ByteArray)

class Req(ex: HttpExchange) {
    val method: String = ex.requestMethod.uppercase()
    val path: String = ex.requestURI.path
    val query = pairs(ex.requestURI.rawQuery)
    val auth: String? = ex.requestHeaders.getFirst("Authorization")
    val token: String? get() = auth?.trim()?.takeIf { it.startsWith("bearer ", true) }?.substring(7)?.trim()
    private val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
    val body: ByteArray = ex.requestBody.use { it.readBytes() }
    var groups: List<String> = emptyList()

    val form by lazy { if (type.startsWith("application/x-www-form-urlencoded")) pairs(String(body, Charsets.UTF_8)) else emptyMap() }
    val json: JsonObject by lazy { runCatching { com.google.gson.JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject }.getOrNull() ?: JsonObject() }
    /** multipart/form-data parts by name (bytes kept 1:1 through ISO-8859-1). */
    val parts: Map<String, Part> by lazy {
        val boundary = Regex("boundary=\"?([^\";]+)").find(type)?.groupValues?.get(1) ?: return@lazy emptyMap<String, Part>()
        String(body, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { chunk ->
            val end = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val head = chunk.substring(0, end)
            val name = Regex("(?<![a-z])name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to Part(Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1),
                Regex("(?i)content-type:\\s*([^\\s;]+)").find(head)?.groupValues?.get(1),
                chunk.substring(end + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }

    fun param(k: String): String? = form[k] ?: query[k]
}

/** The pairs of a URL-encoded query string (a=1&b=x%20y). */
fun pairs(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
    val (k, v) = (it.split('=', limit = 2) + "").take(2).map { p -> URLDecoder.decode(p, "UTF-8") }
    k to v
}

class Backend private constructor(seedText: String, port: Int, searchPort: Int) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val tls: HttpsServer = HttpsServer.create(InetSocketAddress("127.0.0.1", searchPort), 0)
    val port: Int = server.address.port
    /** REST base, e.g. http://127.0.0.1:PORT/api/ (system property arzepak.api.url). */
    val apiUrl = "http://127.0.0.1:${this.port}/api/"
    /** File server base, e.g. http://127.0.0.1:PORT/files/api/ (arzepak.files.url). */
    val filesUrl = "http://127.0.0.1:${this.port}/files/api/"
    /** Realtime-database root; a node is read at <databaseUrl>/<path>.json (arzepak.database.url). */
    val databaseUrl = "http://127.0.0.1:${this.port}/db"
    /** The search service's host as the client takes it (it adds https://), e.g. 127.0.0.1:PORT (arzepak.search.host). */
    val searchHost = "127.0.0.1:${tls.address.port}"
    /** The whole state, for reads the helpers below don't cover (synchronized on it). */
    val store = Store(seedText, "http://127.0.0.1:${this.port}/files/media/")
    private val api = Api(store) { log(it) }
    private val search = Search(store)
    private val requests = mutableListOf<String>()
    private val executor: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
    /** While true every request is answered 503, as a server that is down. */
    @Volatile var down = false

    init {
        server.createContext("/") { serve(it, api::handle) }
        tls.httpsConfigurator = HttpsConfigurator(tlsContext())
        tls.createContext("/1/") { serve(it, search::handle) }
        for (s in listOf(server, tls)) { s.executor = executor; s.start() }
        log("serving $apiUrl, $filesUrl, $databaseUrl, search at https://$searchHost/1/indexes/")
    }

    private fun serve(ex: HttpExchange, handle: (Req) -> Reply) {
        var line = "${ex.requestMethod} ${ex.requestURI}"
        val reply = try {
            val r = Req(ex)
            synchronized(store) {
                requests += "${r.method} ${r.path}"
                if (down) envelope(503, false, null, "Service unavailable.", listOf(obj("message" to "Service unavailable."))) else handle(r)
            }
        } catch (e: ApiError) {
            envelope(e.code, false, null, e.message!!, listOf(obj("field" to e.field, "message" to e.message)))
        } catch (e: Exception) {
            line += " ($e)"
            envelope(500, false, null, "Server error: $e", listOf(obj("message" to e.toString())))
        }
        ex.responseHeaders.set("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
        log("$line -> ${reply.code}")
    }

    fun stop() { server.stop(0); tls.stop(0); executor.shutdownNow() }

    /** Points the app at these servers: sets arzepak.api.url, .files.url, .database.url and .search.host. */
    fun useForApp(): Backend = apply {
        System.setProperty("arzepak.api.url", apiUrl)
        System.setProperty("arzepak.files.url", filesUrl)
        System.setProperty("arzepak.database.url", databaseUrl)
        System.setProperty("arzepak.search.host", searchHost)
    }

    private fun <T> locked(f: Store.() -> T): T = synchronized(store) { store.f() }

    /** The last one-time code issued for a cell number (as the app sent it, e.g. "3001234567"). */
    fun lastCode(cellNo: String): String? = locked { issuedCodes[cellNo] }
    /** Users as the app reads them (no passwords, no tokens). */
    fun users(): List<JsonObject> = locked { accounts.map { it.user.deepCopy() } }
    fun user(email: String): JsonObject? = locked { byEmail(email)?.user?.deepCopy() }
    /** Listings in the Property shape, newest first (hidden ones included). */
    fun listings(): List<JsonObject> = locked { listings.map { it.deepCopy() } }
    fun listing(uuid: String): JsonObject? = locked { listing(uuid)?.deepCopy() }
    /** A user's favourites by listing uuid: true while favourite, false once removed. */
    fun favourites(userUuid: String): Map<String, Boolean> = locked { favourites[userUuid].orEmpty().mapValues { it.value.isFav } }
    fun contactMessages(): List<JsonObject> = locked { contactMessages.map { it.deepCopy() } }
    fun passwordResets(): List<String> = locked { passwordResets.toList() }
    /** Every request so far as "METHOD /path" (no query), e.g. "GET /api/countries". */
    fun requests(): List<String> = locked { requests.toList() }
    /** How many requests had this path, e.g. hits("/api/cities"). */
    fun hits(path: String): Int = locked { requests.count { it.substringAfter(' ') == path } }
    /** How many listings one user may hold (properties/check-limit and adding check it). */
    var listingLimit: Int
        get() = locked { listingLimit }
        set(v) = locked { listingLimit = v }
    /** Sets a table version (DataPackVersion keys, e.g. "cities", "ammenities"). */
    fun setVersion(pack: String, version: Int) = locked { versions.addProperty(if (pack == "amenities") "ammenities" else pack, version) }
    /** Sets the realtime-database node at a path, e.g. "forceUpdateConfig/android" (a Map, a JsonElement), or removes it (null). */
    fun setNode(path: String, value: Any?) = locked { setNode(path, value?.let { tree(it) }) }

    companion object {
        fun log(msg: String) = println("[backend] $msg")

        /**
         * The search server's key and self-signed certificate for 127.0.0.1 and localhost, in
         * stubs/backend/search-tls.p12 (on the class path too); made once with: keytool -genkeypair
         * -alias search -keyalg RSA -keysize 2048 -startdate 2000/01/01 -validity 50000 -dname CN=127.0.0.1
         * -ext SAN=ip:127.0.0.1,dns:localhost -storetype PKCS12 -keystore search-tls.p12 -storepass arzepak
         * -keypass arzepak. A client JVM trusts it with -Djavax.net.ssl.trustStore=<that file>
         * -Djavax.net.ssl.trustStorePassword=arzepak -Djavax.net.ssl.trustStoreType=PKCS12.
         */
        fun tlsContext(): SSLContext {
            val pw = "arzepak".toCharArray()
            val ks = KeyStore.getInstance("PKCS12")
            (Backend::class.java.getResourceAsStream("/search-tls.p12") ?: File("stubs/backend/search-tls.p12").inputStream()).use { ks.load(it, pw) }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, pw) }
            return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        }

        /** Starts on 127.0.0.1 (free ports unless given) with the seed from [seedPath], the class path or stubs/backend/. */
        @JvmStatic @JvmOverloads
        fun start(port: Int = 0, seedPath: String? = null, searchPort: Int = 0): Backend = Backend(
            seedPath?.let { File(it).readText() }
                ?: Backend::class.java.getResource("/seed.json")?.readText()
                ?: File("stubs/backend/seed.json").takeIf { it.exists() }?.readText()
                ?: error("seed.json not found: give its path, or put stubs/backend on the class path"), port, searchPort)

        /** Runs the stand-in alone: args [port (default 8080)] [seed path] [search port (default 8443)]. */
        @JvmStatic
        fun main(args: Array<String>) {
            val b = start(args.getOrNull(0)?.toInt() ?: 8080, args.getOrNull(1)?.ifEmpty { null }, args.getOrNull(2)?.toInt() ?: 8443)
            log("run the app with -Darzepak.api.url=${b.apiUrl} -Darzepak.files.url=${b.filesUrl} -Darzepak.database.url=${b.databaseUrl}" +
                " -Darzepak.search.host=${b.searchHost} -Djavax.net.ssl.trustStore=stubs/backend/search-tls.p12" +
                " -Djavax.net.ssl.trustStorePassword=arzepak -Djavax.net.ssl.trustStoreType=PKCS12")
            Thread.currentThread().join()
        }
    }
}
