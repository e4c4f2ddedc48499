/*
 * Shared base for the app's screens. It wraps every content view in a CoordinatorLayout so custom
 * snackbar messages can be shown, keeps a progress dialog, and tracks a finished flag across the
 * lifecycle so the UI helpers do nothing while the screen is paused, stopped or gone. Picking an
 * image starts at picSelectionDialog. PicSelectionDialogListener opens the camera (request 444) or
 * the gallery (445), or asks for permissions (555, 545). onActivityResult then sends the picture's
 * uri to the cropper and passes the cropped uri to onImageSelected. While started, the screen is
 * registered with DataSynchronizer as a VersionInfoWhistle and checks version info on each start.
 */
package com.brilenix.arzepak.activities.baseActivity

import android.Manifest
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
import android.os.Environment
import android.os.PersistableBundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.utils.ToastMessageType
import com.brilenix.arzepak.versionControlling.VersionInfoWhistle
import com.google.android.gms.location.places.Place
import com.google.android.gms.location.places.ui.PlacePicker
import com.google.android.material.snackbar.Snackbar
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Base class for other activities. Override BaseView properties.
 */
abstract class BaseActivity() : AppCompatActivity(), BaseView, VersionInfoWhistle {


    /**
     * Snackbar duration in milliseconds used by the two short showMessage overloads: 3000 ms is
     * three seconds.
     */
    val defaultToastTime: Int = 3000

    /**
     * Built in onCreate(Bundle) with the progress_dialog layout; showProgress and hideProgress
     * dereference it with !!, so they must not run before that onCreate.
     */
    var progressDialog: Dialog? = null
    /**
     * Set by setContentView; showMessage anchors its Snackbar here, so a message shown before any
     * setContentView fails on the !!.
     */
    var mainLayout: CoordinatorLayout? = null
    /**
     * Image being worked on: the camera output file from openCamera, the gallery pick from request
     * 445, or the cropped result. imageCropFunction reads it as the crop source.
     */
    var uri: Uri? = null
    /**
     * Flag behind the isFinishing override: true after onPause, onStop or onDestroy, and false
     * after onCreate, onStart, onRestart, onResume or onActivityResult. It starts true, so guarded
     * helpers are skipped until onCreate runs.
     */
    var finished: Boolean = true


    /**
     * Called with the uri of the cropped image; subclasses override to use it.
     */
    open fun onImageSelected(uri: Uri) {
    }

