/*
 * Gives fragments a shared base: each subclass view is wrapped in a CoordinatorLayout, and the
 * base owns a progress dialog, styled snackbars and permission and image-picking flows. Subclasses
 * supply their content through the two-argument onCreateView and react through the open hooks
 * onImageSelected, onLocationGranted and onLocationSelected. Permission requests and launched
 * activities report back through onRequestPermissionsResult and onActivityResult, which branch on
 * the request code. Image picking keeps its source in the uri field: imageCropFunction sends that
 * uri to the cropper, and the cropped uri is then passed to onImageSelected. hideProgress,
 * showProgress, isNetworkAvailable, launchActivity and showMessage first call checkAlive, so they
 * skip their normal work once the host activity is gone or finishing.
 */
package com.brilenix.arzepak.activities.baseActivity.baseFragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.utils.ToastMessageType
import com.google.android.gms.location.places.Place
import com.google.android.gms.location.places.ui.PlacePicker
import com.google.android.material.snackbar.Snackbar
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView

abstract class BaseFragment : Fragment(), BaseFragmentView {

    /**
     * Snackbar duration used by the short showMessage overload and by the location-denied message;
     * a positive value passed to Snackbar.make is taken as milliseconds.
     */
    val defaultToastTime = 3000
    /**
     * Stays null until onCreateView builds it, and onDestroyView dismisses it.
     */
    var progressDialog: Dialog? = null
    /**
     * Root view of the fragment and the anchor showMessage gives to Snackbar.make; it must be a
     * CoordinatorLayout because showMessage casts the snackbar's layout params to
     * CoordinatorLayout.LayoutParams.
     */
    var mainLayout: CoordinatorLayout? = null

    override fun hideProgress() {
        // When the fragment is detached or the activity is finishing, a dialog is still dismissed
        // if one exists; the safe call covers a dialog that was never created.
        if(!checkAlive()) {
            progressDialog?.dismiss()
            return
        }
        progressDialog!!.dismiss()
    }

    /**
     * Does nothing unless checkAlive passes, and otherwise shows the dialog built in onCreateView.
     */
    override fun showProgress() {
        if(!checkAlive()) {
            return
        }
        progressDialog!!.show()
    }

    /**
     * Returns false when not alive; otherwise asks ConnectivityManager for the active network, so
     * a null network and an unconnected network both give false.
     */
    override fun isNetworkAvailable(): Boolean {
        if(!checkAlive()) {return false}
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * True only when the fragment has a context and an activity and that activity is not
     * finishing; any exception thrown during the check is swallowed and gives false.
     */
    fun checkAlive(): Boolean {
        var ok = false
        try {
            if(context != null && activity != null) {
                if(!requireActivity().isFinishing) {
                    ok = true
                }
            }
        } catch (e: java.lang.Exception) { }
        return ok
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) { }

    /**
     * Subclasses build their content here; the three-argument onCreateView passes mainLayout as
     * the container and adds the returned view as its child.
     */
    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    /**
     * mainLayout has to exist before the subclass view is added to it; the dialog is built with
     * the same inflater context, so showProgress works as soon as the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainLayout = CoordinatorLayout(inflater.context, null)
        mainLayout!!.layoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT)
        mainLayout!!.addView(onCreateView(inflater, mainLayout))
        progressDialog = Dialog(inflater.context)
        // The transparent window background leaves only the progress_dialog layout visible.
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog!!.setContentView(R.layout.progress_dialog)
        // Back presses cannot close it; the shown code dismisses it only in hideProgress and
        // onDestroyView.
        progressDialog!!.setCancelable(false)
        return mainLayout
    }

    /**
     * True if the system would show a rationale for any one of camera, write storage or read
     * storage; the picture-source listener uses this to choose the settings dialog over a new
     * request.
     */
    fun shouldShowCameraPermissionRequest(): Boolean{
        return if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                        Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
            true
        }else{
            false
        }
    }

