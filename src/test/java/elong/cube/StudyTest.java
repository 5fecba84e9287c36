/*
 * Tests study mode: choosing a level, following its hints to the solved cube, the reaction to
 * wrong moves, and the BridgeCube level predicates and preparations. study() queues answers to two
 * dialogs in turn, the level chooser and then the destination preview, before selectItem opens the
 * first, and returns the cube that the preview showed. Ticks are run by hand, because Host cancels
 * the animator's timer.
 */
package elong.cube;

import android.app.AlertDialog;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import elong.Bridge.CrazyCubeMain;
import elong.Bridge.R;
import elong.Bridge.Screen;
import elong.cube.core.BridgeCube;
import elong.cube2.Cube;
import elong.cube2.Cube2;
import elong.cube2.Mode;
import elong.cube2.Move;
import elong.cube2.SolveMethod;
import elong.cube2.StickerColor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyTest extends GameTest
{
    /** Chooses a level in the study dialog and starts it from the destination dialog. */
    private Cube2 study(int radio)
    {
        final Cube2[] preview = new Cube2[1];
        Host.onDialog(d -> {
            // Queued inside the chooser's action, so it waits for a dialog newer than the chooser:
            // the preview that the Positive click opens.
            Host.onDialog(destination -> {
                // The preview dialog's view is a CubeScene whose cube is the level's destination.
                preview[0] = ((CubeScene) ((ShadowAlertDialog) shadowOf(destination)).getView()).cube.cube;
                destination.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            });
            ((RadioButton) d.findViewById(radio)).setChecked(true);
            // Confirms the chosen level, which opens the preview.
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        animator.selectItem(Selection.SELE_STUDY, true);
        return preview[0];
    }

    private static int undesignated(Cube2 c)
    {
        // Counts the characters of Host.stickers that equal the UNDESIGNATE ordinal's digit,
        // having removed all the others.
        return Host.stickers(c).replaceAll("[^" + StickerColor.UNDESIGNATE.ordinal() + "]", "").length();
    }

    @Test
    public void aLevelIsChosenAndFinishedByFollowingTheHints()
    {
        Cube2 destination = study(R.id.rdStep2);
        // 28 of the 54 stickers, 54 - 2*13, are expected to be undesignated in level 2's
        // destination.
        assertEquals(54 - 2 * 13, undesignated(destination));
        assertEquals(Screen.MAIN_STUDY, CrazyCubeMain.screen);
        assertEquals(Mode.STUDY_MODE, cube.mode);
        // Starting level 2 leaves level 1 done and level 2 not yet done.
        assertTrue(cube.isLevelDone(cube.cube, 1));
        assertFalse(cube.isLevelDone(cube.cube, 2));
        String script = cube.moveText;
        assertTrue(script.matches("[RrUuMm]+"));

        TickTask tick = new TickTask(animator);
        // Each pass runs ten ticks, checks that the toast is the script character after the
        // cursor, then plays the hinted move; the cap of 100 ends a run that never leaves study
        // mode.
        for (int moves = 0; cube.mode == Mode.STUDY_MODE && moves < 100; ++moves)
        {
            for (int i = 0; i < 10; ++i)
            {
                tick.run();
            }
            Host.idle();
            assertEquals(String.valueOf(script.charAt(cube.cursor + 1)), Host.toast());
            cube.executeMove(cube.hintMove, cube.cube, false);
            Host.idle();
        }
        // The cursor ends on the last move, the cube is solved, and both the mode and the screen
        // return to play.
        assertEquals(script.length() - 1, cube.cursor);
        assertTrue(cube.isSolved());
        assertEquals(Mode.PLAY_MODE, cube.mode);
        assertEquals(Screen.MAIN_PLAY, CrazyCubeMain.screen);
        assertTrue(host.played(R.raw.sound_tip));
        assertTrue(host.played(R.raw.sound_finish));
    }

    @Test
    public void aWrongMovePutsItsInverseInFront()
    {
        study(R.id.rdStep4);
        String script = cube.moveText;
        assertTrue(script.matches("[UuMm]+"));
        cube.executeMove(Move.Face_F, cube.cube, false);
        // The wrong F goes to the front of the script as its inverse f.
        assertEquals("f" + script, cube.moveText);
        assertTrue(host.played(R.raw.sound_abnormal));
        // With intelligentTip off, f first takes back the F; then a wrong B is expected to leave
        // the original script after one character in front, with the cursor at 0.
        settings.intelligentTip = false;
        animator.refresh();
        cube.executeMove(Move.Face_f, cube.cube, false);
        cube.executeMove(Move.Face_B, cube.cube, false);
        assertEquals(script, cube.moveText.substring(1));
        assertEquals(0, cube.cursor);
    }

    @Test
    public void theLayerFirstDestinationIsShownAsTheSolvedCube()
    {
        final Cube2[] preview = new Cube2[1];
        Host.onDialog(d -> {
            Host.onDialog(destination -> {
                preview[0] = ((CubeScene) ((ShadowAlertDialog) shadowOf(destination)).getView()).cube.cube;
                Host.back(destination);
            });
            ((RadioButton) d.findViewById(R.id.rdStep6)).setChecked(true);
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        // The solve method is static and shared by all tests, so finally restores it even if
        // selectItem throws.
        CrazyCubeMain.solveMethod = SolveMethod.LAYER_FIRST;
        try
        {
            animator.selectItem(Selection.SELE_STUDY, true);
        }
        finally
        {
            CrazyCubeMain.solveMethod = SolveMethod.BRIDGE;
        }
        // For layer first, level 6's destination is the solved cube, and backing out of the
        // preview leaves the game in play mode.
        assertTrue(Cube.isSolved(preview[0]));
        assertEquals(Mode.PLAY_MODE, cube.mode);
    }

    @Test
    public void backOnTheLevelDialogLeavesAllAsItWas()
    {
        // Back is queued for the level chooser before it opens.
        Host.back();
        animator.selectItem(Selection.SELE_STUDY, true);
        assertEquals(Mode.PLAY_MODE, cube.mode);
        assertTrue(cube.isSolved());
        assertEquals("", cube.moveText);
    }

    @Test
    public void stepPredicatesHoldOnTheirDestinationsAndFailOnAPieceOutOfPlace()
    {
        BridgeCube b = new BridgeCube();
        Cube2[] destinations = {b.destination1, b.destination2, b.destination3, b.destination4};
        // Each destination meets its own level and, below level 4, not the next one.
        for (int level = 1; level <= 4; ++level)
        {
            assertTrue(b.isLevelDone(destinations[level - 1], level));
            assertTrue(level == 4 || !b.isLevelDone(destinations[level - 1], level + 1));
        }
        // Applied to a solved cube, each string breaks its level but keeps the level before it.
        String[] breakers = {"L", "R", "RUrURUUr", "M"};
        for (int level = 1; level <= 4; ++level)
        {
            Cube2 c = b.solved();
            for (char m : breakers[level - 1].toCharArray())
            {
                Cube.turn(Cube.charToMove(m), c);
            }
            assertFalse(breakers[level - 1], b.isLevelDone(c, level));
            assertTrue(level == 1 || b.isLevelDone(c, level - 1));
        }
    }

    @Test
    public void preparationKeepsTheEarlierStepsAndTheScriptUndoesIt()
    {
        // For each level, the prepared cube keeps every earlier level but not this one, and
        // autoplaying the script solves it.
        for (int level = 1; level <= 4; ++level)
        {
            BridgeCube b = new BridgeCube();
            b.study(level);
            for (int earlier = 1; earlier < level; ++earlier)
            {
                assertTrue(level + "/" + earlier, b.isLevelDone(b.cube, earlier));
            }
            assertFalse(b.isLevelDone(b.cube, level));
            b.startAutoplay();
            assertTrue(b.isSolved());
        }
        // On the game: scramble, turn E, then start level 3; the script is expected to begin with
        // e and to run longer than 20 moves.
        animator.selectItem(Selection.SELE_DISRUPT, true);
        cube.executeMove(Move.Slice_E, cube.cube, false);
        study(R.id.rdStep3);
        assertEquals('e', cube.moveText.charAt(0));
        assertTrue(cube.moveText.length() > 20);
    }
}
