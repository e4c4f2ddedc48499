/*
 * Reports a stored outcome of a favorite-agencies query through the holder's task listener when
 * invoked with an AgencyDao.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.AgencyDao
import com.brilenix.arzepak.localDataHandler.dao.GetFavoriteAgenciesCallbacks
import kotlin.jvm.internal.Lambda

class FavoriteAgenciesCallbackHandler(private val selector: Int, private val holder: GetFavoriteAgenciesCallbacks, private val value: Any) : Lambda<Unit>(1), Function1<AgencyDao, Unit> {
    override operator fun invoke(agencyDaoInstance: AgencyDao) {
        // Success calls onComplete with null and then the list, while failure calls the
        // single-argument form with the Exception.
        when (selector) {
            0 -> holder.taskListener.onComplete(null, value as List<*>)
            1 -> holder.taskListener.onComplete(value as Exception)
            else -> throw NullPointerException()
        }
    }
}
