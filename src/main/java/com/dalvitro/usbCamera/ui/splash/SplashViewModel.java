/*
 * Supports the splash screen. It offers an optional skip countdown that updates bound text and
 * visibility, navigation to the home screen, and installation of the bundled tutorial videos.
 * checkDefResVersion decides whether the videos need installing by comparing a stored version
 * number. copyFilesFromAssets walks an assets folder recursively and writes each file under the
 * localized name from resFileNameMap. resFileNameSet stores those same localized names in MMKV.
 */
package com.dalvitro.usbCamera.ui.splash;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.usbCamera.R;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;

/**
 * @Desc Loading page
 */

public class SplashViewModel extends BaseViewModel {

    /**
     * The default MMKV store. It holds the resource version, the stored file-name set and the
     * statement flag that the activity reads.
     */
    public final MMKV mmkv= MMKV.defaultMMKV();

    /**
     * Sets the page jump time countdown
     */
    public ObservableField<String> timeCountDown = new ObservableField<>("-");

    /**
     * Set the page skip countdown button does it show
     */
    public ObservableInt timeCountDownVisibility = new ObservableInt(View.GONE);

    /**
     * Setting the page jump time countdown button click listener
     */
    public BindingCommand timeCountDownOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //stop the countdown
            countDownTimer.cancel();
            //jump interface
            dealPageJump();
        }
    });

    private CountDownTimer countDownTimer;
    /**
     * @param countDownTime countdown time
     */
    public void dealPageWithTimeCountDown(int countDownTime ) {
        //show countdown
        timeCountDownVisibility.set(View.VISIBLE);
        //set countdown timer
        countDownTimer = new CountDownTimer(countDownTime * 1000 +100, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                //Fetch seconds to countdown
                long count = millisUntilFinished / 1000;
                String countString = String.valueOf((int) count);
                //Set the countdown time
                timeCountDown.set(countString + "  " + getApplication().getString(R.string.splash_skip));
            }

            @Override
            public void onFinish() {
                //jump interface
                dealPageJump();
            }
        }.start();
    }



    /**
     * Deal with the page jump processing
     */
    public void dealPage() {
        //hide countdown
        timeCountDownVisibility.set(View.GONE);
        //jump interface
        dealPageJump();
    }

    /**
     * Shared by the skip button, the countdown end and dealPage, so every path opens the home
     * screen and then closes the splash page.
     */
    private void dealPageJump() {
        //jump to main page
        AppUtil.jumpToSpiHomeActivity();
        //close this page
        finish();
    }



    /**
     * Check default resource version
     */

    public boolean checkDefResVersion(){
        // The default is 0 when nothing is stored, so a fresh install always differs from the
        // current version 3 and copies once.
        int versionInMmkv = mmkv.getInt("DEFAULT_RES_VERSION",0);
        int nowVersion = 3;
        LogUtils.d("SplashViewModel","checkSoftwareVersion defaultResVersion3--versionInMmkv: "+ versionInMmkv);
        if(versionInMmkv != nowVersion){
            // The new version is saved before the copy runs, so a copy that fails is not repeated
            // on a later launch.
            mmkv.encode("DEFAULT_RES_VERSION",nowVersion);
            return true;
        }
        return false;
    }

    public void deleteVersion1ResFile(){
        String[] fileNames = { "初级教程.mp4",
                "进阶—区域测温.mp4",
                "进阶之二次编辑.mp4"};
        for (int i = 0; i < fileNames.length; i++) {
            String filePath = fileNames[i];
            File file  = new File(Constant.DALVITRO_SAVE_DIR + "/" + filePath);
            // Missing files are skipped, and the result of delete is ignored.
            if (file.exists()) file.delete();
        }
    }

    public void copyFilesFromAssets(Context context, String assetsPath, String savePath) {
        LogUtils.d("FileUtils","copyFilesFromAssets: 1");
        // Starts as an empty array so that a listing failure falls through to the single-file
        // branch.
        String[] fileNames = new String[0];
        try {
            //获取资源文件夹中的所有资源文件名
            fileNames = context.getAssets().list(assetsPath);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("FileUtils","copyFilesFromAssets list："+e.getMessage());
        }
        // list() returns an empty array for a plain file, which is how files are told apart from
        // folders. An empty folder also takes the file branch, and its open fails and is logged.
        if (fileNames.length > 0) { // 如果是目录
            File file = new File(savePath);
           //如果目录不存在则创建目录
            if (!file.exists()) {
                file.mkdirs();
            }
            //获取资源文件和语言文件名的对应map
            HashMap<String,String> resLanguageMap = resFileNameMap(context);
            //循环从后向前，调该方法把所有文件拷贝到目标目录中
            for (int i = fileNames.length-1; i >= 0; i--) {
                String fileName = fileNames[i];

                //回调自己，继续处理目录下面的文件
                copyFilesFromAssets(context,
                        assetsPath + "/" + fileName,
                        savePath + "/" + resLanguageMap.get(fileName));

            }
        } else {//如果是文件

            LogUtils.d("FileUtils","copyFilesFromAssets 1: " + savePath);
            File file = new File(savePath);
            if (file.exists()) {
                //如果文件存在数据有可能出现问题，删除这个文件，再保存一次
                file.delete();
            }
            // The try-with-resources statement closes both streams even when reading or writing
            // throws.
            try (InputStream inputStream = context.getAssets().open(assetsPath);
                 //把收到的文件，保存到固定路径中
                 FileOutputStream fileOutputStream = new FileOutputStream(savePath)) {
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                //从输入流中读取数据到缓冲区buffer中
                while ((byteCount = inputStream.read(buffer)) != -1) {
                    //输出把缓冲区的缓存写入到文件输出流中
                    fileOutputStream.write(buffer, 0, byteCount);
                }
                fileOutputStream.flush();
                LogUtils.d("FileUtils","copyFilesFromAssets 2: " + savePath);
                try {
                    // Blocks the calling thread for 500 ms after each file, one reason the
                    // activity runs the copy on a background thread.
                    Thread.sleep(500);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e("FileUtils","copyFilesFromAssets open："+e.getMessage());
            }
        }
        LogUtils.d("FileUtils","copyFilesFromAssets: 2");
    }

    public HashMap<String,String> resFileNameMap(Context context){
        HashMap<String,String> resFileNameMap = new HashMap<>();
        // The keys must match the file names under the defaultRes asset folder; the values follow
        // the device language.
        resFileNameMap.put("1-Beginner-Guide.mp4",context.getString(R.string.assets_video_1)+".mp4");
        resFileNameMap.put("2-Area-temperature-measurement.mp4",context.getString(R.string.assets_video_2)+".mp4");
        resFileNameMap.put("3-Temperature-scale.mp4",context.getString(R.string.assets_video_3)+".mp4");
        resFileNameMap.put("4-fusion-alignment.mp4",context.getString(R.string.assets_video_4)+".mp4");
        resFileNameMap.put("5-secondary-edit.mp4",context.getString(R.string.assets_video_5)+".mp4");
        return resFileNameMap;
    }

    public void resFileNameSet(Context context){
        // Builds the same five localized names as resFileNameMap. The stored set therefore matches
        // the names of the copied files only while both methods use the same strings.
        HashSet<String> fileNames = new HashSet<>();
        fileNames.add(context.getString(R.string.assets_video_1)+".mp4");
        fileNames.add(context.getString(R.string.assets_video_2)+".mp4");
        fileNames.add(context.getString(R.string.assets_video_3)+".mp4");
        fileNames.add(context.getString(R.string.assets_video_4)+".mp4");
        fileNames.add(context.getString(R.string.assets_video_5)+".mp4");
        mmkv.encode("RES_FILE_NAME_SET",fileNames);
    }

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Also accepts a BaseModel, which is passed on to BaseViewModel.
     */
    public SplashViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }
}
