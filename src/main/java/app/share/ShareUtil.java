package app.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Shares a picture, such as a receipt or the referral card, through the apps that accept images.
 */
public class ShareUtil {

    /**
     * @param withText whether the text goes along with the picture (the referral link does; a
     *                 receipt is the picture alone)
     */
    public static void shareImage(Activity activity, Bitmap bitmap, String fileName, String title, String text, boolean withText) {
        // Every call saves a new copy into the device's shared images, and the call returns null
        // on failure. A failed save shares the subject and text without a picture.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, fileName, title);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        if (path != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        if (withText) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // title is both the subject and the chooser's heading.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
