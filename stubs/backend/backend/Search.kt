// Stand-in for the search service (Algolia) that the served client com.algolia.search.saas 3.20.11
// queries: the app's three indexes, computed from the Store at every query, so what the REST API
// adds, hides or deletes is found or not at once. The client sends POST /1/indexes/<name>/query
// with {"params": "<URL-encoded query string>"} (GET /1/indexes/<name> when it has no parameter)
// to https://<host>; answers as the service's: hits (the records, with objectID, _geoloc and
// _highlightResult), nbHits, page (0-based), nbPages, hitsPerPage, query, params, facets when asked;
// errors {"message", "status"} with a 4xx code.
// Evaluated: query (each word starts a word of a searchable attribute, any case); page, hitsPerPage
// (20 by default); filters: attr:value (a space may follow the colon; %-encoded values, as
// SearchQuery.buildQuery() writes them, are decoded), attr:"quoted value", attr:lo TO hi,
// attr <, <=, =, !=, >=, > number, NOT, AND, OR, parentheses, strings compared without case, arrays
// matching by any element; insidePolygon (lat,lng,... or JSON [[lat,lng,...], ...]); aroundLatLng
// with aroundRadius in metres (or "all"), hits sorted by distance; facets (a JSON array or a list).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.net.URLDecoder
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

typealias Point = Pair<Double, Double>

class Search(private val s: Store) {
    private class Index(val searchable: List<String>, val records: () -> List<JsonObject>)

    /** Listings as indexed: all but hidden ones (the app's filters ask for property_status too). */
    private fun listings() = s.listings.filter { it.int("is_hidden") != 1 }

    /** One record per location name of the indexed listings (SearchLocation's shape, with city, count and a point). */
    private fun locations() = listings().groupBy { it.str("location_name")!!.trim().lowercase() }.values.map { ls ->
        val l = ls.first()
        obj("objectID" to slugify(l.str("location_name")!!), "location_name" to l.str("location_name"), "city" to l.get("city"),
            "listings" to ls.size, "lat" to l.get("lat"), "lng" to l.get("lng"))
    }

    private val indexes = mapOf(
        "prod_arzepak-properties" to Index(listOf("title", "location_name", "city.name", "property_type.name",
            "property_sub_type.name", "purpose", "hashId", "description")) { listings() },
        "prod_arzepak-projects" to Index(listOf("title", "location_name", "city.name", "developer.name", "description")) { s.projects },
        "prod_arzepak-properties-locations" to Index(listOf("location_name", "city.name")) { locations() })

    fun handle(r: Req): Reply = try {
        val m = Regex("/1/indexes/([^/]+)(/query)?").matchEntire(r.path) ?: fail(404, "Not found: ${r.path}")
        if (r.method != if (m.groupValues[2].isEmpty()) "GET" else "POST") fail(404, "Not found: ${r.method} ${r.path}")
        val index = indexes[URLDecoder.decode(m.groupValues[1], "UTF-8")] ?: fail(404, "Index does not exist")
        val p = HashMap(r.query)
        for ((k, v) in r.json.entrySet()) if (k == "params") p += pairs(v.asString) + (k to v.asString) else p[k] = if (v.isJsonPrimitive) v.asString else v.toString()
        Reply(200, gson.toJson(search(index, p)).toByteArray())
    } catch (e: Exception) {
        val code = (e as? ApiError)?.code ?: 400
        Reply(code, gson.toJson(obj("message" to (e.message ?: e.toString()), "status" to code)).toByteArray())
    }

