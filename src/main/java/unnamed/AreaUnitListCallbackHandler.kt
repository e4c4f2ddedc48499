/*
 * Delivers a stored list or Exception to the holder's completion listener when invoked with an
 * AreaUnitDao.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.AreaUnitDao
import com.brilenix.arzepak.localDataHandler.dao.GetAllAreaUnitsCallbacks
import kotlin.jvm.internal.Lambda

class AreaUnitListCallbackHandler(private val selector: Int, private val holder: GetAllAreaUnitsCallbacks, private val value: Any) : Lambda<Unit>(1), Function1<AreaUnitDao, Unit> {
    override operator fun invoke(areaUnitDaoInstance: AreaUnitDao) {
        // Selector 0 casts value to a List for onSuccess, and 1 casts it to an Exception for
        // onFailure.
        when (selector) {
            0 -> holder.completionListener.onSuccess(value as List<*>)
            1 -> holder.completionListener.onFailure(value as Exception)
            else -> throw NullPointerException()
        }
    }
}
