/*
 * Stores agencies and marks them as favorites of a user id using Room, and wraps the favorite
 * operations in async helpers. Each helper runs on a background thread through Anko's doAsync and
 * reports the result on the UI thread through a TaskListener. Favorites are rows in a separate
 * table, joined to agencies on uuid. When no user id is given, the MD5 hex of a fixed string is
 * used as the id instead. An agency's cities are flattened into a comma-separated citiesId column
 * when it is saved, and GetAllFavoriteAgenciesCallback rebuilds them when favorites are read.
 */
package com.brilenix.arzepak.localDataHandler.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.model.agency.Agency
import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.model.localDbModel.FavoriteAgency
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.math.BigInteger
import java.security.MessageDigest

@Dao
abstract class AgencyDao {

    /**
     * With REPLACE, saving an agency again overwrites its existing row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(agency: Agency)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFavoriteAgency(agency: FavoriteAgency)

    /**
     * Counts agencies that are joined to a favorite row and owned by any listed id, so any
     * non-zero result means the agency is a favorite.
     */
    @Query("SELECT COUNT(*) FROM agencies a INNER JOIN favoriteAgencies f on a.uuid = f.agencyUUID WHERE a.userId IN (:ids) AND a.uuid = :uuid")
    abstract fun isAgencyFavorite(vararg ids: String, uuid: String): Int

    @Query("DELETE FROM favoriteAgencies WHERE userId IN (:ids) AND agencyUUID = :uuid")
    abstract fun removeFavoriteAgency(vararg ids: String, uuid: String)

    @Query("SELECT * FROM agencies a INNER JOIN favoriteAgencies f on a.uuid = f.agencyUUID WHERE a.userId IN (:ids)")
    abstract fun getFavoriteAgency(vararg ids: String): List<Agency>

    @Query("SELECT * FROM cities c WHERE c.id IN (:id)")
    abstract fun getCities(id: List<String>): List<City>

    /**
     * Writes the agency row and then its favorite link, because the inner joins only return an
     * agency that has both rows.
     */
    fun addFavorite(userId: String?, agency: Agency, taskListener: TaskListener<Boolean>) {
        doAsync {
            try {
                if (!agency.cities.isNullOrEmpty()) {
                    // Worked example: cities with ids 3 and 7 build "3,7," and the trimming step
                    // below turns it into "3,7".
                    agency.citiesId = ""
                    agency.cities!!.forEach {
                        agency.citiesId += "${it.id},"
                    }
                    agency.citiesId = agency.citiesId!!.substring(
                        0,
                        agency.citiesId!!.lastIndexOf(",")
                    ) // Remove Last Comma
                }
                insert(agency)
                insertFavoriteAgency(
                    FavoriteAgency(
                        userID = userId ?: "Arz-e-Pak".md5(),
                        agencyID = agency.uuid
                    )
                )
                uiThread {
                    taskListener.onComplete(error = null, response = true)
                }
            } catch (exception: Exception) {
                uiThread { taskListener.onComplete(error = exception) }
            }
        }
    }

    /**
     * Reading and rebuilding the cities happens in the callback object, which receives this DAO.
     */
    fun getAllFavoriteAgencies(userId: String?, taskListener: TaskListener<List<Agency>>) =
        doAsync(task = GetAllFavoriteAgenciesCallback(this, userId, taskListener))

    fun isFavoriteAgency(userId: String?, uuid: String, taskListener: TaskListener<Boolean>) {
        doAsync {
            try {
                // Both the caller's id and the fallback id are passed, so a favorite saved while
                // no user id was known is still found.
                val count = isAgencyFavorite(
                    ids = *arrayOf(userId ?: "Arz-e-Pak".md5(), "Arz-e-Pak".md5()),
                    uuid = uuid
                )
                uiThread {
                    taskListener.onComplete(error = null, response = count > 0)
                }
            } catch (exception: Exception) {
                // On failure the listener gets false together with the exception.
                uiThread { taskListener.onComplete(error = exception, response = false) }
            }
        }
    }

    fun removeFavorite(userId: String?, agency: Agency, taskListener: TaskListener<Boolean>) {
        doAsync {
            try {
                // Deletes links under both ids, so a favorite stored under the fallback id is
                // removed as well.
                removeFavoriteAgency(
                    ids = *arrayOf(userId ?: "Arz-e-Pak".md5(), "Arz-e-Pak".md5()),
                    uuid = agency.uuid
                )
                uiThread {
                    taskListener.onComplete(error = null, response = true)
                }
            } catch (exception: Exception) {
                uiThread { taskListener.onComplete(error = exception, response = false) }
            }
        }
    }
}

// Hex MD5 digest, zero-padded to 32 characters
private fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    // Signum 1 makes the digest read as positive, and toString(16) drops leading zeros, which
    // padStart restores.
    return BigInteger(1, md.digest(toByteArray())).toString(16).padStart(32, '0')
}
