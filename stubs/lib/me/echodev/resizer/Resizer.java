/*
 * Stand-in for me.echodev.resizer.Resizer (library not served): a builder that decodes an image
 * file, scales it down so its longer side is at most the target length (turned upright by its EXIF
 * orientation), and writes it in the given format and quality to outputDir/outputFilename.ext.
 * Written from the app's callers (PickCropActivity, FilePickerAdapter).
 */
package me.echodev.resizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class Resizer {

    private final Context context;
    private int targetLength = 1080;
    private int quality = 80;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private String outputFilename;
    private String outputDirPath;
    private File sourceImage;

    public Resizer(Context context) {
        this.context = context;
    }

    public Resizer setTargetLength(int targetLength) {
        this.targetLength = targetLength;
        return this;
    }

    /** 0 to 100; ignored by lossless PNG. */
    public Resizer setQuality(int quality) {
        this.quality = Math.max(0, Math.min(100, quality));
        return this;
    }

    /** "JPEG", "PNG" or "WEBP", in any case. */
    public Resizer setOutputFormat(String format) {
        this.format = Bitmap.CompressFormat.valueOf(format.toUpperCase(Locale.US));
        return this;
    }

    /** File name without extension; the extension follows the format. */
    public Resizer setOutputFilename(String outputFilename) {
        this.outputFilename = outputFilename;
        return this;
    }

    public Resizer setOutputDirPath(String outputDirPath) {
        this.outputDirPath = outputDirPath;
        return this;
    }

    public Resizer setSourceImage(File sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    public File getResizedFile() throws IOException {
        if (sourceImage == null || !sourceImage.isFile()) {
            throw new IOException("No source image: " + sourceImage);
        }
        File dir = outputDirPath != null ? new File(outputDirPath) : context.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String name = outputFilename != null ? outputFilename : sourceImage.getName().replaceFirst("\\.[^.]*$", "");
        File output = new File(dir, name + "." + extension());

        Bitmap bitmap = decodeScaled();
        try (OutputStream out = new FileOutputStream(output)) {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("Cannot encode " + output);
            }
        } finally {
            bitmap.recycle();
        }
        return output;
    }

    private String extension() {
        switch (format) {
            case PNG:
                return "png";
            case JPEG:
                return "jpg";
            default:
                return "webp";
        }
    }

    private Bitmap decodeScaled() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourceImage.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + sourceImage);
        }
        // Decode at the largest power-of-two reduction that still leaves the longer side above the
        // target, then scale exactly.
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= targetLength) options.inSampleSize *= 2;
        Bitmap decoded = BitmapFactory.decodeFile(sourceImage.getPath(), options);
        if (decoded == null) {
            throw new IOException("Cannot decode " + sourceImage);
        }

        float scale = Math.min(1f, targetLength / (float) Math.max(decoded.getWidth(), decoded.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        int orientation = new ExifInterface(sourceImage.getPath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
        }
        if (matrix.isIdentity()) return decoded;
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        if (result != decoded) decoded.recycle();
        return result;
    }
}
