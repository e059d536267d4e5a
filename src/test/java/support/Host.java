/*
 * Helpers that take the host app's part in Robolectric tests. newActivity builds a ready Activity,
 * and await pumps the main looper while polling a condition. logs and view read ShadowLog messages
 * and look up views by resource name. png makes a one-colour picture for the ActivitiesServer to
 * serve.
 */
package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.vivo.unionsdk.ResourceHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** What the tests do in the hosts' place: activities, waiting for work off the main thread, logs. */
public final class Host {
    public static Activity newActivity() {
        // setup takes the Activity through create, start, resume and visible, so a dialog can be
        // shown on it and its content view found.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until done holds; fails after ten seconds. */
    public static void await(BooleanSupplier done) {
        // The deadline is checked after each poll, so done always gets at least one look; polling
        // every 20 ms, 10000 ms allows roughly 500 tries.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs everything queued on the main looper, such as Handler posts from
            // background threads; without this step those callbacks would not run while the test
            // thread waits.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which is what ends the loop on timeout.
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the message text is kept; the level and any throwable are dropped, and the order is
        // the order in which the lines were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static View view(Activity activity, String name) {
        return activity.findViewById(ResourceHelper.getIdentifier(name, "id"));
    }

    /** A small PNG of one colour. */
    public static byte[] png(int rgb) throws Exception {
        // 8 × 8 pixels, each set to rgb, then encoded as PNG bytes by ImageIO.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