    /**
     * Unlike the camera check, this needs a rationale for both storage permissions before it
     * returns true.
     */
    fun shouldShowStoragePermissionRequest(): Boolean{
        return if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
            true
        }else{
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The dialog was built from this view's inflater context, so it is dismissed before the
        // view is torn down.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Re-checks the permissions itself instead of reading grantResults, so a partial grant counts
     * as denied; for example, camera granted but read storage refused gives the warning for 555.
     * Code 555 comes from requestCameraPermission, 545 from the gallery item of
     * MultiplePicSelectionDialogListener and 568 from checkLocationPermissionGranted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 555: camera and storage permissions, 545: storage permissions
        if(requestCode == 555){
            if(checkCameraPermission()){
                showMessage("Camera permission granted", ToastMessageType.SUCCESS, false)
            }else{
                showMessage("Camera permission not granted.", ToastMessageType.WARNING, false)
            }
        }else if(requestCode == 545){
            if(checkStoragePermission()){
                showMessage("Camera permission granted", ToastMessageType.SUCCESS, false)
            }else{
                showMessage("Camera permission not granted.", ToastMessageType.WARNING, false)
            }
        }else if(requestCode == 568){
            if(checkLocationPermission()){
                onLocationGranted()
            }else{
                showMessage("Location permission not granted.", ToastMessageType.WARNING, false)
            }
        }
    }

    /**
     * Hook that receives the cropped image uri after the cropper returns RESULT_OK; it does
     * nothing by default.
     */
    open fun onImageSelected(uri: Uri){ }

    /**
     * Shared image source: the camera listener sets it before capture and results 445 and 450 set
     * it. imageCropFunction reads it, and a successful crop then replaces it with the cropped uri.
     */
    var uri: Uri? = null
    /**
     * Branches on the request code first. Only the 444 branch also needs RESULT_OK, while 445, 450
     * and 459 act on any non-null data. Only codes not matched here are passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == 556){
            if(checkCameraPermission()){
                showMessage("Camera permission granted", ToastMessageType.SUCCESS, false)
            }else{
                showMessage("Camera permission not granted.", ToastMessageType.WARNING, false)
            }
        }else if(requestCode == 546){
            if(checkStoragePermission()){
                showMessage("Storage permission granted", ToastMessageType.SUCCESS, false)
            }else{
                showMessage("Storage permission not granted.", ToastMessageType.WARNING, false)
            }
        }else if(requestCode == 567) {
            // returning from the app settings screen
            if (checkLocationPermission()) {
                onLocationGranted()
            } else {
                showMessage("Location permission not granted.", ToastMessageType.WARNING, false)
            }
        } else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            // The cropper returns its CropImage.ActivityResult as a parcelable extra in the result
            // intent.
            val result = data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)
            if(resultCode == Activity.RESULT_OK){
                uri = result!!.uri
                onImageSelected(uri!!)
            }else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                // An error result prints the cropper's exception and warns the user; other result
                // codes, such as a cancel, fall through with no action.
                result!!.error.printStackTrace()
                showMessage("Image cropping failed.", ToastMessageType.WARNING, false)
            }
        } else if(requestCode == 444 && resultCode == Activity.RESULT_OK){
            // camera capture finished, the image was written to uri
            imageCropFunction()
        } else if(requestCode == 445){
            // The returned data uri replaces the stored uri and is passed to the cropper.
            if(data != null){
                uri = data.data
                imageCropFunction()
            }
        }else if(requestCode == 450){
            // Stores the returned uri without cropping and without calling any hook.
            if(data != null){
                uri = data.data
            }
        } else if(requestCode == 459) {
            if (data != null) {
                // PlacePicker reads the chosen Place from the result intent, and
                // onLocationSelected receives it.
                val place = PlacePicker.getPlace(data, activity)
                onLocationSelected(place)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Hook for a place returned under request code 459; empty by default.
     */
    open fun onLocationSelected(places: Place) {

    }

    /**
     * Hook that runs once location permission is confirmed, either after request 568 or on return
     * from the settings screen under 567.
     */
    open fun onLocationGranted() {}

