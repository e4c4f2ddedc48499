/*
 * Loads the favorite agencies on the background thread and rebuilds each agency's cities list from
 * its stored comma-separated ids. The finished list is then delivered to the listener on the UI
 * thread. The favorites query and the city lookups have separate catch blocks, and each one
 * reports only the exception.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.model.agency.Agency
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.math.BigInteger
import java.security.MessageDigest

class GetAllFavoriteAgenciesCallback(
    private val dao: AgencyDao,
    private val userId: String?,
    private val taskListener: TaskListener<List<Agency>>
)
    : (AnkoAsyncContext<AgencyDao>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<AgencyDao>) {
        val favoriteAgencies = try {
            dao.getFavoriteAgency(
                ids = *arrayOf(userId ?: "Arz-e-Pak".md5(), "Arz-e-Pak".md5())
            )
        } catch (ex: Exception) {
            context.uiThread { taskListener.onComplete(error = ex) }
            // Returning here stops the city step from running when there is no list to work on.
            return
        }
        try {
            if (!favoriteAgencies.isNullOrEmpty()) {
                val agenciesSize = favoriteAgencies.size
                for (i in 0 until agenciesSize) {
                    val citiesId = favoriteAgencies[i].citiesId
                    // A null or empty citiesId leaves cities as loaded. For example, "3,7" splits
                    // into ["3","7"] for the IN query.
                    if (!citiesId.isNullOrEmpty()) {
                        favoriteAgencies[i].cities = dao.getCities(citiesId.split(","))
                    }
                }
            }
            context.uiThread { taskListener.onComplete(error = null, response = favoriteAgencies) }
        } catch (ex: Exception) {
            context.uiThread { taskListener.onComplete(error = ex) }
        }
    }
}

// Hex MD5 digest, zero-padded to 32 characters
private fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    return BigInteger(1, md.digest(toByteArray())).toString(16).padStart(32, '0')
}
