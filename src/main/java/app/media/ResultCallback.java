/*
 * Single callback that receives a CameraResult.
 */
package app.media;

public interface ResultCallback {

    void onResult(CameraResult result);

}
