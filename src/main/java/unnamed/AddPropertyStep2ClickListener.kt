/*
 * Maps clicks on the second add-property step to fragment actions, chosen by a fixed variant: the
 * place picker, city selection, or one of two furnished-button choices. The view argument is never
 * read.
 */
package unnamed

import android.content.Intent
import android.view.View

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_2.AddPropertyFragmentStep2
import com.brilenix.arzepak.activities.selectCity.SelectCityActivity

class AddPropertyStep2ClickListener(private val variant: Int, private val fragment: AddPropertyFragmentStep2) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(variant){
            0 -> fragment.startPlacePicker()
            1 -> {
                // The activity is started from the fragment, so its result returns to the fragment
                // under its request code.
                fragment.startActivityForResult(Intent(fragment.activity, SelectCityActivity::class.java), SelectCityActivity.REQUEST_CODE)
                // This replaces the default transition for the launch just started;
                // fragment.activity must be attached or the !! throws.
                fragment.activity!!.overridePendingTransition(R.anim.slide_up_in, R.anim.non_anim)
            }
            // The variant and button numbers are crossed: variant 2 selects button 2, variant 3
            // selects button 1.
            2 -> fragment.selectFurnishedButton(2)
            3 -> fragment.selectFurnishedButton(1)
            else -> throw NullPointerException()
        }
    }
}
