/*
 * Saves a picked or captured photo to ImageUtils' image path. A bitmap in the "data" extra is
 * written as JPEG; otherwise the content URI is copied byte for byte.
 */
package com.eltator.mobile.camearAndphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.eltator.mobile.utils.*;

import java.io.*;

public class CamearPhotoControl {
	private static CamearPhotoControl instance;

	public static CamearPhotoControl getInstance() {
		if (instance == null) instance = new CamearPhotoControl();
		return instance;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results, and results with no intent, save nothing.
		if (resultCode != Activity.RESULT_OK || data == null) return;
		Bitmap photo = data.getParcelableExtra("data");
		if (photo == null && data.getData() == null) return;
		try (OutputStream out = new FileOutputStream(ImageUtils.getImageFilePath())) {
			if (photo != null) {
				// JPEG quality is 90 out of 100.
				photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} else {
				InputStream in = UtilCom.getInfo().getCtx().getContentResolver().openInputStream(data.getData());
				byte[] buffer = new byte[8192];
				// Copies in 8 KB blocks until read returns a non-positive count.
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
				in.close();
			}
		} catch (IOException e) {
			// the photo is not saved
		}
	}
}
