/*
 * Drives the 3D scene on a 480x800 surface with touches and menu selections, and checks stickers,
 * cursor, zoom and the GL calls that Host records. Touch points come from projecting model
 * coordinates to the screen with cube.project. host.frames after each touch lets any turn it
 * starts run to its end before the checks.
 */
package elong.cube;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;

import elong.cube2.Cube;
import elong.cube2.Move;

import java.util.Collections;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SceneTest extends GameTest
{
    @Before
    public void surface()
    {
        host.surface(480, 800);
    }

    /**
     * Screen x and y of a model point, projected with the current view.
     */
    private float[] at(float x, float y, float z)
    {
        return cube.project(new float[] {x, y, z});
    }

    private void touch(int action, float[] p)
    {
        // Down time and event time are the same instant; the last argument is the meta state.
        long now = SystemClock.uptimeMillis();
        host.scene.onTouchEvent(MotionEvent.obtain(now, now, action, p[0], p[1], 0));
        // Draws frames until no turn, autoplay or pending event is left, so each touch sees the
        // result of the previous one.
        host.frames();
    }

    /**
     * Down, one move by dx and dy, then up at the end point: a single straight stroke.
     */
    private void drag(float[] from, float dx, float dy)
    {
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, new float[] {from[0] + dx, from[1] + dy});
        touch(MotionEvent.ACTION_UP, new float[] {from[0] + dx, from[1] + dy});
    }

    @Test
    public void dragOnAFrontStickerTurnsItsPlate()
    {
        // A leftward drag of 80 pixels on the top middle front sticker turns its row; face 3's
        // centre keeps HOME[3].
        drag(at(0, 1, 1.5f), -80, 0);
        assertEquals(Cube.HOME[6], Cube.sticker(cube.cube, 3, 0, 1));
        assertEquals(Cube.HOME[3], Cube.sticker(cube.cube, 3, 1, 1));
        assertTrue(host.played(elong.Bridge.R.raw.sound_rotate));
    }

    @Test
    public void middlePlatesTurnOnlyWithCenterPlateAndLongDragsTurnTwice()
    {
        // With centerPlate off, an upward drag on the centre sticker turns nothing; with
        // support180 on, a drag twice as long (160) is expected to turn the row by two quarters.
        settings.centerPlate = false;
        drag(at(0, 0, 1.5f), 0, -80);
        assertTrue(cube.isSolved());
        settings.support180 = true;
        drag(at(0, 1, 1.5f), -160, 0);
        assertEquals(Cube.HOME[4], Cube.sticker(cube.cube, 3, 0, 1));
    }

    @Test
    public void dragFromOutsideRollsTheCube()
    {
        // (20, 20) lies off the cube, so the whole cube rolls: the front centre changes but the
        // cube stays solved.
        drag(new float[] {20, 20}, 80, 0);
        assertEquals(Cube.HOME[5], Cube.sticker(cube.cube, 3, 1, 1));
        assertTrue(cube.isSolved());
    }

    @Test
    public void tapOnAnUnseenPlateRollsAndOnAStickerMovesTheCursor()
    {
        // A single press, with no move or up, is enough for each effect.
        touch(MotionEvent.ACTION_DOWN, at(0, 0, -4.5f));
        assertEquals(Cube.HOME[6], Cube.sticker(cube.cube, 3, 1, 1));
        touch(MotionEvent.ACTION_DOWN, at(-1, -1, 1.5f));
        assertEquals(3, cube.cursorFace);
        assertEquals(2, cube.cursorRow);
        assertEquals(0, cube.cursorColumn);
    }

    @Test
    public void zoomChangesTheDrawnSizeAndIsSaved() throws Exception
    {
        float before = cube.scale;
        animator.selectItem(Selection.SELE_ZOOMOUT, true);
        host.frames();
        assertEquals(110, settings.zoomFactor);
        // Zoom out raises the factor from 100 to 110 and the scale by the same ratio, 1.1.
        assertEquals(before * 1.1f, cube.scale, 0.01f);
        Properties saved = new Properties();
        saved.load(host.main.openFileInput("CrazyCube.cfg"));
        assertEquals("110", saved.getProperty("ZoomFactor"));
        // At a factor of 60, zoom in is expected to change nothing.
        settings.zoomFactor = 60;
        animator.selectItem(Selection.SELE_ZOOMIN, true);
        assertEquals(60, settings.zoomFactor);
    }

    @Test
    public void drawShowsCubiesStickersUnseenPlatesAndTheHint()
    {
        // Queues a DISPLAY event so that frames draws a full frame.
        host.scene.post(CubeEvent.DISPLAY);
        host.frames();
        // 27 cubies of 6 faces each, 54 stickers and 27 more draws, which go away once
        // showUnseenPlate is off.
        assertEquals(27 * 6 + 54 + 27, Collections.frequency(host.calls, "glDrawArrays"));
        settings.showUnseenPlate = false;
        cube.hintMove = Move.Face_U;
        animator.refresh();
        host.frames();
        assertEquals(27 * 6 + 54, Collections.frequency(host.calls, "glDrawArrays"));
        // With the hint set, 21 draws use this colour.
        assertEquals(21, Collections.frequency(host.calls, "glColor4f1.0,0.3,0.9"));
    }
}
