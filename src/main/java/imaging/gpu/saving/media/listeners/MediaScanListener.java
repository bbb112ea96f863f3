/*
 * Relays the media scanner's completion callback to a GPUImage save task, handing the scanned
 * file's Uri to the task's listener.
 */
package imaging.gpu.saving.media.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final GPUImage.SaveTask pictureSaver;

    public MediaScanListener(GPUImage.SaveTask pictureSaver) {
        this.pictureSaver = pictureSaver;
    }

    // Once the saved picture is scanned, notifies the listener on the save task's handler
    @Override
    public void onScanCompleted(String path, final Uri uri) {
        // Without a listener the scan result is dropped and nothing is posted.
        if (pictureSaver.listener != null) {
            // Posting runs the callback on the handler's thread rather than the scanner's callback
            // thread; the final Uri is captured for that later run.
            pictureSaver.handler.post(new Runnable() {
                @Override
                public void run() {
                    MediaScanListener.this.pictureSaver.listener.onPictureSaved(uri);
                }
            });
        }
    }
}
