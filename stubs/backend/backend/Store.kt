// Stand-in for the data behind the app's servers (REST API, file server, realtime-database node),
// replaced for tests and the run example: loaded from seed.json, then changed only through the API.
// Listings, projects and agencies are kept in the JSON shape the app's models read
// (model/propertiesListing/Property.kt, model/project/Project.kt, model/agency/Agency.kt), so a
// search stand-in can filter them as they are (e.g. at("city.name")).
// seed.json: config packs as served (amenity slug/label/icon and sub-type slug/parent_id are
// derived; a unit's "sqft" is its square-feet multiple from utils/Parser.kt); "media" maps ids to
// the colours of generated images; "{media}" becomes the media URL; agencies and projects name
// media, amenities, cities and agents (contact_user) by id; listings are add-property requests
// built as the API builds them, "owner" being an agency agent's uuid. Users start empty.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO

val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** An answer with an HTTP error code, sent as the envelope with [message] and one error. */
class ApiError(val code: Int, message: String, val field: String? = null) : Exception(message)

fun fail(code: Int, message: String, field: String? = null): Nothing = throw ApiError(code, message, field)
fun bad(field: String, message: String): Nothing = fail(400, message, field)

fun tree(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is Collection<*> -> JsonArray().apply { v.forEach { add(tree(it)) } }
    else -> gson.toJsonTree(v)
}

fun obj(vararg p: Pair<String, Any?>) = JsonObject().apply { for ((k, v) in p) if (v != null) add(k, tree(v)) }
fun JsonArray.objs(): List<JsonObject> = map { it.asJsonObject }
fun JsonObject.str(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString
fun JsonObject.num(k: String): Double? = get(k)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asDouble }.getOrNull() }
fun JsonObject.int(k: String): Int? = num(k)?.toInt()

/** The value at a dotted path, e.g. "city.name"; null where a step is missing. */
fun JsonObject.at(path: String): JsonElement? =
    path.split('.').fold(this as JsonElement?) { e, k -> (e as? JsonObject)?.get(k) }?.takeUnless { it.isJsonNull }

fun uid(): String = UUID.randomUUID().toString().replace("-", "")
fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
fun seconds(): Long = System.currentTimeMillis() / 1000
/** A whole number as Long (so 9500000.0 is written 9500000). */
fun whole(d: Double): Number = if (d % 1.0 == 0.0 && Math.abs(d) < 1e15) d.toLong() else d
fun slugify(s: String) = s.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

class Account(val user: JsonObject, var password: String?, val social: String?) {
    val uuid: String get() = user.str("uuid")!!
}

class Media(val id: String, val bytes: ByteArray, val type: String, val name: String, val owner: String?)

class Fav(val isFav: Boolean, val favAt: Long)

class Store(seedText: String, val mediaUrl: String) {
    private val seed = JsonParser.parseString(seedText.replace("{media}", mediaUrl)).asJsonObject
    val versions: JsonObject = seed.getAsJsonObject("versions")
    val database: JsonObject = seed.getAsJsonObject("database")
    val countries: JsonArray = seed.getAsJsonArray("countries")
    val cities: JsonArray = seed.getAsJsonArray("cities")
    val units: JsonArray = seed.getAsJsonArray("units")
    val amenities: JsonArray = seed.getAsJsonArray("amenities")
    val propertyTypes: JsonArray = seed.getAsJsonArray("property_types")
    val ads: JsonObject = seed.getAsJsonObject("ads")
    val maps: JsonArray = seed.getAsJsonArray("maps")
    var listingLimit = seed.int("listing_limit") ?: 10

    val media = LinkedHashMap<String, Media>()
    val agencies = mutableListOf<JsonObject>()
    val projects = mutableListOf<JsonObject>()
    /** Newest first. */
    val listings = mutableListOf<JsonObject>()
    private val agents = HashMap<String, JsonObject>()

    val accounts = mutableListOf<Account>()
    val tokens = HashMap<String, Account>()
    /** One-time codes waiting for verifyAccessCode, by "userUuid:cellNo". */
    val pendingCodes = HashMap<String, String>()
    /** The last code issued for each cell number. */
    val issuedCodes = HashMap<String, String>()
    /** Per user uuid: listing uuid to its favourite state. */
    val favourites = HashMap<String, MutableMap<String, Fav>>()
    val contactMessages = mutableListOf<JsonObject>()
    val passwordResets = mutableListOf<String>()

