// Stand-in for the app's servers, replaced for tests and the run example: the REST API
// (network/AccountServicesV1 and ConfigServicesV1 under /api/), the file server (FileServicesV1
// under /files/api/, stored bytes under /files/media/<id>) and the realtime-database node
// (/db/<path>.json). Every answer is the ApiResponse envelope {status, data, message, errors}
// computed from the Store; errors are non-2xx: 400 invalid field, 401 missing or wrong token or
// credentials, 403 another user's listing or media (or the listing limit), 404 unknown item.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLConnection
import java.util.Random

class Reply(val code: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")

fun envelope(code: Int, status: Boolean, data: Any?, message: String, errors: Any? = null) =
    Reply(code, gson.toJson(obj("status" to status, "data" to data, "message" to message, "errors" to errors)).toByteArray())

fun ok(data: Any? = null, message: String = "OK") = envelope(200, true, data, message)

class Api(private val s: Store, private val log: (String) -> Unit) {
    private val routes = mutableListOf<Triple<String, Regex, (Req) -> Reply>>()
    private val random = Random()

    private fun on(method: String, path: String, h: (Req) -> Reply) { routes += Triple(method, Regex(path), h) }

    fun handle(r: Req): Reply {
        for ((m, re, h) in routes) {
            val g = re.matchEntire(r.path) ?: continue
            if (m != r.method) continue
            r.groups = g.groupValues.drop(1)
            return h(r)
        }
        fail(404, "Not found: ${r.method} ${r.path}")
    }

    /** The account of "bearer <token>" (the file server also takes the bare token the app sends it). */
    private fun auth(r: Req, bare: Boolean = false): Account {
        val h = r.auth?.trim().orEmpty()
        val t = if (h.startsWith("bearer ", true)) h.substring(7).trim() else if (bare) h else ""
        return s.tokens[t] ?: fail(401, if (h.isEmpty()) "Unauthenticated." else "Invalid token.", "Authorization")
    }

    private fun need(r: Req, k: String) = r.param(k)?.trim()?.takeIf { it.isNotEmpty() } ?: bad(k, "The $k field is required.")
    private fun email(v: String?, k: String = "email") =
        v?.trim()?.takeIf { Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it) } ?: bad(k, "The $k must be a valid email address.")
    private fun cell(v: String?) =
        v?.replace(" ", "")?.takeIf { Regex("\\+?[0-9]{10,13}").matches(it) } ?: bad("cell_no", "The cell number is invalid.")

    private fun page(list: List<JsonObject>, p: String?, per: Int = 10): Reply {
        val page = p?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return ok(obj("data" to list.drop((page - 1) * per).take(per), "page" to page,
            "lastPage" to maxOf(1, (list.size + per - 1) / per), "perPage" to per, "total" to list.size))
    }

    private fun bySlug(l: List<JsonObject>, r: Req) = l.find { it.str("slug") == r.groups[0] || it.str("uuid") == r.groups[0] }

    private fun List<JsonObject>.matching(q: String, vararg paths: String) =
        filter { o -> q.isEmpty() || paths.any { o.at(it)?.takeIf { e -> e.isJsonPrimitive }?.asString?.contains(q, true) == true } }

    init {
        // Config packs (ConfigServicesV1)
        on("GET", "/api/tabel_versions") { ok(s.versions) }
        on("GET", "/api/countries") { ok(s.countries) }
        on("GET", "/api/cities") { r -> ok(s.cities.objs().matching(r.query["keyword"].orEmpty().trim(), "name")) }
        on("GET", "/api/amenities") { ok(s.amenities) }
        on("GET", "/api/units") { ok(s.units) }
        on("GET", "/api/property/types") { ok(s.propertyTypes) }

        // Accounts
        on("POST", "/api/register") { r ->
            val b = r.json
            val e = email(b.str("email"))
            if (s.byEmail(e) != null) bad("email", "The email is taken.")
            val pw = b.str("password").orEmpty()
            if (pw.length < 6) bad("password", "The password needs 6 characters or more.")
            if (pw != b.str("password_confirmation")) bad("password_confirmation", "The passwords do not match.")
            ok(s.session(s.newAccount(b, pw, null, b.str("login_source")?.ifBlank { null } ?: "web")), "Registered.")
        }
        on("POST", "/api/check-email") { r ->
            if (s.byEmail(email(r.param("email"))) != null) bad("email", "The email is taken.")
            ok(null, "The email is free.")
        }
        on("POST", "/api/login") { r ->
            val a = s.byEmail(r.param("email"))
            if (a?.password == null || a.password != r.param("password")) fail(401, "Wrong email or password.", "email")
            ok(s.session(a), "Logged in.")
        }
        on("POST", "/api/sociallogin") { r ->
            val source = need(r, "login_source")
            val key = source + ":" + need(r, "social_token")
            val a = s.accounts.find { it.social == key }
                ?: s.newAccount(obj("username" to "$source-user-${s.accounts.size + 1}"), null, key, source)
            ok(s.session(a), "Logged in.")
        }
        on("POST", "/api/resetpassword") { r ->
            val a = s.byEmail(email(r.param("email"))) ?: fail(404, "No user has this email.", "email")
            s.passwordResets += a.user.str("email")!!
            ok(null, "A reset link has been sent.")
        }
        on("POST", "/api/changepassword") { r ->
            val a = auth(r)
            if (a.password == null || a.password != r.param("old_pass")) bad("old_pass", "The old password is wrong.")
            val n = r.param("new_pass").orEmpty()
            if (n.length < 6) bad("new_pass", "The new password needs 6 characters or more.")
            if (n != r.param("new_pass_conf")) bad("new_pass_conf", "The new passwords do not match.")
            a.password = n
            ok(null, "Password changed.")
        }
        // One-time codes: for a signed-in user, or for a guest (no valid token: the registration
        // wizard asks and verifies before its account exists).
        on("POST", "/api/issueAccessCode") { r ->
            val a = s.tokens[r.token]
            val c = cell(r.param("cell_no"))
            val code = String.format("%04d", random.nextInt(10000))
            s.pendingCodes["${a?.uuid}:$c"] = code
            s.issuedCodes[c] = code
            log("one-time code for $c (user ${a?.user?.str("email") ?: a?.uuid ?: "guest"}, network ${r.param("network")}): $code")
            ok(null, "A code has been sent to $c.")
        }
        on("POST", "/api/verifyAccessCode") { r ->
            val a = s.tokens[r.token]
            val c = cell(r.param("cell_no"))
            val code = s.pendingCodes["${a?.uuid}:$c"]
            if (code == null || code != r.param("otp")) bad("otp", "The code is wrong.")
            s.pendingCodes.remove("${a?.uuid}:$c")
            if (a == null) return@on ok(null, "Number verified.")
            a.user.addProperty("cell_no", c)
            a.user.addProperty("is_cell_no_verified", 1)
            a.user.addProperty("updated_at", now())
            ok(s.session(a, r.token), "Number verified.")
        }
        on("PUT", "/api/update_user") { r ->
            val a = auth(r)
            for (k in listOf("first_name", "middle_name", "last_name", "phone_no", "cell_no")) r.json.str(k)?.let { a.user.addProperty(k, it) }
            a.user.addProperty("updated_at", now())
            ok(s.session(a, r.token), "Profile updated.")
        }

        // Listings
        on("POST", "/api/admin/property") { r ->
            val a = auth(r)
            if (s.owned(a).size >= s.listingLimit) fail(403, "You have reached the limit of ${s.listingLimit} properties.")
            val l = s.listing(r.json, s.contact(a), uid())
            s.listings.add(0, l)
            ok(l, "Property added.")
        }
        on("PUT", "/api/admin/property") { r ->
            val a = auth(r)
            val old = s.mine(a, r.json.str("uuid"))
            val l = s.listing(r.json, s.contact(a), old.str("uuid")!!, old)
            s.listings[s.listings.indexOf(old)] = l
            ok(l, "Property updated.")
        }
        on("DELETE", "/api/admin/property") { r ->
            s.listings.remove(s.mine(auth(r), r.query["uuid"]))
            ok(null, "Property deleted.")
        }
        on("POST", "/api/admin/property/hide_unhide") { r ->
            val l = s.mine(auth(r), r.param("uuid"))
            val h = r.param("is_hidden")?.trim()?.toIntOrNull()?.takeIf { it == 0 || it == 1 } ?: bad("is_hidden", "is_hidden must be 0 or 1.")
            l.addProperty("is_hidden", h)
            l.addProperty("updated_at", now())
            ok(l, if (h == 1) "Property hidden." else "Property shown.")
        }
        on("GET", "/api/properties/check-limit") { r ->
            val n = s.owned(auth(r)).size
            val free = n < s.listingLimit
            ok(obj("status" to free, "count" to n, "limit" to s.listingLimit),
                if (free) "You can add ${s.listingLimit - n} more properties." else "You have reached the limit of ${s.listingLimit} properties.")
        }
        on("GET", "/api/properties/getMinMaxValues") {
            val v = s.visible()
            fun range(k: String) = v.mapNotNull { it.num(k) }.let { (it.minOrNull() ?: 0.0) to (it.maxOrNull() ?: 0.0) }
            val (p0, p1) = range("price")
            val (a0, a1) = range("land_area")
            ok(obj("min_price" to whole(p0), "max_price" to whole(p1), "min_area" to whole(a0), "max_area" to whole(a1)))
        }
        on("GET", "/api/property/getPropertiesByUser/([^/]+)") { r ->
            page(s.listings.filter { it.at("contact_user.uuid")?.asString == r.groups[0] }, r.query["page"])
        }
        on("GET", "/api/property/getPropertiesByPropertyType/([^/]+)") { r ->
            val t = r.groups[0]
            val purpose = s.purpose(r.query["purpose"])
            ok(s.visible().filter { l ->
                (l.str("property_type_id") == t || listOf("slug", "name").any { l.at("property_type.$it")?.asString.equals(t, true) }) &&
                    (r.query["featured"] != "1" || l.str("boost_type") == "featured") && (purpose == null || l.str("purpose") == purpose)
            })
        }
        on("GET", "/api/property/([^/]+)") { r -> ok(bySlug(s.listings, r) ?: fail(404, "Property not found.")) }
        on("GET", "/api/discover") { r ->
            val n = r.query["count"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
            val q = r.query["search"].orEmpty().trim()
            val props = s.visible().matching(q, "title", "location_name", "city.name", "property_type.name", "property_sub_type.name")
            val projects = s.projects.matching(q, "title", "location_name", "city.name", "developer.name")
            val agencies = s.agencies.filter { a ->
                q.isEmpty() || a.matching(q) || a.getAsJsonArray("cities")?.objs()?.any { it.str("name")!!.contains(q, true) } == true
            }
            ok(obj("properties" to props.take(n),
                "topProperties" to props.filter { it.int("is_verified") == 1 || it.str("boost_type") == "featured" }
                    .sortedByDescending { it.num("price") }.take(n),
                "projects" to projects.take(n), "popularProjects" to projects.filter { it.int("is_verified") == 1 }.take(n),
                "agencies" to agencies.take(n)))
        }

        // Favourites
        on("POST", "/api/property/favourites") { r ->
            val a = auth(r)
            val id = need(r, "property_id")
            s.listing(id) ?: fail(404, "Property not found.", "property_id")
            s.favs(a)[id] = Fav(true, seconds())
            ok(null, "Added to favourites.")
        }
        on("DELETE", "/api/property/favourites/([^/]+)") { r ->
            s.favs(auth(r))[r.groups[0]] = Fav(false, seconds())
            ok(null, "Removed from favourites.")
        }
        on("GET", "/api/properties/favourites") { r ->
            ok(s.favs(auth(r)).filterValues { it.isFav }.keys.mapNotNull { s.listing(it)?.deepCopy()?.apply { addProperty("is_fav", true) } })
        }
        on("POST", "/api/properties/userFavoritesSync") { r ->
            // Merge: per listing the later fav_at wins; the answer holds the merged set and the server time (seconds).
            val a = auth(r)
            val f = s.favs(a)
            for (e in r.json.getAsJsonArray("favorites") ?: JsonArray()) {
                val o = e.asJsonObject
                val id = o.str("uuid") ?: continue
                if (s.listing(id) == null) continue
                val at = o.num("fav_at")?.toLong() ?: 0L
                if ((f[id]?.favAt ?: Long.MIN_VALUE) < at) f[id] = Fav(o.get("is_fav")?.asBoolean ?: true, at)
            }
            ok(obj("all_favorites_prop" to f.filterKeys { s.listing(it) != null }.map { (id, v) ->
                obj("uuid" to id, "is_fav" to v.isFav, "fav_at" to v.favAt, "userId" to a.uuid)
            }, "server_time" to seconds()), "Synchronised.")
        }

        // Agencies, projects, ads, maps, contact
        on("GET", "/api/agencies") { r -> page(s.agencies, r.query["page"]) }
        on("GET", "/api/agency/([^/]+)") { r -> ok(bySlug(s.agencies, r) ?: fail(404, "Agency not found.")) }
        on("GET", "/api/project/([^/]+)") { r -> ok(bySlug(s.projects, r) ?: fail(404, "Project not found.")) }
        on("GET", "/api/ads") { ok(s.ads) }
        on("GET", "/api/maps") { ok(s.maps) }
        on("POST", "/api/contact_us") { r ->
            s.contactMessages += obj("name" to need(r, "name"), "email" to email(r.param("email")), "message" to need(r, "message"), "created_at" to now())
            ok(null, "Thank you, we will reply soon.")
        }

        // File server
        on("POST", "/files/api/mediaUpload") { r ->
            val a = auth(r, bare = true)
            ok(s.mediaFile(store(r, "media_file", a)), "File uploaded.")
        }
        on("POST", "/files/api/secureMediaUpload") { r ->
            val a = auth(r, bare = true)
            val m = store(r, "file", a)
            val mini = store(r, "fileMini", a)
            a.user.add("profile_image", s.attachment(m, mini))
            ok(s.mediaFile(m, mini), "File uploaded.")
        }
        on("DELETE", "/files/api/remove_media") { r ->
            val a = auth(r, bare = true)
            val m = s.media[r.query["media_id"]] ?: fail(404, "Media not found.", "media_id")
            if (m.owner != a.uuid) fail(403, "Another user's media.", "media_id")
            s.media.remove(m.id)
            ok(null, "Media removed.")
        }
        on("GET", "/files/media/([^/]+)") { r -> s.media[r.groups[0]]?.let { Reply(200, it.bytes, it.type) } ?: fail(404, "Media not found.") }

        // Realtime database: JSON of the node, "null" where there is none
        on("GET", "/db/(.*)\\.json") { r -> Reply(200, (s.node(r.groups[0])?.let { gson.toJson(it) } ?: "null").toByteArray()) }
        on("PUT", "/db/(.*)\\.json") { r ->
            s.setNode(r.groups[0], JsonParser.parseString(String(r.body, Charsets.UTF_8)))
            Reply(200, r.body)
        }
    }

    private fun store(r: Req, part: String, a: Account): Media {
        val p = r.parts[part]?.takeIf { it.bytes.isNotEmpty() } ?: bad(part, "The $part file is required.")
        val name = p.filename?.ifBlank { null } ?: "$part.bin"
        val type = p.type ?: URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
        return Media(uid(), p.bytes, type, name, a.uuid).also { s.media[it.id] = it }
    }

    private fun JsonObject.matching(q: String) = listOf(this).matching(q, "agency_name", "address", "description").isNotEmpty()
}
