/*
 * Delivers a single PropertyType or an Exception to the holder's callback when invoked with a
 * PropertyTypeDao.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.GetPropertyTypeCallbacks
import com.brilenix.arzepak.localDataHandler.dao.PropertyTypeDao
import com.brilenix.arzepak.model.config.PropertyType
import kotlin.jvm.internal.Lambda

class PropertyTypeCallbackHandler(private val selector: Int, private val holder: GetPropertyTypeCallbacks, private val value: Any) : Lambda<Unit>(1), Function1<PropertyTypeDao, Unit> {
    override operator fun invoke(propertyTypeDaoInstance: PropertyTypeDao) {
        // Selector 0 requires value to be a PropertyType and 1 an Exception; other selectors throw
        // instead of calling back.
        when (selector) {
            0 -> holder.callback.onSuccess(value as PropertyType)
            1 -> holder.callback.onFailure(value as Exception)
            else -> throw NullPointerException()
        }
    }
}
