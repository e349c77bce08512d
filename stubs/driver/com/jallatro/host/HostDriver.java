/*
 * Host driver: plays the part of Android for this game under Robolectric, and no more. It starts
 * the launcher activity MyLogo, follows its start of MainActivity, runs the GL renderer's callbacks
 * as the GL thread would, idles the main looper, and takes typed commands:
 *   frames N | touch X Y | drag X1 Y1 X2 Y2 | key back | click VIEW_ID | type VIEW_ID TEXT | prefs | quit
 * It prints toasts, dialogs and started activities as they show, and the screen id and mode after
 * each command. With -Dgame.prefs=DIR it keeps the app's shared preferences in DIR, as a device
 * keeps them on disk: it loads them before the launcher starts and writes them back at quit.
 */
package com.jallatro.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jallatro.race.BaseScreen;
import com.jallatro.race.GameView;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.MyLogo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public final class HostDriver {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;
    private static final long FRAME_MS = 33;

    private final PrintStream out;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> defaultValue(method.getReturnType()));
    private Activity activity;
    private GLSurfaceView.Renderer renderer;
    private int toastsSeen;
    private Dialog lastDialog;
    private Intent lastStarted;

    public HostDriver(PrintStream out) {
        this.out = out;
    }

    /** Starts MyLogo as the launcher would and follows it into MainActivity. */
    public void start() {
        // a device plays any sound file the game ships: a track longer than any session, ready at
        // once (a short clip, looped, doubles Robolectric's player events each loop)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // and, like a device, answers a call in the wrong state with an error, not an exception
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // a device with its SD card in place
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        // the folder that keeps the shared preferences between runs, if one is named
        if (System.getProperty("game.prefs") != null) {
            copyFiles(new File(System.getProperty("game.prefs")), prefsDir());
        }
        ActivityController<MyLogo> logo = Robolectric.buildActivity(MyLogo.class).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(100);
            next = shadowOf(logo.get()).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException("MyLogo started no activity");
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        main.windowFocusChanged(true);
        activity = main.get();
        renderer = rendererOf(findGlView(activity.getWindow().getDecorView()));
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, WIDTH, HEIGHT);
        report();
    }

    /** Reads commands until quit or the end of input. */
    public void run(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            if (!command(line.trim())) {
                break;
            }
        }
    }

    /** Runs one command; false on quit. */
    public boolean command(String line) {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "frames":
                frames(Integer.parseInt(w[1]));
                break;
            case "touch":
                touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
                touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2]));
                break;
            case "drag":
                touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
                touch(MotionEvent.ACTION_MOVE, (f(w[1]) + f(w[3])) / 2, (f(w[2]) + f(w[4])) / 2);
                touch(MotionEvent.ACTION_MOVE, f(w[3]), f(w[4]));
                touch(MotionEvent.ACTION_UP, f(w[3]), f(w[4]));
                break;
            case "key":
                key(KeyEvent.KEYCODE_BACK);
                break;
            case "click":
                click(w[1]);
                break;
            case "type":
                type(w[1], line.replaceFirst("^\\S+\\s+\\S+\\s*", ""));
                break;
            case "prefs":
                prefs();
                break;
            case "quit":
                if (System.getProperty("game.prefs") != null) {
                    copyFiles(prefsDir(), new File(System.getProperty("game.prefs")));
                }
                return false;
            case "":
                return true;
            default:
                out.println("? commands: frames N | touch X Y | drag X1 Y1 X2 Y2 | key back | click VIEW_ID | type VIEW_ID TEXT | prefs | quit");
                return true;
        }
        report();
        return true;
    }

    public void frames(int n) {
        // paced in real time, as a display paces the GL thread, so that the game's own threads
        // keep up with the frames as they would on a device
        for (int i = 0; i < n; i++) {
            long start = System.currentTimeMillis();
            renderer.onDrawFrame(gl);
            idle(FRAME_MS);
            long rest = FRAME_MS - (System.currentTimeMillis() - start);
            if (rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private void touch(int action, float x, float y) {
        View view = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        findGlView(view).onTouchEvent(e);
        e.recycle();
        frames(1);
    }

    private void key(int code) {
        GLSurfaceView view = findGlView(activity.getWindow().getDecorView());
        view.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        view.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(1);
    }

    private void click(String idName) {
        View v = dialogView(idName);
        if (v != null) {
            v.performClick();
            frames(1);
        }
    }

    /** Types the text (the rest of the line, may be empty) into a text field of the shown dialog. */
    private void type(String idName, String text) {
        View v = dialogView(idName);
        if (v instanceof EditText) {
            ((EditText) v).setText(text);
            frames(1);
        } else if (v != null) {
            out.println(idName + " is no text field");
        }
    }

    /**
     * The view of the given id name on the last shown of the dialogs that still show, or null (said
     * on the output).
     */
    private View dialogView(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            View found = shown.isShowing() && id != 0 ? shown.findViewById(id) : null;
            v = found != null ? found : v;
        }
        if (v == null) {
            out.println("no view " + idName + " on a shown dialog");
        }
        return v;
    }

    private void prefs() {
        String[] names = prefsDir().list();
        if (names == null) {
            return;
        }
        java.util.Arrays.sort(names);
        for (String file : names) {
            String name = file.replaceAll("\\.xml$", "");
            SharedPreferences p = activity.getSharedPreferences(name, 0);
            out.println("[" + name + "]");
            for (Map.Entry<String, ?> e : new TreeMap<String, Object>(p.getAll()).entrySet()) {
                out.println("  " + e.getKey() + " = " + e.getValue());
            }
        }
    }

    /** Prints new toasts, dialogs and started activities, then the screen id and mode. */
    public void report() {
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            StringBuilder text = new StringBuilder();
            texts(dialog.getWindow().getDecorView(), text);
            out.println("dialog: " + text.toString().trim());
        }
        Intent started = shadowOf(activity.getApplication()).peekNextStartedActivity();
        if (started != null && started != lastStarted) {
            lastStarted = started;
            out.println("started: " + started.getAction() + " " + started.getDataString() + " " + started.getType());
        }
        out.println("screen " + BaseScreen.getState() + " mode " + GameView.mode);
    }

    /** Where the app's shared preferences are stored, one XML file each. */
    private static File prefsDir() {
        return new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
    }

    /** Copies the files of one folder into another, which it makes if need be. */
    private static void copyFiles(File from, File to) {
        File[] files = from.listFiles();
        to.mkdirs();
        try {
            for (File file : files == null ? new File[0] : files) {
                Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String name = v.getId() > 0 ? activity.getResources().getResourceEntryName(v.getId()) : "";
            sb.append(' ').append(name.isEmpty() ? "" : name + "=").append('"').append(((TextView) v).getText()).append('"');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static GLSurfaceView findGlView(View v) {
        if (v instanceof GLSurfaceView) {
            return (GLSurfaceView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GLSurfaceView found = findGlView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The renderer that MainActivity handed to setRenderer, which the GL thread would call. */
    private static GLSurfaceView.Renderer rendererOf(GLSurfaceView view) {
        try {
            Field f = GLSurfaceView.class.getDeclaredField("mRenderer");
            f.setAccessible(true);
            return (GLSurfaceView.Renderer) f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == long.class) {
            return 0L;
        }
        return null;
    }
}
