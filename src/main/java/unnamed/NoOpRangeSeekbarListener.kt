/*
 * Provides a range seekbar final-value listener that ignores every value for indices 0 and 1 and
 * throws for any other index. The two shared instances cover both accepted indices.
 */
package unnamed

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener

class NoOpRangeSeekbarListener(private val actionIndex: Int) : OnRangeSeekbarFinalValueListener {
    override fun finalValue(minValue: Number, maxValue: Number) {
        when (actionIndex) {
            0 -> return
            1 -> return
            else -> throw NullPointerException()
        }
    }

    companion object {
        val instance0: NoOpRangeSeekbarListener = NoOpRangeSeekbarListener(0)

        val instance1: NoOpRangeSeekbarListener = NoOpRangeSeekbarListener(1)
    }
}
