package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;

/**
 * Stand-in for simple-crop-image's CropImage Activity (the library can't be had here): with no
 * user to drag a frame, it cuts the largest centred part of the picture at "image-path1" that has
 * the aspect "aspectX":"aspectY", writes it as a JPEG to "image-path" and answers that path.
 */
public class CropImage extends Activity {
    public static final String IMAGE_PATH = "image-path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String source = in.getStringExtra("image-path1");
        String target = in.getStringExtra(IMAGE_PATH);
        Bitmap photo = source == null ? null : BitmapFactory.decodeFile(source);
        if (photo == null || target == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int ax = Math.max(1, in.getIntExtra("aspectX", 1));
        int ay = Math.max(1, in.getIntExtra("aspectY", 1));
        int w = photo.getWidth();
        int h = photo.getHeight();
        if (w * ay > h * ax) {
            w = h * ax / ay;
        } else {
            h = w * ay / ax;
        }
        Bitmap cropped = Bitmap.createBitmap(photo, (photo.getWidth() - w) / 2, (photo.getHeight() - h) / 2, w, h);
        try (FileOutputStream out = new FileOutputStream(target)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, target));
        finish();
    }
}
