/*
 * Static helpers for Android UI and file chores: dp, sp and pixel conversion from the system
 * display metrics, screen size and text width, string tidying, MD5 hex digests, and time-based
 * values. The methods share no state and can be called in any order.
 */
package com.kx.common.tool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class ToolsHelper {
    /**
     * 删除目录下的文件及目录本身
     *
     * @param dir 将要删除的文件目录
     * @return boolean Returns "true" if all deletions were successful. If a deletion fails, the method stops
     * attempting to delete and returns "false".
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // 删除目录中的直接子项
            for (int i = 0; i < children.length; i++) {
                // File.delete removes only files and empty directories, so a child that is itself
                // a directory with contents fails here, and the method returns false before the
                // directory itself is tried.
                boolean success = new File(dir, children[i]).delete();
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 根据手机分辨率从 dp的单位转成为像素
     */
    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: at density
        // 2.75, 10 dp gives 27.5 + 0.5 = 28. System metrics are used, so no Context is needed.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static String extension(String filename) {
        if (filename == null) {
            return null;
        }
        // The last dot wins, so "a.tar.gz" gives "gz"; a name ending in a dot gives an empty
        // string, and a name with no dot gives null.
        int dot = filename.lastIndexOf('.');
        if (dot == -1) {
            return null;
        }
        return filename.substring(dot + 1);
    }

    /**
     * 生成随机文件名
     */
    public static String generateRandomFileName() {
        return Long.toString(new Date().getTime());
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        //屏幕高度（像素）
        return outSize.y;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        //屏幕宽度（像素）
        return outSize.x;
    }

    public static String maskMobile(String mobile) {
        if (null != mobile && mobile.length() == 11) {
            // Only an 11-character value is masked, keeping the first three and last three
            // characters: "13812345678" becomes "138*****678". Null and any other length come back
            // unchanged.
            return mobile.substring(0, 3) + "*****" + mobile.substring(8);
        }
        return mobile;
    }

    public static String md5(String plainText) {
        //定义一个字节数组
        //生成实现指定摘要算法的 MessageDigest 对象。
        // 对字符串进行加密
        //获得密文
        // 把密文转换成十六进制的字符串形式
        String str = null;
        try {
            byte[] secretBytes;
            secretBytes = MessageDigest.getInstance("MD5").digest(
                    plainText.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte secretByte : secretBytes) {
                // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
                // "ffffffff". A one-digit result such as "a" is padded to "0a", so each byte gives
                // exactly two lowercase hex digits.
                String s = Integer.toHexString(0xFF & secretByte);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            str = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return str;
    }

    public static float measureTextWidth(String text, int textSize) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        return textPaint.measureText(text);
    }

    /**
     * 根据手机分辨率从 px(像素) 的单位转成为 dp
     */
    public static int px2dip(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 根据手机分辨率从 px(像素) 的单位转成为 sp
     */
    public static int px2sp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 根据手机分辨率从 sp 的单位转成为 px(像素)
     */
    public static int sp2px(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static long timestamp(int offset) {
        // Subtracts whole days of 86,400,000 ms each: offset 1 is this moment yesterday, and a
        // negative offset lands in the future.
        return System.currentTimeMillis() - offset * 24 * 60 * 60 * 1000L;
    }

    public static String trim(String str, char trimChar) {
        if (str == null) {
            return null;
        }
        int begin = 0;
        int end = str.length() - 1;
        while (begin < str.length() && str.charAt(begin) == trimChar) {
            begin++;
        }
        // The second scan stops at begin, so a string made only of trimChar ends with begin equal
        // to its length and yields "". With '-', "--ab-c--" gives "ab-c".
        while (end >= begin && str.charAt(end) == trimChar) {
            end--;
        }
        if (begin > 0 || end < str.length() - 1) {
            str = str.substring(begin, end + 1);
        }
        return str;
    }
}
