/*
 * The start command (README, "Start"): runs the app, it is not a test. It starts the stand-in shop
 * server, boots the app in Robolectric (NyApp from the manifest, then the launcher activity), follows
 * it to the screen it hands over to, prints the texts on that screen and writes a PNG of it to
 * target/start/. With the argument "offline" no server answers, so the welcome load fails and the
 * offline page shows; its reconnect button is then tapped once and the retry reported.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.torlanix.R;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

public final class StartApp {

    public static void main(String[] args) throws Exception {
        boolean offline = args.length > 0 && args[0].equals("offline");
        StandInServer server = offline ? null : new StandInServer().start(0);
        System.setProperty("shop.server.host", "localhost:" + (offline ? closedPort() : server.port()));
        System.out.println(offline ? "Stand-in shop server: down" : "Stand-in shop server on port " + server.port());
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        if (server != null) server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** A port on this machine that nothing listens on. */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The app under Robolectric: the manifest's application and launcher activity. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        @Test
        public void start() throws Exception {
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            Activity welcome = Robolectric.buildActivity(com.torlanix.WelcomePageActivity.class).setup().get();
            Intent[] next = new Intent[1];
            settle(30_000, () -> (next[0] = Shadows.shadowOf(welcome).getNextStartedActivity()) != null
                    || welcome.findViewById(R.id.offline_view) != null);
            if (next[0] == null) {
                show(welcome, "offline");
                View reconnect = welcome.findViewById(R.id.welcome_reconnect);
                System.out.println("Tapping reconnect");
                reconnect.performClick();
                settle(30_000, () -> (next[0] = Shadows.shadowOf(welcome).getNextStartedActivity()) != null);
                System.out.println(next[0] == null ? "The retry failed again: still offline" : "The retry went on");
                if (next[0] == null) return;
            }
            System.out.println("Welcome page hands over to " + next[0].getComponent().getClassName());
            Activity main = Robolectric.buildActivity(com.torlanix.MainActivity.class, next[0]).setup().get();
            settle(15_000, () -> false);
            show(main, "main");
        }

        /** Runs the main looper until the condition holds or the time is up (network replies arrive off it). */
        private static void settle(long millis, BooleanSupplier done) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (done.getAsBoolean()) return;
                Thread.sleep(100);
            }
        }

        /** Prints the texts shown by the activity (and a dialog over it) and writes a PNG of the screen. */
        private static void show(Activity activity, String name) throws Exception {
            View screen = activity.getWindow().getDecorView();
            System.out.println("Screen " + activity.getClass().getName() + ":");
            printTexts(screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File("target/start/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file.getAbsolutePath());
        }

        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
            }
        }
    }
}
