/*
 * Delivers a looked-up City or an Exception to the holder's completion listener when invoked with
 * a CountryStateCityDao.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.CountryStateCityDao
import com.brilenix.arzepak.localDataHandler.dao.GetCityCallbacks
import com.brilenix.arzepak.model.config.City
import kotlin.jvm.internal.Lambda

class CityLookupCallbackHandler(private val selector: Int, private val holder: GetCityCallbacks, private val value: Any) : Lambda<Unit>(1), Function1<CountryStateCityDao, Unit> {
    override operator fun invoke(countryStateCityDaoInstance: CountryStateCityDao) {
        // Selector 0 requires value to be a City and 1 an Exception; a mismatched value throws on
        // the cast.
        when (selector) {
            0 -> holder.completionListener.onSuccess(value as City)
            1 -> holder.completionListener.onFailure(value as Exception)
            else -> throw NullPointerException()
        }
    }
}
