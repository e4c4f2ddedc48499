// Stand-in for CrystalRangeSeekbar's final-value listener (com.crystal.crystalrangeseekbar, not
// served here): told the selected min and max when a thumb is released.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