    private fun search(ix: Index, p: Map<String, String>): JsonObject {
        val q = p["query"].orEmpty()
        val words = words(q)
        val filter = p["filters"]?.takeIf { it.isNotBlank() }?.let { Filters(it).parse() }
        val polygons = p["insidePolygon"]?.let { polygons(it) }
        val around = p["aroundLatLng"]?.let { a -> a.split(',').map { it.trim().toDouble() }.let { it[0] to it[1] } }
        val radius = p["aroundRadius"]?.takeIf { it != "all" }?.toDouble()
        var hits = ix.records().map { r ->
            r.deepCopy().apply { if (r.num("lat") != null && r.num("lng") != null) add("_geoloc", obj("lat" to r.get("lat"), "lng" to r.get("lng"))) }
        }.filter { h ->
            val at = point(h)
            words.all { w -> ix.searchable.any { a -> leaves(h, a).any { v -> words(v.asString).any { it.startsWith(w) } } } } &&
                (filter == null || filter(h)) &&
                (polygons == null || at != null && polygons.any { inside(at, it) }) &&
                (around == null || at != null && (radius == null || distance(at, around) <= radius))
        }
        if (around != null) hits = hits.sortedBy { distance(point(it)!!, around) }
        val per = p["hitsPerPage"]?.toInt()?.coerceIn(0, 1000) ?: 20
        val page = p["page"]?.toInt()?.takeIf { it >= 0 } ?: if (p["page"] == null) 0 else fail(400, "page must be 0 or more")
        val facets = p["facets"]?.let { f -> if (f.trim().startsWith("[")) JsonParser.parseString(f).asJsonArray.map { it.asString } else f.split(',') }
        return obj("hits" to hits.drop(page * per).take(per).onEach { it.add("_highlightResult", highlight(it, ix.searchable, words)) },
            "nbHits" to hits.size, "page" to page, "nbPages" to if (per == 0) 0 else (hits.size + per - 1) / per, "hitsPerPage" to per,
            "exhaustiveNbHits" to true, "processingTimeMS" to 1, "query" to q, "params" to (p["params"] ?: ""),
            "facets" to facets?.associate { a ->
                a.trim() to hits.flatMap { h -> leaves(h, a.trim()).map { it.asString } }.groupingBy { it }.eachCount()
                    .entries.sortedByDescending { it.value }.associate { it.key to it.value }
            }?.filterValues { it.isNotEmpty() })
    }

    /** Algolia's highlight of the searchable attributes: value with <em> around the matched prefixes, matchLevel, matchedWords. */
    private fun highlight(h: JsonObject, paths: List<String>, words: List<String>): JsonObject {
        val out = JsonObject()
        val re = Regex("(?i)(?<![\\p{L}\\p{N}])(" + words.joinToString("|") { Regex.escape(it) } + ")")
        for (path in paths) {
            val v = h.at(path)?.takeIf { it.isJsonPrimitive }?.asString ?: continue
            val keys = path.split('.')
            var o = out
            for (k in keys.dropLast(1)) o = o.getAsJsonObject(k) ?: JsonObject().also { o.add(k, it) }
            val matched = words.filter { w -> words(v).any { it.startsWith(w) } }
            o.add(keys.last(), obj("value" to if (words.isEmpty()) v else v.replace(re) { "<em>${it.value}</em>" },
                "matchLevel" to if (matched.isEmpty()) "none" else if (matched.size == words.size) "full" else "partial", "matchedWords" to matched))
        }
        return out
    }

    private fun point(h: JsonObject): Point? = h.getAsJsonObject("_geoloc")?.let { it.num("lat")!! to it.num("lng")!! }

    private fun polygons(s: String): List<List<Point>> {
        val lists = if (!s.trim().startsWith("[")) listOf(s.split(',').map { it.trim().toDouble() })
            else JsonParser.parseString(s).asJsonArray.let { a -> if (a[0].isJsonArray) a.map { l -> l.asJsonArray.map { it.asDouble } } else listOf(a.map { it.asDouble }) }
        return lists.map { l -> if (l.size < 6 || l.size % 2 != 0) fail(400, "insidePolygon: a polygon needs three points or more"); l.chunked(2) { it[0] to it[1] } }
    }

    /** Ray casting, latitude as y and longitude as x. */
    private fun inside(p: Point, poly: List<Point>): Boolean {
        var ins = false
        var j = poly.size - 1
        for (i in poly.indices) {
            val (yi, xi) = poly[i]
            val (yj, xj) = poly[j]
            if ((yi > p.first) != (yj > p.first) && p.second < (xj - xi) * (p.first - yi) / (yj - yi) + xi) ins = !ins
            j = i
        }
        return ins
    }

