/*
 * Holds a video's path, its folder's display name and imageCount, the number of times it sits in
 * the selection; toString falls back to Object's form when the path is null or empty.
 */
package app.joiner;

import android.text.TextUtils;

public final class ImageData {
    public String imagePath;
    public String folderName;
    public int imageCount = 0;

    @Override
    public String toString() {
        if (TextUtils.isEmpty(imagePath))
            return super.toString();
        return "ImageData { "
            + "imagePath=" + imagePath + ","
            + "folderName=" + folderName + ","
            + "imageCount=" + imageCount + " }";
    }
}
