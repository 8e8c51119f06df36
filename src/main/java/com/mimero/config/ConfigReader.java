/*
 * Reads image-loading settings from a properties file in the app's assets, and falls back to a
 * fixed default for each setting when the file or key is absent. Every public getter goes through
 * readProperty, which reopens and parses the file on each call. The numeric helpers turn a missing
 * value into -1, which the getters then map to their defaults.
 */
package com.mimero.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.mimero.util.ErrorReporter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigReader {

    public enum CacheStorage {
        EXTERNAL,
        INTERNAL
    }

    /**
     * A stored value of 2 selects INTERNAL; any other number, including -1 for a missing key,
     * selects EXTERNAL.
     */
    public static CacheStorage getCacheStorage(Context context){
        int storage = readIntProperty(context,"webImageCacheStorage");
        switch (storage){
            case 2: return CacheStorage.INTERNAL;
            default: return CacheStorage.EXTERNAL;
        }
    }


    /**
     * Zero, negative and missing values all fall back to 50; for example, an absent key gives -1,
     * so 50 is returned.
     */
    public static double getCacheSpaceInMB(Context context){
        double result = readDoubleProperty(context,"webImageCacheSpaceInMB");
        if(result > 0){
            return result;
        }
        else{
            return 50; //50MB
        }
    }

    /**
     * Unlike the cache size, zero is kept here; only negatives, such as -1 for a missing key,
     * become 20.
     */
    public  static int getMemorySizeLimit(Context context){
        int result = readIntProperty(context, "webImageMemorySizeLimit");
        if (result<0){
            return 20;
        }
        else{
            return result;
        }
    }

    private static double readDoubleProperty(Context context, String propertyName){
        String text = readProperty(context,propertyName);
        if( text != null){
            return Double.parseDouble(text);
        }
        else{
            return -1;
        }
    }

    /**
     * Malformed text makes Integer.parseInt throw NumberFormatException, which neither this helper
     * nor the getters catch.
     */
    private static int readIntProperty(Context context, String propertyName){
        String text = readProperty(context,propertyName);
        if( text != null){
            return Integer.parseInt(text);
        }
        else{
            return -1;
        }
    }

    private static String readProperty(Context context, String propertyName){
        AssetManager assetManager = context.getAssets();
        String result = null;
        try {
            InputStream inputStream = assetManager.open("com.mimero.webimageview.config.properties");
            try {
                Properties properties = new Properties();
                properties.load(inputStream);
                String value = properties.getProperty(propertyName);
                result = value;
            }
            finally {
                // Closing in finally releases the asset stream even when load throws.
                inputStream.close();
            }
        }
        catch (FileNotFoundException ex){
            //no config file: defaults are used
        }
        catch (IOException ex){
            ErrorReporter.report(ex);
        }
        return result;
    }


    public static String getCacheDir(Context context){
        String dir = readProperty(context, "webImageCacheDir");
        if(dir == null){
            return "rsv_webimg_cache";
        }
        else{
            return dir;
        }
    }

    public static String getUserAgent(Context context){
        String agent= readProperty(context,"useragentForImageLoader");
        if(agent == null){
            return "Mozilla/5.0 (compatible; WebImageView/1.0; +https://webimageview.example/)";
        }
        else{
            return agent;
        }

    }
}
