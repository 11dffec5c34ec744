/*
 * Holds process-wide state for the app: the login info and the current instance are static, while
 * the telephony manager and preferences are created on first use. onCreate points the static
 * instance at the running application, configures the global image loader and fetches the vibrator
 * service. Code elsewhere can reach this object through getInstance.
 */
package com.bravovio.app.ziranliaofa;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.yuntongxun.kitsdk.core.CCPAppManager;

import java.io.File;

public class MyApplication extends Application {
    /**
     * Static, so the constructor, setLogin_Info and getLogin_Info on any instance all share this
     * one value.
     */
    private static User_Login_Info login_Info = null;
    public TextView trigger;
    private String mlatitude;
    private String mlongitude;
    public TextView exit;
    public Vibrator mVibrator;
    private SharedPreferences sp;
    private String phoneNumber = null;
    TelephonyManager mTelephonyManager;

    /**
     * Replaced by the running application in onCreate; until then getInstance may fill it with a
     * bare object.
     */
    private static MyApplication instance;

    public MyApplication() {
    }

    /**
     * Writes the shared static field rather than a per-object copy.
     */
    public MyApplication(User_Login_Info login_Info) {
        MyApplication.login_Info = login_Info;
    }

    public static void setInstance(MyApplication instance) {
        MyApplication.instance = instance;
    }

    public User_Login_Info getLogin_Info() {
        return login_Info;
    }
    public void setLogin_Info(User_Login_Info login_Info) {
        MyApplication.login_Info = login_Info;
    }

    /**
     *功能：全局上下文
     */
    public static MyApplication getInstance(){
        //判断Application对象是否已经创建
        if(null == instance){
            //如果尚未创建，那么去创建一个Application对象
            instance = new MyApplication();
        }

        // Before onCreate has run, this returns an object built by the no-argument constructor
        // with no base context attached; after onCreate it is the running application.
        return instance;
    }

    //通常在这里进行初始化动作
    @Override
    public void onCreate() {
        super.onCreate();

        //改变上下文
        instance = this;
        // The instance is set before the loader is configured, so any code reached during that
        // step already gets this application from getInstance.
        initImageLoader();
        mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

    }

    /**
     * Uses two threads below normal priority, a weak-reference memory cache keeping one size per
     * image, and LIFO order so the newest requests load first. Disk files go without a size limit
     * under an own cache folder, named by the md5 generator. The config is applied once to the
     * global ImageLoader.
     */
    private void initImageLoader() {
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "ECSDK_Demo/image");
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(2)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(CCPAppManager.md5FileNameGenerator)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiscCache(cacheDir, null,CCPAppManager.md5FileNameGenerator))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();
        // 全局初始化此配置
        ImageLoader.getInstance().init(config);
    }

    //当用户系统资源紧张的时候会执行
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public String getIMEI(){
        return getTelephonyManager().getDeviceId();
    }

    /**
     * Looked up on first call and reused afterwards, so getIMEI asks the system service only once.
     */
    public TelephonyManager getTelephonyManager(){
        if(mTelephonyManager == null)
            mTelephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyManager;
    }

    /**
     * Loads the private "config" preferences on first use and keeps the handle for later calls.
     */
    private SharedPreferences getSP(){
        if(sp == null)
            sp = getSharedPreferences("config", MODE_PRIVATE);
        return sp;
    }
    public String getmlatitude(){
       return mlatitude;
    }
    public String getmLongitude(){
        return mlongitude;
    }
}