    init {
        for (a in amenities.objs()) {
            val slug = slugify(a.str("name")!!)
            a.addProperty("slug", slug); a.addProperty("label", a.str("name")); a.addProperty("icon", slug)
        }
        for (t in propertyTypes.objs()) {
            t.addProperty("property_type_for", t.str("slug"))
            for (s in t.getAsJsonArray("subTypes").objs()) {
                if (!s.has("slug")) s.addProperty("slug", slugify(s.str("name")!!))
                s.addProperty("parent_id", t.int("id")); s.addProperty("property_type_for", t.str("slug"))
            }
        }
        for ((id, colour) in seed.getAsJsonObject("media").entrySet()) media[id] = Media(id, png(colour.asString), "image/png", "$id.png", null)
        for (a in seed.getAsJsonArray("agencies").objs()) {
            agencies += expand(a) as JsonObject
            val agent = a.getAsJsonObject("agent")
            agents[agent.str("uuid")!!] = agent.deepCopy().apply { addProperty("agency_id", a.str("id")) }
        }
        for (p in seed.getAsJsonArray("projects").objs()) projects += (expand(p) as JsonObject).apply { addProperty("objectID", str("uuid")) }
        for (l in seed.getAsJsonArray("listings").objs()) listings += listing(l, agents[l.str("owner")]!!, l.str("uuid")!!, seeded = true)
        listings.sortByDescending { it.str("created_at") }
    }

