/*
 * Forwards a stored city list or exception to the city search state's completion listener when
 * invoked, without reading the DAO argument.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.CountryStateCityDao
import kotlin.jvm.functions.Function1

class CitySearchCallback(
    private val `$id`: Int,
    private val `$processState`: CitySearchState,
    private val `$result`: Any,
) : Function1<CountryStateCityDao, Unit> {
  // 0 delivers the cities, 1 delivers the failure
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(it: CountryStateCityDao) {
    // The id decides how the untyped result is cast; any id other than 0 or 1 throws
    // NullPointerException.
    when (`$id`) {
      0 -> `$processState`.completionListener.onSuccess(`$result` as List<City>)
      1 -> `$processState`.completionListener.onFailure(`$result` as Exception)
      else -> throw NullPointerException()
    }
  }
}
