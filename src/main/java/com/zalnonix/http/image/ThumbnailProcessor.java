/*
 * Makes a downscaled, orientation-corrected JPEG copy of an image file in outputDir and returns
 * its absolute path, or null on any failure. getSmallImg reads only the image bounds first, then
 * picks a sample size from maxWidth and maxHeight through computeSampleSize. It decodes the image
 * at that size and applies the EXIF rotation or flip with a Matrix. saveBitmap then writes the
 * bitmap at quality 100.
 */
package com.zalnonix.http.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ThumbnailProcessor extends ImageProcessor {
	/**
	 * Marks a limit that does not apply in calculateSampleSize; the pixel bound then falls to 1
	 * and the side bound to 128.
	 */
	private static final int UNCONSTRAINED = -1;

	private File outputDir;
	private int maxWidth;
	private int maxHeight;

	public ThumbnailProcessor(File outputDir, int maxWidth, int maxHeight) {
		this.outputDir = outputDir;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	@Override
	public String process(String inputPath) {
		return getSmallImg(inputPath);
	}
	
	public String getSmallImg(String srcPath) {
		try {
			if (!outputDir.exists()) {
				outputDir.mkdirs();
			}
			File dest = new File(outputDir, generateFileName());
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true; // Get the dimensions of the bitmap
			// Fills only outWidth and outHeight, so the scale can be chosen before any pixels are
			// allocated.
			BitmapFactory.decodeFile(srcPath, options);

			// With maxWidth 800 and maxHeight 600, the limits are side 600 and 480000 pixels. A
			// 4000x3000 source gives lowerBound ceil(sqrt(25)) = 5 and upperBound min(6, 5) = 5,
			// so the result is 5. That is rounded up to 8, and the image decodes at 500x375.
			int sampleSize = computeSampleSize(options, Math.min(maxWidth, maxHeight), maxWidth * maxHeight);

			//使用获取到的inSampleSize再次解析图片
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);

			// process exif, rotate or flip
			ExifOrientation exif = readExifOrientation(srcPath);
			// The mirror is posted before the rotation, so FLIP_VERTICAL becomes a horizontal flip
			// followed by a 180 degree turn.
			if (exif.degrees != 0 || exif.mirrored) {
				Matrix matrix = new Matrix();
				if (exif.mirrored) {
					matrix.postScale(-1, 1); // horizontal flip
				}
				if (exif.degrees != 0) {
					matrix.postRotate(exif.degrees);
				}

				// We rotate and flip by using Bitmap.createBitmap method.
				try {
					Bitmap oldBitmap = bitmap;
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					// createBitmap may return the same instance, so the source is recycled only
					// when a new bitmap was made. On OutOfMemoryError the unrotated bitmap is kept
					// and saved.
					if (oldBitmap != bitmap) {
						oldBitmap.recycle();
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}

			boolean saved = saveBitmap(bitmap, dest);
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			return saved ? dest.getAbsolutePath() : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected String generateFileName() {
		// Millisecond time plus a random number below 1000, with no file extension.
		return System.currentTimeMillis() + "-" + new Random().nextInt(1000);
	}

	private static class ExifOrientation {
		public final int degrees;
		public final boolean mirrored;

		protected ExifOrientation() {
			degrees = 0;
			mirrored = false;
		}

		protected ExifOrientation(int degrees, boolean mirrored) {
			this.degrees = degrees;
			this.mirrored = mirrored;
		}
	}

	private static ExifOrientation readExifOrientation(String srcPath) {
		try {
			ExifInterface exif = new ExifInterface(srcPath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_NORMAL:
					return new ExifOrientation();
				case ExifInterface.ORIENTATION_ROTATE_90:
					return new ExifOrientation(90, false);
				case ExifInterface.ORIENTATION_ROTATE_180:
					return new ExifOrientation(180, false);
				case ExifInterface.ORIENTATION_ROTATE_270:
					return new ExifOrientation(270, false);
				case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
					return new ExifOrientation(0, true);
				case ExifInterface.ORIENTATION_FLIP_VERTICAL:
					return new ExifOrientation(180, true);
				case ExifInterface.ORIENTATION_TRANSPOSE:
					return new ExifOrientation(270, true);
				case ExifInterface.ORIENTATION_TRANSVERSE:
					return new ExifOrientation(90, true);
				default:
					return new ExifOrientation();
			}
		} catch (IOException e) {
			e.printStackTrace(); //打印调用栈
		}
		return new ExifOrientation();
	}

	/**
	 * Writes JPEG at quality 100 and closes the stream in finally; an IOException gives false.
	 */
	private static boolean saveBitmap(Bitmap bitmap, File dest) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(dest);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);//把位图的压缩信息写入到一个指定的输出流中
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			// 取不小于initialSize的最小的2的幂
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			// Above 8, the size is rounded up to a multiple of 8, so 9 through 16 all give 16.
			roundedSize = (initialSize + 7) / 8 * 8; //8的整数倍
		}

		return roundedSize;
	}

	private static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels)); //最大像素点处理
		int upperBound = (minSideLength == UNCONSTRAINED) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

		// When the two limits conflict, the pixel cap wins. Otherwise the side bound is used
		// whenever minSideLength is set: the largest factor that keeps both sides at least that
		// long.
		if (upperBound < lowerBound) {
			return lowerBound;
		}

		if ((maxNumOfPixels == UNCONSTRAINED) && (minSideLength == UNCONSTRAINED)) {
			return 1;
		} else if (minSideLength == UNCONSTRAINED) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}
}
