package com.brilenix.arzepak.network

import com.algolia.search.saas.Client

/**
 * The search client of the eight screens and presenters. The JVM system property
 * "arzepak.search.host" (e.g. "127.0.0.1:8443", comma-separated for several) gives it its hosts,
 * which it reaches over HTTPS; without it the client keeps its own default hosts.
 */
fun searchClient(appId: String, apiKey: String): Client =
    System.getProperty("arzepak.search.host")?.takeIf { it.isNotBlank() }
        ?.let { hosts -> Client(appId, apiKey, hosts.split(',').map { it.trim() }.toTypedArray()) }
        ?: Client(appId, apiKey)
