/*
 * Delivers a single AreaUnit or an Exception to the holder's completion listener when invoked with
 * an AreaUnitDao.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.AreaUnitDao
import com.brilenix.arzepak.localDataHandler.dao.GetAreaUnitCallbacks
import com.brilenix.arzepak.model.config.AreaUnit
import kotlin.jvm.internal.Lambda

class AreaUnitCallbackHandler(private val selector: Int, private val holder: GetAreaUnitCallbacks, private val value: Any) : Lambda<Unit>(1), Function1<AreaUnitDao, Unit> {
    override operator fun invoke(areaUnitDaoInstance: AreaUnitDao) {
        // Selector 0 requires value to be an AreaUnit and 1 an Exception; any other selector
        // throws.
        when (selector) {
            0 -> holder.completionListener.onSuccess(value as AreaUnit)
            1 -> holder.completionListener.onFailure(value as Exception)
            else -> throw NullPointerException()
        }
    }
}
