/*
 * Runs the start-up sequence before the main page. On the first launch after install it clears
 * stored settings. A background thread copies bundled videos whenever the resource version
 * changes. If the camera permission is already granted it goes straight to the privacy statement
 * or the main page. Otherwise it requests the camera together with location and audio, leaving out
 * either of those two once it has been flagged as denied. The permission result stores those
 * denied flags and continues only if the camera was granted; a camera denial shows a dialog that
 * can open the app settings page, and returning from any started activity re-checks the camera.
 */
package com.dalvitro.usbCamera.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dalvitro.baselibrary.base.RXBaseActivity;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.spi.base.StatementDialog;
import com.dalvitro.spidualmodule.ui.div.dialog.PermissionDialog;
import com.dalvitro.usbCamera.R;
import com.dalvitro.usbCamera.databinding.ActivitySplashBinding;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.AppManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @Desc Loading page
 */
public class SplashActivity extends RXBaseActivity<SplashViewModel, ActivitySplashBinding> {

    /**
     * Built in initData with the camera always first, which the result handler relies on when it
     * reads grantResults[0].
     */
    private ArrayList<String> permissions;
    /**
     * The array form that requestPermissions needs; it is always set before the request because
     * the camera is always in the list.
     */
    private String[] finalPermissions;
    private final MMKV mmkv= MMKV.defaultMMKV();
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();

        // The flag defaults to true when absent, so this block runs once per install. It stores
        // false only after the two clears, since clearing afterwards would erase the flag again.
        if(SPUtils.getInstance().getBoolean("FIRST_INSTALL_GPU_APPLICATION",true)){
            //Clear the stored settings on the first launch after installation
            viewModel.mmkv.clearAll();
            SPUtils.getInstance().clear();
            SPUtils.getInstance().clear();
            SPUtils.getInstance().put("FIRST_INSTALL_GPU_APPLICATION",false);
        }

        // Runs off the main thread because the copy does file I/O and sleeps 500 ms per file. The
        // steps must run in order: copy the assets, delete the old files, scan the directory so
        // the videos become visible to media apps, and store the name set.
        new Thread(()->{
            if(viewModel.checkDefResVersion()){
                viewModel.copyFilesFromAssets(getApplicationContext(),"defaultRes", Constant.DALVITRO_SAVE_DIR);
                viewModel.deleteVersion1ResFile();
                MediaScannerConnection.scanFile(getApplicationContext(),new String[]{Constant.DALVITRO_SAVE_DIR},null,null);
                viewModel.resFileNameSet(getApplicationContext());
            }
        }).start();

        //request
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            jumpToMainPage();
        } else {
            permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            // Location is asked for only while not granted and not flagged. For example, if it was
            // refused once with a rationale, the flag is true and the next launch asks for only
            // the camera and audio.
            if( !mmkv.decodeBool("PERMISSION_LOCATION_HAS_DENIED", false)&&
                    ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){

                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if(!mmkv.decodeBool("PERMISSION_AUDIO_HAS_DENIED", false)
                    &&ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            // Always true here, since the camera was added above.
            if(permissions.size()>0){
                finalPermissions = new String[permissions.size()];
                for(int i = 0; i<permissions.size();i++){
                    finalPermissions[i] = permissions.get(i);
                    LogUtils.i("finalPermissions splashAct"+finalPermissions[i]);
                }
                LogUtils.i("finalPermissions splashAct"+permissions.size());
            }

            // Request code 0 is the one onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(SplashActivity.this, finalPermissions, 0);
            Constant.SPLASH_HAS_REQUEST_PERMISSION  = true;
            mmkv.encode("APP_HAS_REQUEST_PERMISSION", true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The statement flag is read from the view model's MMKV store. Agreeing saves the flag,
     * navigates and closes this activity, so the dialog is not shown on later launches.
     * Disagreeing kills the app process.
     */
    private void jumpToMainPage(){
        //Show the user privacy statement until it has been accepted
         if (viewModel.mmkv.decodeBool("IS_AGREE_STATEMENT", false)){
             viewModel.dealPage();
         }else {
             //show dialog
             StatementDialog statementDialog = new StatementDialog(this);
             statementDialog.show();

             statementDialog.setAgreementListener(new StatementDialog.OnStatementListener() {
                 @Override
                 public void agree() {
                     viewModel.mmkv.encode("IS_AGREE_STATEMENT",true);
                     viewModel.dealPage();
                     finish();
                 }

                 @Override
                 public void disagree() {
                     AppManager.killAppProcess(thisActivity);
                 }

                 @Override
                 public void userAgreementClickable() {
                     // Started with request code 10000; the result still reaches onActivityResult,
                     // which does not check the code.
                     ARouter.getInstance()
                             .build("/setting/ShowActivity")
                             .navigation(thisActivity, 10000);
                 }
             });

         }
    }


    /**
     * The first callback opens the settings page and the second closes the splash screen. Both
     * return null because the dialog's callback type expects a return value.
     */
    private void showPermissionDialog() {
        new PermissionDialog(thisActivity, () -> {
            forwardToSettings();
            return null;
        }, () -> {
            finish();
            return null;
        }, getString(R.string.permission_dialog_hint)).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("grantResults=" + Arrays.toString(grantResults) + " permissions=" + permissions);
        if (requestCode == 0) {//Request Permission Return
            // Index 0 is the camera result. An empty result array, which happens when the request
            // is interrupted, counts as a denial.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {//Request Permission Failure
                showPermissionDialog();
            } else {
                //record permission status and prompt status if request permission
                if(ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED){
                    mmkv.encode("PERMISSION_LOCATION_HAS_DENIED", false);
                }else if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.
                        permission.ACCESS_FINE_LOCATION)){
                    //first time request fail
                    mmkv.encode("PERMISSION_LOCATION_HAS_DENIED", true);
                }else {
                    mmkv.encode("PERMISSION_LOCATION_HAS_DENIED", false);
                }
                // The audio flag follows the same three cases as location.
                if(ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED){
                    mmkv.encode("PERMISSION_AUDIO_HAS_DENIED", false);
                }else if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.
                        permission.RECORD_AUDIO)){
                    //first time request fail
                    mmkv.encode("PERMISSION_AUDIO_HAS_DENIED", true);
                }else {
                    mmkv.encode("PERMISSION_AUDIO_HAS_DENIED", false);
                }

                // Reached only when the camera was granted, whatever the results for location and
                // audio.
                jumpToMainPage();//Request Permission Succeeded
            }
        }
    }

    private void forwardToSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 0 brings the user back through onActivityResult when they leave the
        // settings page.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-checks the camera live rather than using resultCode, because the settings page
        // returns no meaningful result. A denial shows the dialog again, so the user loops until
        // they grant it or close the app.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            jumpToMainPage();
        } else {
            showPermissionDialog();
        }
    }
}
