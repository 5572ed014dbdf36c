/*
 * Draws the decor view through a Canvas into an ARGB_8888 bitmap, then compresses it at quality
 * 100 into a file named by Global's date string plus .png.
 */
package com.oblevia.monitorqidi.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.oblevia.monitorqidi.hk.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// 截图: 保存到T卡的shot文件夹
public class ScreenShot {

	// 没有T卡或者写不进去时返回false
	public static boolean shoot(Activity activity) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		View view = activity.getWindow().getDecorView();
		// createBitmap throws if the window has not been laid out yet, because a width or height
		// of 0 is refused.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File folder = new File(Environment.getExternalStorageDirectory(), "shot");
		folder.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(folder, Global.getCurrentDateString() + ".png"));
			try {
				return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
