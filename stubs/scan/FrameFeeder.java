// Part of the CameraX stand-in (no counterpart class): the plain camera device. While its ImageAnalysis is bound and
// the owner is not destroyed it hands the analyzer a frame about every 100 ms, read once from the image file named
// by the system property elneto.camera.frames (PNG/JPEG/BMP/GIF, via javax.imageio); the Y plane is the BT.601 luma.
// Optional elneto.camera.rotation gives the frame's rotation degrees (default 0). With no file set, no frame comes.
package scan;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.camera.core.ImageAnalysis;
import app.lantano.r1_2;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.imageio.ImageIO;

public final class FrameFeeder {
    public static final String FRAMES_PROPERTY = "elneto.camera.frames";
    public static final String ROTATION_PROPERTY = "elneto.camera.rotation";

    public final LifecycleOwner owner;
    public final ImageAnalysis analysis;
    public final AtomicBoolean inFlight = new AtomicBoolean(false);
    public ScheduledExecutorService timer;
    public byte[] luma;
    public int width;
    public int height;

    public FrameFeeder(LifecycleOwner owner, ImageAnalysis analysis) {
        this.owner = owner;
        this.analysis = analysis;
    }

    public synchronized void start() {
        String path = System.getProperty(FRAMES_PROPERTY);
        if (path == null || path.isEmpty() || timer != null) {
            return;
        }
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, r -> {
            Thread t = new Thread(r, "CameraX-frames");
            t.setDaemon(true);
            return t;
        });
        timer = executor;
        executor.scheduleWithFixedDelay(() -> tick(path), 0, 100, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
    }

    private void tick(String path) {
        try {
            Lifecycle lifecycle = owner == null ? null : owner.getLifecycle();
            if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                stop();
                return;
            }
            if (luma == null && !load(path)) {
                return;
            }
            Executor executor;
            ImageAnalysis.Analyzer analyzer;
            synchronized (analysis.q) {
                executor = analysis.s;
                analyzer = analysis.t;
            }
            // Keep-latest: no new frame until the analyzer has closed the previous one.
            if (executor == null || analyzer == null || !inFlight.compareAndSet(false, true)) {
                return;
            }
            int rotation = Integer.getInteger(ROTATION_PROPERTY, 0);
            r1_2 frame = r1_2.ofLuma(luma.clone(), width, height, rotation, () -> inFlight.set(false));
            executor.execute(() -> analyzer.g(frame));
        } catch (java.util.concurrent.RejectedExecutionException e) {
            stop();
        } catch (RuntimeException e) {
            inFlight.set(false);
        }
    }

    private boolean load(String path) {
        try {
            BufferedImage image = ImageIO.read(new File(path));
            if (image == null) {
                return false;
            }
            int w = image.getWidth();
            int h = image.getHeight();
            byte[] y = new byte[w * h];
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    int rgb = image.getRGB(col, row);
                    int r = (rgb >> 16) & 0xff;
                    int g = (rgb >> 8) & 0xff;
                    int b = rgb & 0xff;
                    y[row * w + col] = (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                }
            }
            width = w;
            height = h;
            luma = y;
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
