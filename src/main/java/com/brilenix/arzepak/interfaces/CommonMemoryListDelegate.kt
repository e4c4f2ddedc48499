/*
 * Exposes an item count and index-based lookup for a list of T.
 */
package com.brilenix.arzepak.interfaces

interface CommonMemoryListDelegate<T> {
    fun size(): Int
    fun item(index: Int): T
}
