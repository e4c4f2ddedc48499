/*
 * Generic Gson model of an Algolia search reply: the hits array lands in data as type T, alongside
 * paging counts, processing time and the echoed query.
 */
package com.brilenix.arzepak.model

import com.google.gson.annotations.SerializedName

class AlgoliaResponse<T> {

    @SerializedName("exhaustiveNbHits")
    var isExhaustiveNbHits: Boolean? = null

    @SerializedName("hits")
    var data: T? = null

    @SerializedName("hitsPerPage")
    var hitsPerPage: Int = 0

    /**
     * Algolia counts pages from zero, so the last valid index is totalPages - 1.
     */
    @SerializedName("page")
    var currentPageIndex: Int = 0

    @SerializedName("nbPages")
    var totalPages: Int = 0

    @SerializedName("nbHits")
    var numberOfHits: Int = 0

    @SerializedName("processingTimeMS")
    var processingTimeMS: Int = 0

    @SerializedName("params")
    val params: String = ""

    @SerializedName("query")
    val query: String = ""


}
