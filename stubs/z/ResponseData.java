// Stand-in for androidx.camera.camera2.pipe.FrameInfo (renamed z.ResponseData).
package z;

public interface ResponseData {
}
