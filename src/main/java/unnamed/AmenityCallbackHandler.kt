/*
 * Relays a stored outcome to the holder's completion listener when invoked with an AmenityDao,
 * with selector choosing the branch.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.AmenityDao
import com.brilenix.arzepak.localDataHandler.dao.GetAmenityCallbacks
import kotlin.jvm.internal.Lambda

class AmenityCallbackHandler(private val selector: Int, private val holder: GetAmenityCallbacks, private val value: Any) : Lambda<Unit>(1), Function1<AmenityDao, Unit> {
    override operator fun invoke(amenityDaoInstance: AmenityDao) {
        // Selector 0 casts value to a List for onSuccess, and 1 casts it to an Exception for
        // onFailure.
        when (selector) {
            0 -> holder.completionListener.onSuccess(value as List<*>)
            1 -> holder.completionListener.onFailure(value as Exception)
            else -> throw NullPointerException()
        }
    }
}
