/*
 * Delivers a single SubPropertyType or an Exception to the holder's callback when invoked with a
 * PropertyTypeDao.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.GetSubPropertyTypeCallbacks
import com.brilenix.arzepak.localDataHandler.dao.PropertyTypeDao
import com.brilenix.arzepak.model.config.SubPropertyType
import kotlin.jvm.internal.Lambda

class SubPropertyTypeCallbackHandler(private val selector: Int, private val holder: GetSubPropertyTypeCallbacks, private val value: Any) : Lambda<Unit>(1), Function1<PropertyTypeDao, Unit> {
    override operator fun invoke(propertyTypeDaoInstance: PropertyTypeDao) {
        // Selector 0 requires value to be a SubPropertyType and 1 an Exception; other selectors
        // throw and the callback is not called.
        when (selector) {
            0 -> holder.callback.onSuccess(value as SubPropertyType)
            1 -> holder.callback.onFailure(value as Exception)
            else -> throw NullPointerException()
        }
    }
}