    /** Great-circle distance in metres. */
    private fun distance(a: Point, b: Point): Double {
        fun rad(d: Double) = Math.toRadians(d)
        val h = sin(rad(b.first - a.first) / 2).let { it * it } + cos(rad(a.first)) * cos(rad(b.first)) * sin(rad(b.second - a.second) / 2).let { it * it }
        return 2 * 6371000 * asin(sqrt(h))
    }
}

private fun words(s: String) = s.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }

/** The primitive values at a dotted path; arrays on the way are walked element by element (e.g. "ammenities.name"). */
private fun leaves(e: JsonElement?, path: String): List<JsonPrimitive> = when {
    e == null || e.isJsonNull -> emptyList()
    e is JsonArray -> e.flatMap { leaves(it, path) }
    path.isEmpty() -> listOfNotNull(e as? JsonPrimitive)
    else -> leaves((e as? JsonObject)?.get(path.substringBefore('.')), if ('.' in path) path.substringAfter('.') else "")
}

/** A `filters` expression parsed into a test of a record (the syntax at the top of this file). */
private class Filters(src: String) {
    private val toks = Regex("\"(?:[^\"\\\\]|\\\\.)*\"|[()]|[<>!]=|[<>=:]|[^\\s()<>=!:\"]+|\\S").findAll(src).map { it.value }.toList()
    private var i = 0

    fun parse(): (JsonObject) -> Boolean = or().also { if (i < toks.size) bad("unexpected ${toks[i]}") }

    private fun bad(m: String): Nothing = fail(400, "filters: $m")
    private fun peek() = toks.getOrNull(i)
    private fun next() = toks.getOrNull(i++) ?: bad("unexpected end")

    private fun or(): (JsonObject) -> Boolean {
        val l = mutableListOf(and())
        while (peek() == "OR") { i++; l += and() }
        return { h -> l.any { it(h) } }
    }

    private fun and(): (JsonObject) -> Boolean {
        val l = mutableListOf(unary())
        while (peek() == "AND") { i++; l += unary() }
        return { h -> l.all { it(h) } }
    }

    private fun unary(): (JsonObject) -> Boolean = when (peek()) {
        "NOT" -> { i++; val f = unary(); { h -> !f(h) } }
        "(" -> { i++; or().also { if (next() != ")") bad(") expected") } }
        else -> atom()
    }

    private fun atom(): (JsonObject) -> Boolean {
        val attr = value(next())
        val op = next()
        val v = value(next())
        fun nums(h: JsonObject) = leaves(h, attr).mapNotNull { runCatching { it.asDouble }.getOrNull() }
        if (op == ":" && peek() == "TO") {
            i++
            val range = number(v)..number(value(next()))
            return { h -> nums(h).any { it in range } }
        }
        if (op == ":") return { h -> leaves(h, attr).any { e -> e.asString.equals(v, true) || v.toDoubleOrNull()?.let { it == e.asString.toDoubleOrNull() } == true } }
        val n = number(v)
        val test: (Double) -> Boolean = when (op) {
            "<" -> { x -> x < n }; "<=" -> { x -> x <= n }; "=" -> { x -> x == n }
            "!=" -> { x -> x != n }; ">=" -> { x -> x >= n }; ">" -> { x -> x > n }
            else -> bad("an operator expected after $attr, not $op")
        }
        return { h -> nums(h).any(test) }
    }

    private fun number(v: String) = v.toDoubleOrNull() ?: bad("a number expected, not $v")

    /** A quoted string unquoted, or a bare word %-decoded. */
    private fun value(t: String) = if (t.startsWith("\"")) t.substring(1, t.length - 1).replace(Regex("\\\\(.)"), "$1")
        else runCatching { URLDecoder.decode(t.replace("+", "%2B"), "UTF-8") }.getOrDefault(t)
}
