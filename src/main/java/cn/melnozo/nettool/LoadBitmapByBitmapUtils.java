package cn.melnozo.nettool;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

/**
 * 类 名: LoadBitmapByBitmapUtils<br/>
 * 完成啥: 用于加载显示网络图片<br/>
 * 用的啥: BitmapUtils<br/>
 */
public class LoadBitmapByBitmapUtils {
    /**
     * 静态BitmapUtils对象<br/>
     */
    private static BitmapUtils bitmapUtils;

    /**
     * loadBitmap()<br/>
     * 方法作用: 加载显示网络图片有缓存<br/>
     *
     * @param context Context上下文<br/>
     * @param iv      需要显示图片的ImageView<br/>
     * @param uri     图片地址<br/>
     */
    public static void loadBitmap(Context context, ImageView iv, String uri) {
        // Each call builds a fresh BitmapUtils and overwrites the static field. The settings below
        // apply only to this new instance.
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configThreadPoolSize(10);
        bitmapUtils.configMemoryCacheEnabled(true);// 打开内存缓存
        // 设置缓存时间有效期 单位：毫秒
        bitmapUtils.configDefaultCacheExpiry(1040400000L);
        bitmapUtils.display(iv, uri);
    }
}
