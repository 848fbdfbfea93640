package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for simple-crop-image's CropImage Activity (not served here). It crops at once, with no
 * crop box shown: it takes the photo at "image-path", cuts the largest centred piece of aspect
 * "aspectX":"aspectY", writes it as a JPEG back to "image-path" and answers that path under
 * "image-path". "scale" is sent too, but with no output size given there is nothing to scale to.
 * A photo that can't be read or a crop that can't be written answers RESULT_CANCELED.
 */
public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String target = intent.getStringExtra("image-path");
        int aspectX = intent.getIntExtra("aspectX", 0);
        int aspectY = intent.getIntExtra("aspectY", 0);
        Bitmap photo = target == null ? null : BitmapFactory.decodeFile(target);
        if (photo == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int width = photo.getWidth();
        int height = photo.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = Math.max(1, height * aspectX / aspectY);
            } else {
                height = Math.max(1, width * aspectY / aspectX);
            }
        }
        Bitmap crop = Bitmap.createBitmap(photo, (photo.getWidth() - width) / 2, (photo.getHeight() - height) / 2, width, height);
        try (FileOutputStream out = new FileOutputStream(target)) {
            crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("image-path", target));
        finish();
    }
}
