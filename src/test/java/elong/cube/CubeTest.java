/*
 * Tests the turning logic of Cube2 directly, through the static Cube.turn and sticker reads, and
 * the game flow through the shared fixture. Stickers are compared as strings against SOLVED, the
 * sticker string of a new cube. Flow tests call executeMove, selectItem, tap actions and shake
 * events. Host.frames runs the animation frames, and Host.idle runs queued work, before the state
 * is checked.
 */
package elong.cube;

import org.junit.Test;

import elong.Bridge.R;
import elong.cube2.Cube;
import elong.cube2.Cube2;
import elong.cube2.DragDirection;
import elong.cube2.Mode;
import elong.cube2.MouseArea;
import elong.cube2.Move;
import elong.cube2.StickerColor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class CubeTest extends GameTest
{
    /**
     * Built once from a new cube, so every comparison is made against the starting colours.
     */
    private static final String SOLVED = Host.stickers(new Cube().cube);

    /**
     * The inline comments below pair face 1 with the top and face 3 with the front, with HOME[i]
     * as face i's starting colour.
     */
    private static StickerColor at(Cube2 c, int face, int row, int column)
    {
        return Cube.sticker(c, face, row, column);
    }

    @Test
    public void movesTurnTheRightPiecesAndUndoThemselves() throws Exception
    {
        // For every move except NULL, one turn must change the stickers, its inverse must restore
        // them, and four quarter turns must return to solved. charToMove must also map the symbol
        // back to the move.
        for (Move m : Move.values())
        {
            if (m == Move.NULL)
            {
                continue;
            }
            Cube2 c = new Cube().cube;
            Cube.turn(m, c);
            assertNotEquals(m.name(), SOLVED, Host.stickers(c));
            Cube.turn(m.inverse(), c);
            assertEquals(m.name(), SOLVED, Host.stickers(c));
            for (int i = 0; i < 4; ++i)
            {
                Cube.turn(m, c);
            }
            assertEquals(m.name(), SOLVED, Host.stickers(c));
            assertEquals(m, Cube.charToMove(m.symbol));
        }
        // An unknown character and the blank both map to NULL.
        assertEquals(Move.NULL, Cube.charToMove('Q'));
        assertEquals(Move.NULL, Cube.charToMove(' '));

        Cube2 c = new Cube().cube;
        Cube.turn(Move.Face_R, c);   // the front's right column goes up
        assertEquals(Cube.HOME[3], at(c, 1, 0, 2));
        assertEquals(Cube.HOME[1], at(c, 1, 0, 0));
        Cube2 u = new Cube().cube;
        Cube.turn(Move.Face_U, u);   // the right face's top row comes to the front
        assertEquals(Cube.HOME[6], at(u, 3, 0, 1));
        assertEquals(Cube.HOME[3], at(u, 3, 1, 1));
        Cube2 m = new Cube().cube;
        Cube.turn(Move.Slice_M, m);  // as L: the top comes to the front
        assertEquals(Cube.HOME[1], at(m, 3, 2, 1));
        assertEquals(Cube.HOME[3], at(m, 3, 2, 0));
        // The piece table must follow the sticker turn: the piece indexed at top row 0, column 2
        // reports column 2.
        assertEquals(c.pieces[c.indexes.top[0][2]].position.column, 2);
    }

    @Test
    public void rollsKeepEveryFaceOneColour()
    {
        // A roll turns the whole cube, so each face stays one colour and isSolved holds, while the
        // sticker string still differs from SOLVED.
        for (Move m : new Move[] {Move.Roll_X, Move.Roll_y, Move.Roll_Z})
        {
            Cube2 c = new Cube().cube;
            Cube.turn(m, c);
            assertTrue(m.name(), Cube.isSolved(c));
            assertNotEquals(SOLVED, Host.stickers(c));
        }
    }

    @Test
    public void historyCancelsAMoveAndItsInverse()
    {
        // R followed by r cancels in the history, so autoplay only has to undo F, giving the text
        // "f".
        cube.executeMove(Move.Face_F, cube.cube, false);
        cube.executeMove(Move.Face_R, cube.cube, false);
        cube.executeMove(Move.Face_r, cube.cube, false);
        cube.startAutoplay();
        assertEquals("f", cube.moveText);
    }

    @Test
    public void disruptScramblesAndRestartBringsItBack()
    {
        // frame is set to 30 so the test can see disrupt reset it to 0. Disrupt also leaves the
        // clock stopped.
        animator.frame = 30;
        animator.selectItem(Selection.SELE_DISRUPT, true);
        assertFalse(cube.isSolved());
        assertEquals(0, animator.frame);
        assertFalse(Animator.running);
        String scrambled = Host.stickers(cube.cube);

        // The first turn after a disrupt starts the clock. Restart then returns to the scrambled
        // state with the count and the clock reset.
        cube.executeMove(Move.Face_U, cube.cube, false);
        Host.idle();
        assertTrue(Animator.running);
        animator.selectItem(Selection.SELE_RESTART, true);
        assertEquals(scrambled, Host.stickers(cube.cube));
        assertEquals(0, cube.moveCount);
        assertFalse(Animator.running);
        assertEquals(host.main.getString(R.string.tipRestart), Host.toast());
    }

    @Test
    public void autoplaySolvesFrameByFrame()
    {
        // The frames need a surface to draw on, so one of 480 by 800 is set first.
        host.surface(480, 800);
        animator.selectItem(Selection.SELE_DISRUPT, true);
        cube.executeMove(Move.Slice_M, cube.cube, false);
        host.frames();
        animator.selectItem(Selection.SELE_AUTOPLAY, true);
        assertEquals(Mode.AUTO_MODE, cube.mode);
        assertTrue(cube.moveText.length() > 20);
        // The solution first undoes the last move, M, with m.
        assertEquals('m', cube.moveText.charAt(0));
        assertFalse(cube.isSolved());
        host.frames();
        assertTrue(cube.isSolved());
        assertEquals(Mode.PLAY_MODE, cube.mode);
        assertTrue(host.played(R.raw.sound_finish));
    }

    @Test
    public void autoplayOnASolvedCubeSaysSo()
    {
        animator.selectItem(Selection.SELE_AUTOPLAY, true);
        assertEquals(host.main.getString(R.string.tipNotDisturb), Host.toast());
        assertTrue(cube.isSolved());
        assertEquals(Mode.PLAY_MODE, cube.mode);
    }

    @Test
    public void playClearsTheSession()
    {
        cube.executeMove(Move.Face_B, cube.cube, false);
        // Both the animator and the cube are put in study mode. Play then keeps the stickers but
        // clears the move count.
        animator.mode = Mode.STUDY_MODE;
        cube.setMode(Mode.STUDY_MODE);
        String state = Host.stickers(cube.cube);
        animator.selectItem(Selection.SELE_PLAY, true);
        assertEquals(Mode.PLAY_MODE, cube.mode);
        assertEquals(0, cube.moveCount);
        assertEquals(state, Host.stickers(cube.cube));
    }

    /**
     * An area with no drag direction reads as a tap, and it goes straight to the action listener.
     */
    private void tap(MouseArea area)
    {
        ActionInfo info = new ActionInfo(animator);
        info.area = area;
        info.direction = DragDirection.NO_DIRECTION;
        animator.actionListener.onAction(new ActionEvent(animator, this, info));
    }

    @Test
    public void unseenPlatesRollTheCube()
    {
        // Tapping the unseen right plate rolls the cube so the right colour comes to the front
        // centre. Two left taps after it leave one net left roll, bringing HOME[5] to the front.
        tap(MouseArea.MOUSE_RIGHTUNSEEN);
        assertEquals(Cube.HOME[6], at(cube.cube, 3, 1, 1));
        tap(MouseArea.MOUSE_LEFTUNSEEN);
        tap(MouseArea.MOUSE_LEFTUNSEEN);
        assertEquals(Cube.HOME[5], at(cube.cube, 3, 1, 1));
        tap(MouseArea.MOUSE_DOWNUNSEEN);
        assertEquals(Cube.HOME[2], at(cube.cube, 6, 1, 1));
    }

    @Test
    public void turnPlaysTheNextMoveOrUndoes()
    {
        // turn(true) plays the next move of moveText, R. turn(false) undoes it and plays the undo
        // sound.
        cube.moveText = "RU";
        animator.turn(true);
        assertEquals(Cube.HOME[3], at(cube.cube, 1, 0, 2));
        animator.turn(false);
        assertEquals(SOLVED, Host.stickers(cube.cube));
        assertTrue(host.played(R.raw.sound_undo));
    }

    @Test
    public void shakesWhileATurnRunsAreDropped()
    {
        host.surface(480, 800);
        // rotatePlate starts an animated turn, and the disrupt shake sent while it runs is
        // dropped. Only that one move is counted, so u alone solves the cube.
        cube.rotatePlate(Move.Face_U);
        assertTrue(cube.executing);
        ShakeInfo info = new ShakeInfo(animator);
        info.type = ShakeType.SHAKE_DISRUPT;
        animator.shakeListener.onShake(new ShakeEvent(animator, this, info));
        host.frames();
        assertEquals(1, cube.moveCount);
        cube.executeMove(Move.Face_u, cube.cube, false);
        assertTrue(cube.isSolved());
    }

    @Test
    public void solvingIsReportedAndStopsTheClock()
    {
        // D starts the clock, and d, which solves the cube, stops it and plays the finish sound.
        cube.executeMove(Move.Face_D, cube.cube, false);
        Host.idle();
        assertTrue(Animator.running);
        cube.executeMove(Move.Face_d, cube.cube, false);
        Host.idle();
        assertFalse(Animator.running);
        assertTrue(host.played(R.raw.sound_finish));
    }
}
