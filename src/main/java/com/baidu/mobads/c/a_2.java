/*
 * Singleton image loader that puts a remote image into an ImageView, trying three sources in
 * order: an in-memory LruCache keyed by URL, a local file named from the URL's MD5, and finally a
 * download that reports to an Observer built with the URL and the view. Decoding from the file
 * first reads only the image bounds, then decodes with a sample size that roughly fits the view's
 * measured size. Bitmaps enter the memory cache only when the URL has no entry yet.
 */
package com.baidu.mobads.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobads.utils.XAdSDKFoundationFacade;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Observer;

public class a_2
{
    private static a_2 c;
    static final Handler b = new Handler(Looper.getMainLooper());

    private LruCache<String, Bitmap> a;

    private a_2()
    {
        int maxMemory = (int) Runtime.getRuntime().maxMemory(); // 可用内存
        // Cache capacity is 1/32 of the heap limit, e.g. a maxMemory of 268435456 gives 8388608.
        int cacheSize = maxMemory / 32;
        a = new b_2(this, cacheSize);
    }

    private static int a(BitmapFactory.Options options, ImageView target)
    {
        a_3 viewSize = a(target);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int width = viewSize.a;
        int height = viewSize.b;
        // An image that fits inclusively keeps full size; otherwise the larger rounded ratio wins,
        // e.g. a 2000x1000 image in a 500x500 view gives round(4.0)=4 and round(2.0)=2, so 4.
        if (outWidth <= width && outHeight <= height)
        {
            return 1;
        }
        else
        {
            int widthSample = Math.round(outWidth * 1.0f / width);
            int heightSample = Math.round(outHeight * 1.0f / height);
            return Math.max(widthSample, heightSample);
        }
    }

    /**
     * 解码得到缩放到View尺寸的Bitmap
     * @param srcPath
     *            图片的磁盘路径
     * @param target
     *            目标控件
     * @return 解码获得目标控件所适合的Bitmap
     */
    final Bitmap a(String srcPath, ImageView target,
            boolean refreshView)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode fills only outWidth and outHeight, so the sample size is known before
        // any pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);

        a(target);
        options.inSampleSize = a(options, target);

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (refreshView)
        {
            // Runs even when decoding failed, in which case the view receives null.
            target.setImageBitmap(bitmap);
        }
        return bitmap;
    }
    
    /**
     * 测量ImageView
     * @param target 目标控件
     * @return 目标控件的尺寸
     */
    private static a_3 a(ImageView target)
    {
        a_3 viewSize = new a_3();
        DisplayMetrics metrics = target.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        int width = target.getWidth();
        // Takes the first positive value among the laid-out size, the layout params, the max size
        // and the screen size; wrap_content and match_parent are negative constants and so are
        // skipped.
        if (width <= 0) width = lp.width;
        if (width <= 0) width = target.getMaxWidth();
        if (width <= 0) width = metrics.widthPixels;
        
        int height = target.getHeight();
        if (height <= 0) height = lp.height;
        if (height <= 0) height = target.getMaxHeight();
        if (height <= 0) height = metrics.heightPixels;
        viewSize.a = width;
        viewSize.b = height;
        return viewSize;
    }
    
    public static a_2 a()
    {
        // Rechecks under the class lock so that concurrent first calls build only one instance.
        if (c == null)
        {
            synchronized (a_2.class)
            {
                if (c == null)
                {
                    c = new a_2();
                }
            }
        }
        return c;
    }

    private void a(String url, Bitmap bmp)
    {
        // An existing entry for the URL is kept, and null keys or bitmaps are not stored.
        if (a.get(url) == null && url != null && bmp != null)
        {
            a.put(url, bmp);
        }
    }

    public static String b(String url)
    {
        // Local copy path: the storage directory, then the MD5 of the URL, then ".temp", matching
        // the directory and name the downloader is given through d and e.
        return XAdSDKFoundationFacade.getInstance()
                .getIoUtils().getStoreagePath(XAdSDKFoundationFacade
                        .getInstance().getApplicationContext())
                + XAdSDKFoundationFacade.getInstance().getCommonUtils()
                .md5(url) + ".temp";
    }

    private void b(String url, Observer ob)
    {
        Context context = XAdSDKFoundationFacade.getInstance()
                .getApplicationContext();
        // A malformed URL is swallowed, so no download starts and the observer is not notified.
        try
        {
            com.baidu.mobads.openad.download.b_2 downloader = new com.baidu.mobads.openad.download.b_2(
                    context, new URL(url), d(url),
                    e(url) + ".temp", true);
            downloader.addObserver(ob);
            downloader.start();
        } 
        catch (MalformedURLException e) {}
    }

    /**
     * 解码得到完全的图片文件
     */
    private Bitmap c(String file)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, options);
    }
    
    private static String d(String url)
    {
        return XAdSDKFoundationFacade.getInstance().getIoUtils()
                .getStoreagePath(
                        XAdSDKFoundationFacade.getInstance()
                                .getApplicationContext());
    }

    private static String e(String url)
    {
        return XAdSDKFoundationFacade.getInstance().getCommonUtils()
                .md5(url);
    }
    
    /**
     * 显示网络图片到ImageView上
     * @param target   目标控件
     * @param url      图片URL
     */
    public void a(ImageView target, String url)
    {
        // Other threads get IllegalThreadStateException because this method touches the view.
        if(Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalThreadStateException("please invoke in main thread!");
        if (target == null || url == null)
        {
            return;
        }
        Bitmap bitmap = a.get(url);
        if (bitmap != null)
        {
            target.setImageBitmap(bitmap);
            return;
        }
        String path = b(url);
        // On a cache miss the stored file is tried next, scaled to the view, and a download starts
        // only when that decode fails.
        bitmap = a(path, target, true);
        if (bitmap != null)
        {
            a(url, bitmap);
            return;
        }
        Observer ob = new c_2(this, url, target);
        b(url, ob);
    }

    public void a(String url, Observer ob)
    {
        if (url == null || ob == null)
        {
            return;
        }
        try
        {
            b(url, ob);
        } catch (Throwable e) {}
    }

    public boolean a(String url)
    {
        // Returns true only for a non-empty URL that is not cached and whose stored file cannot be
        // decoded; a successful decode is cached at full size and yields false.
        if(!TextUtils.isEmpty(url))
        {
            Bitmap bitmap = a.get(url);
            if (bitmap == null) {
                bitmap = c(b(url));
                if(bitmap != null)
                {
                    a(url, bitmap);
                    return false;
                }
                else
                    return true;
            }
        }
        return false;
    }

    /**
     * Width (a) and height (b) in pixels, as measured for a target view.
     */
    private static class a_3
    {
        int a;
        int b;
    }
}
