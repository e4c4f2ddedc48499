/*
 * Wraps a callback that ignores the amenity DAO it is given and passes a stored outcome to the
 * search state's completion listener.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.AmenityDao
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class AmenitySearchCallback(
    private val `$id`: Int,
    private val `$processState`: AmenitySearchState,
    private val `$result`: Any,
) : Function1<AmenityDao, Unit> {
  // 0 delivers the referenced amenities, 1 delivers the failure
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(it: AmenityDao) {
    when (`$id`) {
      // The list is read from the Ref's element when the callback runs, not when it is built, so a
      // later assignment to that Ref is what gets delivered.
      0 -> `$processState`.completionListener.onSuccess((`$result` as Ref.ObjectRef<List<Amenity>>).element)
      1 -> `$processState`.completionListener.onFailure(`$result` as Exception)
      else -> throw NullPointerException()
    }
  }
}
