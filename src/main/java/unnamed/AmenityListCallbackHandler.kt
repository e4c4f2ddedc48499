/*
 * Sends a stored result to the holder's completion listener when run with an AmenityDao.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.AmenityDao
import com.brilenix.arzepak.localDataHandler.dao.GetAllAmenitiesCallbacks
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class AmenityListCallbackHandler(private val selector: Int, private val holder: GetAllAmenitiesCallbacks, private val value: Any) : Lambda<Unit>(1), Function1<AmenityDao, Unit> {
    override operator fun invoke(amenityDaoInstance: AmenityDao) {
        // The list is read from the Ref.ObjectRef only when invoke runs, so whatever the reference
        // holds at that moment is delivered; selector 1 expects an Exception.
        when (selector) {
            // On success the captured value is a reference holding the list.
            0 -> holder.completionListener.onSuccess((value as Ref.ObjectRef<*>).element as List<*>)
            1 -> holder.completionListener.onFailure(value as Exception)
            else -> throw NullPointerException()
        }
    }
}
