/*
 * Reports a stored outcome to the holder's completion listener when invoked with a PropertyDao,
 * branching on selector.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.GetAllFavoritePropertiesCallbacks
import com.brilenix.arzepak.localDataHandler.dao.PropertyDao
import kotlin.jvm.internal.Lambda

class FavoritePropertiesListCallbackHandler(private val selector: Int, private val holder: GetAllFavoritePropertiesCallbacks, private val value: Any) : Lambda<Unit>(1), Function1<PropertyDao, Unit> {
    override operator fun invoke(propertyDaoInstance: PropertyDao) {
        // Selector 0 passes null and the value as a List to onComplete, and 1 passes the value as
        // an Exception.
        when (selector) {
            0 -> holder.completionListener.onComplete(null, value as List<*>)
            1 -> holder.completionListener.onComplete(value as Exception)
            else -> throw NullPointerException()
        }
    }
}
