package unnamed

import android.content.DialogInterface
import android.os.Bundle
import com.brilenix.arzepak.activities.addProperty.AddPropertyActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity

// Handles dialog button clicks; id selects the action to perform.
class AddPropertyDialogClickListener(private val id: Int, private val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(id){
            0 -> {
                // Each branch dismisses the dialog before it launches or finishes.
                dialog!!.dismiss()
                val bundle  = Bundle()
                // The login screen receives this boolean flag in its launch bundle.
                bundle.putBoolean("com.brilenix.arzepak.callFromHome",true)
                (target as AddPropertyActivity).launchActivity(SocialLoginActivity::class.java,false,bundle)
            }
            1 -> {
                dialog!!.dismiss()
                (target as AddPropertyActivity).finish()
            }
            else -> throw NullPointerException()
        }
    }
}
