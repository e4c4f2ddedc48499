/*
 * Routes a dialog button press to an action on the AddPropertyActivity. The action is chosen by
 * the variant fixed at construction, not by which button was pressed. Each handled branch
 * dismisses the dialog before finishing the activity or launching the next screen.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle

import com.brilenix.arzepak.activities.addProperty.AddPropertyActivity
import com.brilenix.arzepak.activities.contactUs.ContactUsActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity

/**
 * Variant 0 closes the add-property screen and variant 1 opens Contact Us. Variant 2 opens the
 * login screen. Any other variant throws when clicked.
 */
class AddPropertyDialogClickListener(private val variant: Int, private val activity: AddPropertyActivity) : DialogInterface.OnClickListener{

    /**
     * The which argument is ignored, and dialog must be non-null for every handled variant because
     * each branch force-unwraps it.
     */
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
            2 -> {
                dialog!!.dismiss()
                val bundle  = Bundle()
                // Unlike variant 1, the login launch passes false and adds a bundle carrying one
                // boolean flag.
                bundle.putBoolean("com.brilenix.arzepak.callFromHome",true)
                activity.launchActivity(SocialLoginActivity::class.java,false,bundle)
            }
            else -> throw NullPointerException()
        }
    }
}
