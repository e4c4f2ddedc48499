package unnamed

import android.content.DialogInterface

import com.brilenix.arzepak.activities.addProperty.AddPropertyActivity
import com.brilenix.arzepak.activities.contactUs.ContactUsActivity

/**
 * Variant 0 closes the add-property screen and variant 1 opens Contact Us. Any other variant
 * throws when clicked.
 */
class AddPropertyDialogClickListener(private val variant: Int, private val activity: AddPropertyActivity) : DialogInterface.OnClickListener{

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(variant){
            0 -> {
                dialog!!.dismiss()
                activity.finish()
            }
            1 -> {
                dialog!!.dismiss()
                activity.launchActivity(ContactUsActivity::class.java, true)
            }
            else -> throw NullPointerException()
        }
    }
}
