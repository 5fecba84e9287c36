package elong.cube;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import elong.Bridge.CrazyCubeMain;
import elong.cube2.Mode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the host's part under Robolectric: starts the activity with the main looper paused, does
 * the GL thread's work with a GL10 that only records the calls made to it, and answers dialogs.
 */
public final class Host
{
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
        main = Robolectric.buildActivity(CrazyCubeMain.class).create().start().resume().visible().get();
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
     * Posts, before the job that shows a dialog runs, a task that clicks the given button of the
     * next dialog shown; it waits in the queue until that dialog shows.
     */
    public static void answer(final int button, final Runnable then)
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
                    if (then != null)
                    {
                        then.run();
                    }
                    ((AlertDialog) d).getButton(button).performClick();
                }
                else if (++tries < 200)
                {
                    handler.post(this);
                }
            }
        });
    }

    public static void answer(int button)
    {
        answer(button, null);
    }
}
