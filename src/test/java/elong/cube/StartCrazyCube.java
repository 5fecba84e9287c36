/*
 * Renders the started, scrambled game to target/crazycube.png and prints the window's visible
 * views. The GL10 proxy turns the renderer's calls into coloured quads: glColor4f sets the current
 * colour, glVertexPointer the current vertex buffer, and each glDrawArrays copies both into one
 * quad. After the last frame, the quads are painted on a Canvas ordered by depth, and the window's
 * views are drawn over them.
 */
package elong.cube;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The start: launches CrazyCubeMain under Robolectric (create, start, resume), does the GL
 * thread's part, prints what the desktop shows and writes target/crazycube.png. Run it with
 * mvn -q test -Dtest=StartCrazyCube -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.LEGACY)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = NestedLooperShadow.class, qualifiers = "w360dp-h640dp")
public class StartCrazyCube
{
    /** Each quad the scene drew: its colour and its screen corners with depth. */
    private final List<float[]> quads = new ArrayList<>();

    @Test
    public void start() throws Exception
    {
        Host host = new Host();
        View window = host.main.getWindow().getDecorView();
        // Falls back to 360x640, the size given by the config qualifiers, when the decor view has
        // not been laid out.
        int width = window.getWidth() > 0 ? window.getWidth() : 360, height = window.getHeight() > 0 ? window.getHeight() : 640;
        final float[] color = new float[3];
        final FloatBuffer[] vertices = new FloatBuffer[1];
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
            switch (method.getName())
            {
                case "glColor4f":
                    // Kept until the next glColor4f, just as GL keeps its current colour.
                    color[0] = (Float) args[0]; color[1] = (Float) args[1]; color[2] = (Float) args[2];
                    break;
                case "glVertexPointer":
                    // args[3] is the pointer argument of glVertexPointer(size, type, stride,
                    // pointer).
                    vertices[0] = (FloatBuffer) args[3];
                    break;
                case "glDrawArrays":
                    // q[0..2] hold the colour, and q[3..14] hold four vertices of x, y and z; the
                    // buffer must hold at least 12 floats, or get throws.
                    float[] q = new float[15];
                    q[0] = color[0]; q[1] = color[1]; q[2] = color[2];
                    // Rewinds, since the buffer's position may have been moved by an earlier read.
                    vertices[0].position(0);
                    vertices[0].get(q, 3, 12);
                    quads.add(q);
                    break;
                default:
                    break;
            }
            return null;
        });
        CubeRenderer renderer = host.renderer;
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, width, height);
        // Scrambles, then draws until no turn is executing; only the quads of the last frame
        // remain.
        host.animator.selectItem(Selection.SELE_DISRUPT, false);
        do
        {
            quads.clear();
            renderer.onDrawFrame(gl);
            Host.idle();
        } while (host.scene.cube.executing);

        System.out.println("Desktop of " + width + "x" + height + ":");
        print(window);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(26, 26, 38));
        // Orders by the sum of the four z values (indices 5, 8, 11, 14), so quads with a smaller
        // sum are painted first and the others over them.
        quads.sort((a, b) -> Float.compare(a[5] + a[8] + a[11] + a[14], b[5] + b[8] + b[11] + b[14]));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (float[] q : quads)
        {
            Path path = new Path();
            path.moveTo(q[3], q[4]);
            for (int i = 1; i < 4; ++i)
            {
                // Corner i has x at 3+3i and y at 4+3i; its z serves only the sort.
                path.lineTo(q[3 + 3 * i], q[4 + 3 * i]);
            }
            path.close();
            // GL components from 0 to 1 are scaled to 0 to 255.
            paint.setColor(Color.rgb((int) (q[0] * 255), (int) (q[1] * 255), (int) (q[2] * 255)));
            canvas.drawPath(path, paint);
        }
        // Without this, drawing the decor view would paint the window background over the quads.
        host.main.getWindow().setBackgroundDrawable(null);
        window.draw(canvas);
        try (FileOutputStream out = new FileOutputStream("target/crazycube.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to target/crazycube.png");
    }

    /**
     * Walks the view tree depth first and skips an invisible view along with all its children;
     * leaves with an id that are image buttons or text views print their resource name, text and
     * position, and other text views print only their text.
     */
    private static void print(View view)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i)
            {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
        else if (view.getId() != View.NO_ID && (view instanceof ImageButton || view instanceof TextView))
        {
            // ImageButton is not a TextView, so it prints no text.
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            // left and top are relative to the parent view, not to the window.
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + text
                    + " at " + view.getLeft() + "," + view.getTop());
        }
        else if (view instanceof TextView)
        {
            System.out.println("  \"" + ((TextView) view).getText() + "\"");
        }
    }
}
