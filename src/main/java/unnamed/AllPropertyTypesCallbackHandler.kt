/*
 * Relays a stored outcome to the holder's callback when invoked with a PropertyTypeDao, choosing
 * success or failure by selector.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.GetAllPropertyTypeCallbacks
import com.brilenix.arzepak.localDataHandler.dao.PropertyTypeDao
import kotlin.jvm.internal.Lambda

class AllPropertyTypesCallbackHandler(private val selector: Int, private val holder: GetAllPropertyTypeCallbacks, private val value: Any) : Lambda<Unit>(1), Function1<PropertyTypeDao, Unit> {
    override operator fun invoke(propertyTypeDaoInstance: PropertyTypeDao) {
        // Selector must be 0 or 1, and value must then be a List or an Exception, or the cast
        // throws.
        when (selector) {
            0 -> holder.callback.onSuccess(value as List<*>)
            1 -> holder.callback.onFailure(value as Exception)
            else -> throw NullPointerException()
        }
    }
}
