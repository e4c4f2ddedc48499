// Stand-in for CrystalRangeSeekbar's change listener (com.crystal.crystalrangeseekbar, not served
// here): told the selected min and max while a thumb moves and when apply() sets new values.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
