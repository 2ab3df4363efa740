/*
 * Gives subclasses a callback-based way to obtain storage access and other runtime permissions. On
 * Android 11 and above, storage access means all-files access, which the user grants on a settings
 * screen opened through activityLauncher. Older versions use the runtime permission path instead.
 * requestPermission stores its callback in permissionComplete and asks for any missing permissions
 * under MY_PERMISSIONS_REQUEST, and onRequestPermissionsResult re-checks them and invokes the
 * stored callback.
 */
package com.welnetix.gallery

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 处理运行时权限的Activity类
 */
open class PremissionActivity:AppCompatActivity(){

    /**
     * Request code for requestPermissions; onRequestPermissionsResult ignores results carrying any
     * other code.
     */
    val MY_PERMISSIONS_REQUEST = 111

    /**
     * 请求存储空间权限的方法，使用结果回调方法为返回结果
     */
     fun requestPermissionStorage(result:(Boolean)->Unit){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If all-files access is already granted, the settings screen is skipped and true is
            // reported at once.
            if (!Environment.isExternalStorageManager()) {
                var intent: Intent
                try {
                    // Android 11 提醒用户设置:"所有文件访问权限"
                    intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                    intent.addCategory("android.intent.category.DEFAULT")
                    // The package URI opens this app's own entry on the settings screen.
                    intent.data = Uri.parse(String.format("package:%s", applicationContext.packageName))
                } catch (e: Exception) {
                    // 出现特殊情况使用:"所有文件访问权限"设置界面
                    intent = Intent()
                    intent.action = "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"
                }
                // activityResult is unused; the outcome comes from querying
                // isExternalStorageManager again after the settings screen returns.
                activityLauncher.launch(intent){
                activityResult->

                    if (Environment.isExternalStorageManager()){
                        result(true)
                    }else{
                        result(false)
                    }
                }
            }else{
                result(true)
            }
        }else {
            // Below Android 11, storage access is the WRITE_EXTERNAL_STORAGE runtime permission.
            requestPermission({result(it)},Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    protected val activityLauncher: BetterActivityResult<Intent, ActivityResult> = BetterActivityResult.registerActivityForResult(this)
    /**
     * Only one callback is kept, so a second request made before the first is answered replaces
     * it.
     */
    private var permissionComplete:((Boolean)->Unit)? = null
    open fun requestPermission(complete:((Boolean)->Unit),vararg permissions:String){
        this.permissionComplete = complete
        // Before API 23 permissions are granted at install, so the callback receives true without
        // a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkPermissonAccept(this, *permissions)){
            requestRuntimePermission(this,*permissions)
        }else{
            complete(true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Reads the granted state again rather than grantResults, so with two permissions
            // where one is denied the callback gets false.
            if (checkPermissonAccept(this,*permissions)) {
                permissionComplete?.invoke(true)
            } else {
                permissionComplete?.invoke(false)
            }
        }
    }
    /**
     * 动态检查和申请运行时权限
     * @param activity
     * @param permissions 需要检查的权限集合
     */
    private fun requestRuntimePermission(activity:Activity,vararg permissions: String ) {

        if (!checkPermissonAccept(activity,*permissions)) {

            ActivityCompat.requestPermissions(activity,permissions, MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * 检查权限是否获取
     */
    private fun checkPermissonAccept(context: Context, vararg permissons: String):Boolean {
        // Returns false at the first permission not granted; an empty list yields true.
        for (perm in permissons) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

}