    /** Seed references made whole: media ids to attachments, amenity and city ids to objects, agent uuids to contacts. */
    private fun expand(e: JsonElement, key: String? = null): JsonElement = when {
        e.isJsonObject -> e.asJsonObject.also { o ->
            for ((k, v) in o.entrySet().toList()) o.add(k, expand(v, k))
            if (!o.has("city")) byId(cities, o.int("city_id"))?.let { o.add("city", it) }
        }
        e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(expand(it, key)) } }
        !e.isJsonPrimitive -> e
        key in setOf("media", "logo", "cover", "attachments") -> attachment(media[e.asString]!!)
        key == "ammenities" -> byId(amenities, e.asInt)!!
        key == "cities" -> byId(cities, e.asInt)!!
        key == "contact_user" -> agents[e.asString]!!
        else -> e
    }

    fun byId(a: JsonArray, id: Int?): JsonObject? = a.objs().find { id != null && it.int("id") == id }
    fun listing(uuid: String?): JsonObject? = listings.find { it.str("uuid") == uuid }
    fun visible() = listings.filter { it.int("is_hidden") != 1 && it.str("property_status") == "active" }
    fun owned(a: Account) = listings.filter { it.at("contact_user.uuid")?.asString == a.uuid }
    fun favs(a: Account) = favourites.getOrPut(a.uuid) { LinkedHashMap() }
    fun byEmail(email: String?) = accounts.find { email != null && it.user.str("email").equals(email.trim(), true) }

    /** A listing of [a] by uuid: 404 when there is none, 403 when another user owns it. */
    fun mine(a: Account, uuid: String?): JsonObject {
        val l = listing(uuid) ?: fail(404, "Property not found.", "uuid")
        if (l.at("contact_user.uuid")?.asString != a.uuid) fail(403, "Another user's property.", "uuid")
        return l
    }

    fun url(m: Media) = mediaUrl + m.id
    fun attachment(m: Media, small: Media = m) = obj(
        "uuid" to m.id, "name" to m.name, "type" to m.type.substringBefore('/'), "path_full" to url(m),
        "original_random_name" to m.id, "original_random_name_ext" to m.name.substringAfterLast('.', ""),
        "thumbnail" to obj("small" to url(small), "medium" to url(m)))
    fun mediaFile(m: Media, small: Media = m) =
        obj("path" to url(m), "file_id" to m.id, "thumbnails" to obj("small" to url(small), "medium" to url(m)))

    fun newAccount(fields: JsonObject, password: String?, social: String?, source: String): Account {
        val u = obj("id" to accounts.size + 1, "uuid" to uid(), "active" to 1, "is_cell_no_verified" to 0,
            "login_source" to source, "created_at" to now(), "updated_at" to now(),
            "user_type" to when (fields.str("user_type_id")) { "3" -> "agent"; "11" -> "developer"; else -> "individual" })
        for (k in listOf("username", "first_name", "middle_name", "last_name", "email", "cell_no", "agency_name"))
            fields.str(k)?.trim()?.takeIf { it.isNotEmpty() }?.let { u.addProperty(k, it) }
        return Account(u, password, social).also { accounts += it }
    }

    /** The user as the app reads it, with [token] (a new one when null). */
    fun session(a: Account, token: String? = null): JsonObject {
        val t = token ?: uid().also { tokens[it] = a }
        return a.user.deepCopy().apply { addProperty("token", t) }
    }

    /** The contact_user of a listing owned by [a]. */
    fun contact(a: Account) = JsonObject().apply {
        for (k in listOf("id", "uuid", "username", "first_name", "middle_name", "last_name", "email", "cell_no",
                "phone_no", "user_type", "login_source", "active", "created_at", "updated_at")) a.user.get(k)?.let { add(k, it) }
        a.user.get("profile_image")?.let { add("media", it) }
    }

    /**
     * A listing in the Property shape from an add/update request body (RequestAddProperty), checked
     * field by field (400 with the field). land_area is kept in square feet, as the app displays it.
     */
    fun listing(b: JsonObject, owner: JsonObject, uuid: String, old: JsonObject? = null, seeded: Boolean = false): JsonObject {
        val purpose = purpose(b.str("purpose")) ?: bad("purpose", "The purpose must be sale or rent.")
        val type = byId(propertyTypes, b.int("property_type_id")) ?: bad("property_type_id", "Unknown property type.")
        val sub = byId(type.getAsJsonArray("subTypes"), b.int("property_sub_type_id"))
            ?: bad("property_sub_type_id", "Unknown sub type.")
        val title = b.str("title")?.trim().orEmpty().ifEmpty { bad("title", "The title is required.") }
        val price = b.num("price")?.takeIf { it > 0 } ?: bad("price", "The price must be greater than 0.")
        val area = b.num("land_area")?.takeIf { it > 0 } ?: bad("land_area", "The land area must be greater than 0.")
        val unit = byId(units, b.int("area_unit_id")) ?: bad("area_unit_id", "Unknown area unit.")
        val city = byId(cities, b.int("city_id")) ?: bad("city_id", "Unknown city.")
        val location = b.str("location_name")?.trim().orEmpty().ifEmpty { bad("location_name", "The location is required.") }
        val amen = (b.getAsJsonArray("ammenities") ?: JsonArray()).map {
            byId(amenities, runCatching { it.asInt }.getOrNull()) ?: bad("ammenities", "Unknown amenity $it.")
        }
        val attachments = (b.getAsJsonArray("media_attachments") ?: JsonArray()).objs().map { m ->
            media[m.str("uuid")]?.let { attachment(it) }
                ?: m.str("imagePath")?.let { obj("uuid" to (m.str("uuid") ?: uid()), "name" to m.str("name"), "type" to "image",
                    "path_full" to it, "thumbnail" to obj("small" to it, "medium" to it)) }
                ?: bad("media_attachments", "Unknown media ${m.str("uuid")}.")
        }
        val options = b.getAsJsonObject("property_options") ?: obj("floor" to 0, "bathroom" to 0, "kitchen" to 0, "is_furnished" to false, "bedroom" to 0)
        val sqft = Math.round(area * unit.num("sqft")!! * 100) / 100.0
        val keep = { k: String -> old?.get(k) ?: b.get(k)?.takeIf { seeded } }
        return obj(
            "uuid" to uuid, "objectID" to uuid, "slug" to (old?.str("slug") ?: slugify(title) + "-" + uuid.takeLast(6)),
            "hashId" to "AZP-" + uuid.takeLast(6).uppercase(), "title" to title, "description" to (b.str("description") ?: ""),
            "purpose" to purpose, "property_status" to (old?.str("property_status") ?: "active"),
            "is_hidden" to (old?.int("is_hidden") ?: 0), "is_verified" to (keep("is_verified") ?: 0), "boost_type" to keep("boost_type"),
            "is_fav" to false, "property_type_id" to type.int("id"),
            "property_type" to type.deepCopy().apply { remove("subTypes") }, "property_sub_type_id" to sub.int("id"),
            "property_sub_type" to sub, "price" to whole(price), "land_area" to whole(sqft), "area_unit_id" to unit.int("id"),
            "other_units" to units.objs().map { obj("area" to it.str("name"), "value" to String.format(Locale.ROOT, "%.2f", sqft / it.num("sqft")!!)) },
            "city_id" to city.int("id"), "city" to city, "location_name" to location, "lat" to b.num("lat"), "lng" to b.num("lng"),
            "property_options" to options, "is_furnished" to if (options.get("is_furnished")?.let { it.isJsonPrimitive && it.asBoolean } == true) 1 else 0,
            "ammenities" to amen, "attachments" to attachments, "video_url" to b.str("video_url")?.takeIf { it.isNotBlank() },
            "videos" to JsonArray(), "contact_user_id" to owner.int("id"), "created_by" to owner.int("id"), "contact_user" to owner,
            "created_at" to (old?.str("created_at") ?: b.str("created_at")?.takeIf { seeded } ?: now()), "updated_at" to now())
    }

    /** "rent" or "sale", as the app sends them. */
    fun purpose(p: String?) = p?.takeIf { it == "rent" || it == "sale" }

    fun node(path: String): JsonElement? =
        path.split('/').filter { it.isNotEmpty() }.fold(database as JsonElement?) { e, k -> (e as? JsonObject)?.get(k) }?.takeUnless { it.isJsonNull }

    /** Sets (or with null removes) the realtime-database value at [path], e.g. "forceUpdateConfig/android". */
    fun setNode(path: String, value: JsonElement?) {
        val keys = path.split('/').filter { it.isNotEmpty() }
        require(keys.isNotEmpty()) { "path needed" }
        var o = database
        for (k in keys.dropLast(1)) o = o.get(k) as? JsonObject ?: JsonObject().also { o.add(k, it) }
        if (value == null || value.isJsonNull) o.remove(keys.last()) else o.add(keys.last(), value)
    }

    private fun png(hex: String): ByteArray {
        val img = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color(hex.toInt(16)); fillRect(0, 0, 160, 120); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }
}
