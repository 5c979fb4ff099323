/*
 * Provides two helpers for loading code and files at runtime. init copies the "dex" asset into an
 * assets_classes folder under the app's files directory and, once the copy reports success, passes
 * that path to DywFixDexUtils.loadFixedDex and sets the valnenex_hotfix_open preference to true.
 * downlaodFile fetches a URL into path/fileName on a new thread while the caller polls the static
 * downLoad flag, and returns whether the flag became true within about three seconds.
 */
package com.valnenex.mobile;

import android.content.Context;
import android.util.Log;

import com.valnenex.mobile.utils.FileUtils;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.statistics.util.DywFixDexUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DywInjectInit {

    public static final String DEX_DIR = "odex";
    /**
     * Written by the download thread and polled by the caller of downlaodFile.
     */
    static Boolean downLoad = false;

    public static void init(final Context context) {
        Log.i("FIX", "fixed下载");
                //在手机上DEX的 路径
                final File dexPath = new File(context.getFilesDir() + "/assets_classes");

                // The callback is registered on the object that copyAssetsToSD returns; on failure
                // nothing is loaded and the preference stays unchanged.
                FileUtils.getInstance(context).copyAssetsToSD("dex",dexPath.getAbsolutePath()).setFileOperateCallback(new FileUtils.FileOperateCallback() {
                    @Override
                    public void onSuccess() {
                        //加载外部的dex
                        Log.i("FIX", "外部加载dex！success");
                        DywFixDexUtils.loadFixedDex(context,dexPath);
                        ImageUtils.setSharePreferences(context,"valnenex_hotfix_open",true);
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });





    }




    /**
     * @param urlStr   下载路径
     * @param path     保存路径
     * @param fileName 文件名
     */
    public static boolean downlaodFile(final String urlStr, final String path, final String fileName) {
        // Reset so a success from an earlier call is not reported for this one.
        downLoad = false;
        //开启新线程下载文件
        Thread th = new Thread(new Runnable() {
            public void run() {
                URL url;
                OutputStream out = null;
                boolean written = false;
                try {
                    url = new URL(urlStr);
                    HttpURLConnection coon = (HttpURLConnection) url.openConnection();
                    String pathName = path + "/" + fileName;
                    File file = new File(pathName);
                    InputStream input = coon.getInputStream();
                    System.out.println("FIXpathName:" + pathName);
                    // An existing file is deleted and recreated, so each download replaces it.
                    if (file.exists()) {
                        System.out.println("exits");
                        file.delete();
                    }
                    //输出的文件流
                    File f = new File(path);
                    // mkdir creates only the last folder; a missing parent folder is not created.
                    if (!f.exists()) {
                        f.mkdir();
                    }
                    file.createNewFile();

                    out = new FileOutputStream(file);
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    byte[] bt = new byte[1024];
                    int ch;
                    while ((ch = input.read(bt)) != -1) {
                        out.write(bt, 0, ch);
                    }
                    out.flush();
                    // Set only after the whole body is written and flushed; an exception before
                    // this point leaves it false.
                    written = true;
                    input.close();
                    coon.disconnect();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    //关闭输出流
                    try {
                        if (out != null) {
                            out.close();
                            // The flag is published only when the output stream was opened, so an
                            // exception before that leaves downLoad false and the caller waits out
                            // the timeout.
                            downLoad = written;
                            System.out.println(written ? "success" : "fail");
                        }
                    } catch (IOException e) {
                        System.out.println("fail");
                        e.printStackTrace();
                    }
                }
            }
        });
        th.start();
        final long st = System.currentTimeMillis(); //获取当前时间
        //判断是否下载完成 超过3000毫秒则返回失败
        while (!downLoad) {
            // Polls every 10 ms; after 3000 ms the loop stops and the flag is returned as it
            // stands while the thread keeps running.
            if ((System.currentTimeMillis() - st) < 3000) {  //用当前时间减法 等待线程的进行直到下载完成
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }
        return downLoad;
    }
}
