/*
 * Passes a stored sub property type list or exception to the state's callback when invoked; the
 * DAO argument is unused, so the outcome is fixed at construction.
 */
package unnamed

import com.brilenix.arzepak.localDataHandler.dao.PropertyTypeDao
import kotlin.jvm.functions.Function1

class PropertyTypeSubTypesCallback(
    private val `$id`: Int,
    private val `$processState`: GetAllSubPropertyTypeState,
    private val `$result`: Any,
) : Function1<PropertyTypeDao, Unit> {
  // 0 delivers the sub property types, 1 delivers the failure
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(it: PropertyTypeDao) {
    when (`$id`) {
      // Only the outer List type is checked at runtime; the element type is taken on trust by the
      // unchecked cast.
      0 -> `$processState`.callback.onSuccess(`$result` as List<SubPropertyType>)
      1 -> `$processState`.callback.onFailure(`$result` as Exception)
      else -> throw NullPointerException()
    }
  }
}
