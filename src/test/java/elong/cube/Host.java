package elong.cube;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import android.view.KeyEvent;
import android.widget.TextView;

import com.waps.Credits;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import elong.Bridge.CrazyCubeMain;
import elong.Bridge.R;
import elong.cube2.Cube;
import elong.cube2.Cube2;
import elong.cube2.Mode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part under Robolectric: starts the activity with the main looper paused, does
 * the GL thread's work with a GL10 that only records the calls made to it, and answers dialogs.
 */
public final class Host
{
    public final ActivityController<CrazyCubeMain> controller;
    public final CrazyCubeMain main;
    public final Animator animator;
    public final CubeScene scene;
    public final CubeRenderer renderer;
    /** Names of the GL calls of the last frame, with the colour of each draw. */
    public final List<String> calls = new ArrayList<>();
    public final GL10 gl;

    public Host()
    {
        ShadowLooper.pauseMainLooper();
        controller = Robolectric.buildActivity(CrazyCubeMain.class).create().start().resume().visible();
        main = controller.get();
        animator = main.animator;
        animator.timer.cancel();
        scene = main.scene;
        renderer = new CubeRenderer(scene);
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
            String name = method.getName();
            calls.add(name.equals("glColor4f") ? name + args[0] + "," + args[1] + "," + args[2] : name);
            return null;
        });
    }

    /** Creates the surface and draws the first frame. */
    public Host surface(int width, int height)
    {
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, width, height);
        frames();
        return this;
    }

    /** Draws frames until no turn or autoplay runs, running the UI tasks between them. */
    public void frames()
    {
        int count = 0;
        do
        {
            calls.clear();
            renderer.onDrawFrame(gl);
            idle();
        } while ((scene.cube.executing || scene.cube.mode == Mode.AUTO_MODE
                || scene.pendingEvent != CubeEvent.DISPLAY) && ++count < 2000);
    }

    public static void idle()
    {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Posts, before the job that shows a dialog runs, a task that acts on the next dialog shown
     * (clicks a button, say); it waits in the queue until that dialog shows.
     */
    public static void onDialog(final Consumer<AlertDialog> action)
    {
        final Dialog before = ShadowDialog.getLatestDialog();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable()
        {
            int tries;

            @Override
            public void run()
            {
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d != before && d.isShowing())
                {
                    action.accept((AlertDialog) d);
                }
                else if (++tries < 200)
                {
                    handler.post(this);
                }
            }
        });
    }

    /** Clicks a button of the next dialog shown. */
    public static void answer(final int button)
    {
        onDialog(d -> d.getButton(button).performClick());
    }

    /** Presses Back on the next dialog shown. */
    public static void back()
    {
        onDialog(Host::back);
    }

    public static void back(AlertDialog d)
    {
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.onBackPressed();
    }

    /** Buys an advanced item through the advance dialog, with credits enough. */
    public void buy(int button)
    {
        Credits.set(1000);
        onDialog(d -> {
            d.findViewById(button).performClick();
            back(d);
        });
        animator.selectItem(Selection.SELE_ADVANCE, false);
        Credits.set(0);
    }

    /** Text of the last toast shown. */
    public static String toast()
    {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastMsg)).getText().toString();
    }

    /** Stickers of all faces, face by face. */
    public static String stickers(Cube2 c)
    {
        StringBuilder s = new StringBuilder();
        for (int f = 1; f <= 6; ++f)
        {
            for (int i = 0; i < 9; ++i)
            {
                s.append(Cube.sticker(c, f, i / 3, i % 3).ordinal());
            }
            s.append(' ');
        }
        return s.toString();
    }

    /** Whether a raw sound was played. */
    public boolean played(int sound)
    {
        return shadowOf(animator.soundManager.soundPool).wasResourcePlayed(sound);
    }
}