    /**
     * && binds tighter than ||, so this means: below API 23, or both camera and storage write
     * granted. Example: on API 23+ with camera granted and storage denied, the result is false.
     */
    fun checkCameraPermission(): Boolean {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ||
            (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) &&
            (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Returns at once. When the permission is missing it shows a dialog and returns false, so any
     * later grant arrives asynchronously and the caller must check again.
     */
    fun checkLocationPermissionGranted(): Boolean {
        var granted = true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED) {
        } else {
            // The rationale check is true after an earlier denial; in that case the dialog points
            // to app settings, otherwise it offers the system permission prompt.
            granted = false
            when {
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) ->
                    AlertDialog.Builder(this).
                    setIcon(R.mipmap.ic_launcher).
                    setCancelable(false)
                    .setTitle("Permission Required!")
                    .setMessage("Please grant \"${getString(
                        R.string.app_name)}\" app \"Location\" permissions from settings to access Location.")
                    .setPositiveButton("settings") { dialog, _ ->
                        dialog.dismiss()
                        // Opens this package's app details page; the return comes to
                        // onActivityResult with code 567.
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:com.brilenix.arzepak")
                        )
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        startActivityForResult(intent, 567)
                    }
                    .setNegativeButton("cancel") { dialog: DialogInterface, _ ->
                        dialog.dismiss()
                        // Cancelling only warns the user; the method has already returned false.
                        this.showMessage("Location permission not granted.",
                            ToastMessageType.WARNING)
                    }
                    .show()
                else ->
                    AlertDialog.Builder(this).
                    setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setTitle("Permission Required!")
                    .setMessage("Turn on your location to explore nearby properties.")
                    .setPositiveButton("Ok") { dialog, _ ->
                        dialog.dismiss()
                        // This branch is only reached on API 23+, where the guard always holds;
                        // the prompt's answer goes to onRequestPermissionsResult with code 568.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION),
                                568)
                        }
                    }
                    .setNegativeButton("cancel") { dialog: DialogInterface, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
        // true when the permission was already granted or the API is below 23; false whenever a
        // dialog was shown, whatever the user later picks.
        return granted
    }

    /**
     * Below API 23 permissions are granted at install, so only newer versions check
     * WRITE_EXTERNAL_STORAGE.
     */
    fun checkStoragePermission(): Boolean {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ||
            ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
    }

    override fun finishActivity(): Unit {
        finish()
    }

    override fun hideKeyboard(): Unit {
        if (isFinishing)
            return
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to a new View when nothing has focus, so there is always a view to take the
        // window token from.
        val view = this.currentFocus ?: View(this)
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Guarded by isDestroyed rather than isFinishing, so the dialog can still be dismissed while
     * the screen is paused or stopped.
     */
    override fun hideProgress(): Unit {
        if (isDestroyed)
            return
        progressDialog!!.dismiss()
    }

    /**
     * Start crop image activity for the given image.
     */
    fun imageCropFunction() {
        // Configures a fixed square (1:1) crop with guidelines and a result of at least 300×300
        // pixels.
        val options = CropImageOptions()
        options.guidelines = CropImageView.Guidelines.ON
        options.aspectRatioX = 1
        options.aspectRatioY = 1
        options.fixAspectRatio = true
        options.minCropResultWidth = 300
        options.minCropResultHeight = 300
        options.validate()
        options.validate()
        val intent = Intent()
        intent.setClass(this, CropImageActivity::class.java)
        // The source is the current uri field, so the camera or gallery step must set it first.
        // The answer returns to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        intent.putExtra("CROP_IMAGE_EXTRA_SOURCE", uri)
        intent.putExtra("CROP_IMAGE_EXTRA_OPTIONS", options)
        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }

    /**
     * Also reports finishing while the finished flag is set, so every helper guarded by
     * isFinishing does nothing between onPause and the next onResume or onActivityResult.
     */
    override fun isFinishing(): Boolean {
        if (finished) {
            return true
        }
        return super.isFinishing()
    }

    override fun isNetworkAvailable(): Boolean {
        if (isFinishing)
            return false
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network; a null network and a network
        // that is not connected both give false.
        return activeNetwork?.isConnected == true
    }

    /**
     * Launch given activity and finish if requested.
     */
    fun launchActivity(
        mClass: Class<*>,
        finishAfterLaunch: Boolean,
        bundle: Bundle? = null,
    ): Unit {
        // Skipped while paused or finishing, so a launch requested from a background callback is
        // dropped.
        if (isFinishing)
            return
        val intent = Intent(this, mClass)

        if (bundle != null) {
            intent.putExtras(bundle)
        }

        startActivity(intent)

        // finish runs after startActivity, so the new screen is already started when this one
        // closes.
        if (finishAfterLaunch) {
            finish()
        }
    }

    /**
     * Launch given activity for result.
     */
    fun launchActivityForResult(
        mClass: Class<*>,
        requestCode: Int,
        bundle: Bundle? = null,
    ): Unit {
        if (isFinishing)
            return
        val intent = Intent(this, mClass)

        if (bundle != null) {
            intent.putExtras(bundle)
        }

        startActivityForResult(intent, requestCode)
    }

    fun nonCriticalVersionCheck() {
        // Acts only when version info has arrived, shouldUpdate is set and updateIfBelow is above
        // 20; otherwise nothing happens.
        if (DataSynchronizer.versionInfo?.shouldUpdate == true &&
            DataSynchronizer.versionInfo!!.updateIfBelow > 20) {
            // The update message is prepared but not shown yet.
            val versionMsg = DataSynchronizer.versionInfo!!.updateMsg.replace("{{V_NAME}}", "1.0")
            // Priorities 1 and 2 only log their level; any other value logs that nothing is shown.
            when (DataSynchronizer.versionInfo!!.updatePriority) {
                1 -> {
                    Log.e("TAG", "Medium with cancelable")
                }
                2 -> {
                    Log.e("TAG", "High with noncancelable")
                }
                else -> {
                    Log.e("TAG", "no need to show")
                }
            }

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // onActivityResult runs before onResume, while finished is still true from onPause.
        // Clearing it here lets showMessage and the launches in the branches below work.
        finished = false
        // Codes 556 and 546 re-check the permission after a return to this screen and report the
        // outcome.
        if (requestCode == 556) {
            if (checkCameraPermission())
                showMessage("Camera permission granted", ToastMessageType.SUCCESS)
            else
                showMessage("Camera permission not granted.", ToastMessageType.WARNING)
        } else if (requestCode == 546) {
            if (checkStoragePermission())
                showMessage("Storage permission granted", ToastMessageType.SUCCESS)
            else
                showMessage("Storage permission not granted.", ToastMessageType.WARNING)
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The cropper's result travels as a parcelable extra; with no data intent the result
            // is null.
            val result: CropImage.ActivityResult? = if (resultData != null) {
                resultData.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
            } else {
                null
            }
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the result and its uri are taken as non-null; the cropped uri
                // replaces the field and is handed to onImageSelected.
                val resultUri = result!!.uri
                uri = resultUri
                onImageSelected(resultUri!!)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On the cropper's error code the stack trace is printed; other result codes, such
                // as a cancel, do nothing.
                val error = result!!.error
                error.printStackTrace()
            }
        } else if (requestCode == 444 && resultCode == RESULT_OK) {
            // The camera wrote the photo to the file whose uri openCamera stored, so that uri is
            // cropped.
            imageCropFunction()
        } else if (requestCode == 445) {
            if (resultData != null) {
                // Gallery pick: the chosen image's uri becomes the crop source; a null intent
                // skips cropping.
                uri = resultData.data
                imageCropFunction()
            }
        } else if (requestCode == 459) {
            if (resultData != null) {
                val place: Place? = PlacePicker.getPlace(resultData, this)
                if (place != null) {
                    // The selected place is not used here.
                }
            }
        } else {
            // Any other code goes to the framework, so fragments and subclasses still receive
            // their results.
            super.onActivityResult(requestCode, resultCode, resultData)
        }
    }

    /**
     * -- onCreate --
     * Overwritten to set default progress dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        finished = false
        // The dialog needs this activity as its context, so it is built here rather than at field
        // initialization; the transparent window background removes the default dialog frame.
        progressDialog = Dialog(this)
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(
            Color.TRANSPARENT))
        progressDialog!!.setContentView(R.layout.progress_dialog)
        // Not cancelable, so the back key cannot close it; only hideProgress does.
        progressDialog!!.setCancelable(false)
    }

    /**
     * This overload runs only for activities that persist across reboots; it clears the flag but
     * does not build progressDialog.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        finished = false
    }

    override fun onDestroy() {
        super.onDestroy()
        finished = true
    }

    override fun onPause() {
        super.onPause()
        // Marking the screen finished on pause means messages and launches requested in the
        // background are dropped.
        finished = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // 555 follows the camera request made from PicSelectionDialogListener and 545 the storage
        // request; both re-check the permission rather than reading grantResults.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 555) {
            if (checkCameraPermission())
                openCamera()
            else
                showMessage("Camera permission not granted.", ToastMessageType.WARNING)
        } else if (requestCode == 545) {
            if (checkStoragePermission()) {
                // Same gallery chooser as the listener's item 1; its result returns with 445 and
                // goes on to cropping.
                startActivityForResult(Intent.createChooser(
                    Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    "Select Image From Gallery"),
                    445)
            } else
                showMessage("Storage permission not granted.", ToastMessageType.WARNING)
        }

    }

    override fun onRestart() {
        super.onRestart()
        finished = false
    }

    override fun onResume() {
        super.onResume()
        finished = false
    }

    override fun onStart() {
        super.onStart()
        // Registers this screen under its class name so DataSynchronizer can reach it; two live
        // instances of one class share that key, and the later one replaces the earlier.
        DataSynchronizer.versionInfoWhistles[javaClass.name] = this
        // Runs the check against whatever version info is already loaded.
        versionInfoUpdate()
        finished = false
    }

    override fun onStop() {
        super.onStop()
        finished = true
        // Unregistering on stop means version notifications reach only started screens.
        DataSynchronizer.versionInfoWhistles.remove(javaClass.name)
    }

    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var fileWithinMediaDir: File? = null
        try {
            // The name is built from a yyyyMMdd_HHmmss stamp; createTempFile adds a random part
            // and creates the empty file in the public Pictures directory.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val storageDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            fileWithinMediaDir = File.createTempFile(
                "IMG_${timeStamp}_",  /* prefix */
                ".jpg",  /* suffix */
                storageDir /* directory */
            ).absoluteFile
        } catch (_ex: Exception) {
        }

        // Any exception above leaves the file null, which leads to the warning below instead of a
        // launch.
        if (fileWithinMediaDir != null && fileWithinMediaDir.exists()) {
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(this,
                    "com.brilenix.arzepak", fileWithinMediaDir)
            } else {
                Uri.fromFile(fileWithinMediaDir)
            }

            try {
                intent.resolveActivity(packageManager)
                // EXTRA_OUTPUT tells the camera app to write the full-size photo to uri; the
                // result arrives with code 444.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                intent.putExtra("return-data", true)
                startActivityForResult(intent, 444)
            } catch (_e: Exception) {
                // Any exception while launching, such as no camera app, ends in the same warning
                // as a missing file.
                showMessage("Unable to access camera please use gallery to select images.", ToastMessageType.WARNING)
            }
        } else {
            showMessage("Unable to access camera please use gallery to select images.", ToastMessageType.WARNING)
        }
    }

    /**
     * Asks where a picture comes from: item 0 the camera, item 1 the gallery
     * (PicSelectionDialogListener); the result comes back through onImageSelected.
     */
    fun picSelectionDialog() {
        // A new listener bound to this activity is created for each dialog, while the cancel
        // listener is a shared singleton.
        AlertDialog.Builder(this)
            .setTitle("Select Image")
            .setItems(arrayOf("Camera", "Gallery"), PicSelectionDialogListener(this))
            .setNegativeButton("cancel", PicSelectionDialogCancelListener)
            .show()
    }

    /**
     * To hide status bar. This code will run on current activity don't use in loop.
     */
    fun removeStatusBar(): Unit {
        if (isFinishing)
            return
        // FLAG_FULLSCREEN hides the status bar for this window only.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun setContentView(layoutResID: Int): Unit {
        // Every layout is wrapped in a fresh CoordinatorLayout. Snackbar.make attaches to it,
        // which is why showMessage can cast the snackbar's layout params to
        // CoordinatorLayout.LayoutParams.
        mainLayout = CoordinatorLayout(this, null)
        mainLayout!!.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        // Inflated with the wrapper as parent so its layout params resolve, but not attached; it
        // is then added to fill the wrapper.
        mainLayout!!.addView(LayoutInflater.from(this).inflate(layoutResID,
            mainLayout,
            false), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Each call replaces mainLayout, so only the latest layout receives messages.
        super.setContentView(mainLayout)
    }

    override fun setContentView(view: View): Unit {
        mainLayout = CoordinatorLayout(this, null)
        mainLayout!!.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        mainLayout!!.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        super.setContentView(mainLayout)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        // The given params are not applied; the view is wrapped and made to fill the screen as in
        // the single-argument form.
        setContentView(view)
    }

    /**
     * Both short overloads pass R.string.error as the title and defaultToastTime as the duration;
     * being final, their routing cannot be overridden.
     */
    final override fun showMessage(errorMsg: Int, msgType: ToastMessageType): Unit {
        showMessage(getString(R.string.error), getString(errorMsg),
            defaultToastTime, msgType)
    }

    final override fun showMessage(errorMsg: String, msgType: ToastMessageType): Unit {
        showMessage(getString(R.string.error), errorMsg,
            defaultToastTime, msgType)
    }

    /**
     * This code will only work on current activity don't use in loop.
     * Utilities for showing toast using snack bar.
     *
     * Customize params to make it work:
     * -- ToastMessageType.ERROR, WARNING, INFO or SUCCESS
     * -- errorTitle(String)
     * -- errorMsg(String)
     */
    fun showMessage(
        errorTitle: String,
        errorMsg: String,
        durationMilliSec: Int,
        msgType: ToastMessageType,
    ): Unit {
        if (isFinishing)
            return

        // A positive duration is taken as milliseconds.
        val snackbar = Snackbar.make(mainLayout!!, errorMsg, durationMilliSec)
        val snackView = snackbar.view as Snackbar.SnackbarLayout
        val layoutParams = snackView.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.gravity = Gravity.BOTTOM
        snackView.layoutParams = layoutParams
        snackView.setBackgroundColor(Color.TRANSPARENT)
        // The default text and action views are removed so only the inflated snack_bar_error
        // layout shows, on the transparent background set above.
        snackView.removeAllViewsInLayout()
        val view = LayoutInflater.from(this).inflate(R.layout.snack_bar_error, null, false)
        val textViewHead = view.findViewById<ATextView>(R.id.txtSnackBarTitle)
        // The heading comes from msgType, and SUCCESS leaves it empty. The text, close and icon
        // tints come from msgType.textColor, the icon from msgType.icon and the side bar from
        // msgType.bgColor.
        when (msgType) {
            ToastMessageType.ERROR -> textViewHead.text = getString(R.string.error)
            ToastMessageType.INFO -> textViewHead.text = getString(R.string.info)
            ToastMessageType.SUCCESS -> view.findViewById<ATextView>(R.id.txtSnackBarTitle).text = ""
            ToastMessageType.WARNING -> textViewHead.text = getString(R.string.warning)
        }

        textViewHead.setTextColor(ContextCompat.getColor(this, msgType.textColor))

        val textView = view.findViewById<ATextView>(R.id.txtSnackBarMsg)
        textView.text = errorMsg
        textView.setTextColor(ContextCompat.getColor(this, msgType.textColor))

        val closeBtn = view.findViewById<ImageView>(R.id.btnSnackBarClose)
        closeBtn.setOnClickListener {
            // The close button ends the message before its duration runs out.
            snackbar.dismiss()
        }
        closeBtn.setColorFilter(
            ContextCompat.getColor(this,
                msgType.textColor),
            PorterDuff.Mode.SRC_IN)

        val imageView = view.findViewById<ImageView>(R.id.icnSnackBar)
        imageView.setImageResource(msgType.icon)
        imageView.setColorFilter(
            ContextCompat.getColor(this,
                msgType.textColor),
            PorterDuff.Mode.SRC_IN)

        val bar = view.findViewById<View>(R.id.colorBar)
        bar.setBackgroundColor(ContextCompat.getColor(this,msgType.bgColor))

        snackView.addView(view)
        snackbar.show()

    }

    override fun showProgress(): Unit {
        if (isFinishing)
            return
        // Skipped while finishing or paused; once shown, the non-cancelable dialog stays up until
        // hideProgress.
        progressDialog!!.show()
    }

    override fun versionInfoUpdate() {
        // The forced check takes precedence: it applies when info is present, shouldForceUpdate is
        // set and forceUpdateIfBelow is above 20. Only otherwise does the non-critical check run.
        if (DataSynchronizer.versionInfo?.shouldForceUpdate == true &&
            DataSynchronizer.versionInfo!!.forceUpdateIfBelow > 20) {
            // The force update message is prepared but not shown yet.
            val versionMsg = DataSynchronizer.versionInfo!!.forceUpdateMsg.replace("{{V_NAME}}", "1.0")
            Log.e("TAG", "noncancelable")
        } else {
            nonCriticalVersionCheck()
        }
    }


    /**
     * Finishes the activity with the given exit animation; the enter animation
     * falls back to non_anim when none is given.
     */
    open fun finishActivity(exitAnim: Int, enterAnim: Int?) {
        finish()
        // overridePendingTransition takes the enter animation first, then the exit animation, and
        // is called right after finish so it applies to this closing transition. Example: a null
        // enterAnim uses R.anim.non_anim.
        overridePendingTransition(enterAnim ?: R.anim.non_anim, exitAnim)
    }
}