    @RequiresApi(Build.VERSION_CODES.M)
    fun checkLocationPermission(): Boolean{
        var result = true
        // Below API 23 permissions are granted at install time, so the result stays true; from API
        // 23 both fine and coarse location must be granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            } else {
                false
            }
        }
        return result
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun checkStoragePermission(): Boolean{
        var result = true
        // Same shape as the location check: true below API 23, and otherwise both write and read
        // external storage must be granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            } else {
                false
            }
        }
        return result
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun checkCameraPermission(): Boolean{
        var result = true
        // True below API 23; otherwise camera, write storage and read storage must all be granted,
        // checked in that order, with the first refusal giving false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                } else {
                    false
                }
            } else {
                false
            }
        }
        return result
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun requestCameraPermission(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionsArray = ArrayList<String>()
            permissionsArray.add(Manifest.permission.CAMERA)
            permissionsArray.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissionsArray.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            // All three permissions needed by the camera path are requested together under 555, so
            // one answer reaches onRequestPermissionsResult.
            requestPermissions(permissionsArray.toTypedArray(), 555)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun checkLocationPermissionGranted(addBottomPadding: Boolean): Boolean{
        // Returns true at once when both location permissions are held. Otherwise it shows a
        // dialog and returns false straight away, and the outcome arrives later through
        // onLocationGranted or a warning snackbar.
        if(!checkLocationPermission()){
            // A rationale for both permissions leads to the dialog that opens the app's settings
            // screen; any other case leads to a dialog that requests the permissions directly
            // under 568.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) && ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                AlertDialog.Builder(requireContext()).apply {
                    setIcon(R.mipmap.ic_launcher)
                    setCancelable(false)
                    setTitle("Permission Required!")
                    setMessage("Please grant \"" + getString(R.string.app_name) + "\" app \"Location\" permissions from settings to access Location.")
                    setPositiveButton(R.string.settings, DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // Opens the system app-details page; when the user comes back,
                        // onActivityResult re-checks location under 567.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.brilenix.arzepak"))
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        startActivityForResult(intent, 567)
                    })
                    setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // Only this cancel path uses addBottomPadding, through the long
                        // showMessage form.
                        showMessage(getString(R.string.error), getString(R.string.location_permission_not_granted), defaultToastTime, ToastMessageType.WARNING, addBottomPadding)
                    })
                }.create().show()
            } else {
                AlertDialog.Builder(requireContext()).apply {
                    setIcon(R.mipmap.ic_launcher)
                    setCancelable(false)
                    setTitle("Permission Required!")
                    setMessage("Turn on your location to explore nearby properties.")
                    setPositiveButton("Ok", DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // The answer to request 568 arrives in onRequestPermissionsResult.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val permissionsArray = ArrayList<String>()
                            permissionsArray.add(Manifest.permission.ACCESS_FINE_LOCATION)
                            permissionsArray.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                            requestPermissions(permissionsArray.toTypedArray(), 568)
                        }
                    })
                    setNegativeButton("cancel", DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
                }.create().show()
            }
            return false
        }
        return true
    }

    fun imageCropFunction() {
        // Reads the shared uri at call time, so callers must set uri before calling this.
        val imageUri = this.uri
        val cropImageOptions = CropImageOptions()
        cropImageOptions.guidelines = CropImageView.Guidelines.ON
        val mContext = requireContext()
        // validate() checks the option values before they are put in the intent.
        cropImageOptions.validate()
        val intent = Intent()
        intent.setClass(mContext, CropImageActivity::class.java)
        intent.putExtra("CROP_IMAGE_EXTRA_SOURCE", imageUri)
        intent.putExtra("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions)
        // The cropper's result returns to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }

    /**
     * Asks where pictures come from: item 0 the camera (one photo, cropped), item 1 the gallery
     * (several, MultipleImagesSelectionActivity, result 10002), see MultiplePicSelectionDialogListener.
     */
    fun multiplePicSelectionDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("Select Images")
            .setItems(arrayOf("Camera", "Gallery"), MultiplePicSelectionDialogListener(this))
            .setNegativeButton(R.string.cancel, MultiplePicSelectionDismissListener)
            .show()
    }

    fun launchActivity(mClass: Class<*>, finishCurrent: Boolean, bundle: Bundle? = null) {
        // Nothing starts when checkAlive fails.
        if(!checkAlive()) {return}
        val mActivity = requireActivity()
        val intent = Intent(mActivity, mClass)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        // With finishCurrent, the host activity is finished right after the new one starts, so it
        // leaves the back stack.
        if (finishCurrent) {
            mActivity.finish()
        }
    }

    fun showMessage(errorMsg: String, msgType: ToastMessageType, addBottomPadding: Boolean = false) {
        // Short form: the title is the error string resource and the duration is defaultToastTime.
        showMessage(getString(R.string.error), errorMsg, defaultToastTime, msgType, addBottomPadding)
    }

    /**
     * Replaces the snackbar's own content with the inflated snack_bar_error layout. The default
     * child views are removed and the background made transparent, so only the custom layout's
     * colors show. Title, message, close button and icon take their colors from msgType.
     */
    fun showMessage(errorTitle: String, errorMsg: String, durationMilliSec: Int, msgType: ToastMessageType, addBottomPadding: Boolean) {
        if(!checkAlive()) {
            return
        }
        val snackBar = Snackbar.make(mainLayout!!, errorMsg, durationMilliSec)
        val snackbarLayout = snackBar.view as Snackbar.SnackbarLayout
        val params = snackbarLayout.layoutParams
        val layoutParams = params as CoordinatorLayout.LayoutParams
        layoutParams.gravity = Gravity.BOTTOM
        snackbarLayout.layoutParams = layoutParams
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        snackbarLayout.removeAllViewsInLayout()
        val mContext = requireContext()
        val snackbarView: View
        snackbarView = LayoutInflater.from(mContext).inflate(R.layout.snack_bar_error, null, false)
        if(addBottomPadding){
            // Converts 60 dp to pixels with the display density for the bottom padding; at density
            // 2.0 this is 60 × 2.0 = 120 px.
            snackbarView.setPadding(0, 0, 0, (60 * this.resources.displayMetrics.density).toInt())}
        val txtSnackBarTitle = snackbarView.findViewById<ATextView>(R.id.txtSnackBarTitle)
        // SUCCESS messages show an empty title; every other type shows errorTitle in that type's
        // text color.
        if(msgType != ToastMessageType.SUCCESS) {
            txtSnackBarTitle.text = errorTitle
            txtSnackBarTitle.setTextColor(ContextCompat.getColor(mContext, msgType.textColor))
        } else{
            txtSnackBarTitle.text = ""
        }
        val txtSnackBarMsg = snackbarView.findViewById<ATextView>(R.id.txtSnackBarMsg)
        txtSnackBarMsg.text = errorMsg
        txtSnackBarMsg.setTextColor(ContextCompat.getColor(mContext, msgType.textColor))
        val btnSnackBarClose = snackbarView.findViewById<ImageView>(R.id.btnSnackBarClose)
        // Tapping the close icon dismisses this snackbar.
        btnSnackBarClose.setOnClickListener { v: View? -> snackBar.dismiss() }
        btnSnackBarClose.setColorFilter(ContextCompat.getColor(mContext, msgType.textColor), PorterDuff.Mode.SRC_IN)
        val icnSnackBar = snackbarView.findViewById<ImageView>(R.id.icnSnackBar)
        icnSnackBar.setImageResource(msgType.icon)
        icnSnackBar.setColorFilter(ContextCompat.getColor(mContext, msgType.textColor), PorterDuff.Mode.SRC_IN)
        val rlSnackBarLayout = snackbarView.findViewById<View>(R.id.rlSnackBarLayout)
        rlSnackBarLayout.setBackgroundColor(ContextCompat.getColor(mContext, msgType.bgColor))
        snackbarLayout.addView(snackbarView)
        snackBar.show()
    }

}
