/*
 * Robolectric tests that drive the running activity through the fixture shared from GameTest
 * (host, animator, settings, cube) and check what the user would see or hear. Each test acts on
 * the UI the way a user would, by clicking views, sending key events, running TickTask by hand or
 * feeding accelerometer readings. It then asserts view visibility, dialog titles, toasts and
 * played sounds. Dialog answers are queued with Host.answer or Host.onDialog before the action
 * that opens the dialog, and Host.idle runs pending work before the assertions read the result.
 */
package elong.cube;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import elong.Bridge.CrazyCubeMain;
import elong.Bridge.R;
import elong.Bridge.Screen;
import elong.cube2.Move;
import elong.cube2.SolveMethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityTest extends GameTest
{
    /**
     * Looks the id up in the activity under test, so a missing id gives null and the caller fails
     * on it.
     */
    private View view(int id)
    {
        return host.main.findViewById(id);
    }

    /**
     * performClick runs the view's click listener at once, so the assertions that follow see its
     * effect.
     */
    private void click(int id)
    {
        view(id).performClick();
    }

    @Test
    public void startShowsTheDesktopAndTheBanner()
    {
        // At start the bridge method is fixed and cannot be switched, while ads, the app offer and
        // dialogs are all enabled.
        assertEquals(SolveMethod.BRIDGE, CrazyCubeMain.solveMethod);
        assertFalse(CrazyCubeMain.methodSwitchable);
        assertTrue(CrazyCubeMain.adsEnabled());
        assertTrue(CrazyCubeMain.isAppOfferEnabled());
        assertTrue(CrazyCubeMain.canShowDialog());
        assertTrue(animator.active);
        assertEquals(View.VISIBLE, view(R.id.btnDisrupt).getVisibility());
        assertEquals(View.GONE, view(R.id.menuPanel).getVisibility());
        assertEquals(View.GONE, view(R.id.txtTimer).getVisibility());
        View banner = ((android.view.ViewGroup) view(R.id.AdLinearLayout)).getChildAt(0);
        assertEquals("Ad banner", ((TextView) banner).getText().toString());
        // Pausing the activity both forbids dialogs and stops the animator. stop().destroy() then
        // ends the lifecycle the fixture began.
        host.controller.pause();
        assertFalse(CrazyCubeMain.canShowDialog());
        assertFalse(animator.active);
        host.controller.stop().destroy();
    }

    @Test
    public void menuButtonAndKeyOpenAndCloseThePanel()
    {
        click(R.id.btnMenu);
        assertEquals(View.VISIBLE, view(R.id.menuPanel).getVisibility());
        assertTrue(host.played(R.raw.sound_buttom));
        // The menu key toggles the same panel the button opened, so a second press hides it again.
        host.main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.GONE, view(R.id.menuPanel).getVisibility());
    }

    @Test
    public void settingsHideButtonsAndStudyTurnsIntoPlay()
    {
        settings.showDesktopButton = false;
        settings.showStar = false;
        // The settings are written directly, so refresh is what carries them onto the views.
        animator.refresh();
        assertEquals(View.GONE, view(R.id.btnDisrupt).getVisibility());
        assertEquals(View.GONE, view(R.id.btnStudy).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btnMenu).getVisibility());
        settings.showDesktopButton = true;
        // Study mode is set first, so clicking the study button switches to play. The star stays
        // hidden because showStar is still false.
        CrazyCubeMain.screen = Screen.MAIN_STUDY;
        click(R.id.btnStudy);
        assertEquals(Screen.MAIN_PLAY, CrazyCubeMain.screen);
        assertEquals(View.GONE, view(R.id.btnStar).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btnStudy).getVisibility());
    }

    @Test
    public void helpModeExplainsAButtonInsteadOfActing()
    {
        // In help mode the next button click opens that button's explanation dialog instead of
        // acting. The cube therefore stays solved, and help mode ends.
        click(R.id.btnStar);
        assertTrue(animator.helpMode);
        click(R.id.btnDisrupt);
        assertEquals(host.main.getString(R.string.titleDisrupt), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertFalse(animator.helpMode);
        assertTrue(cube.isSolved());
        click(R.id.btnStar);
        // The star is clicked again, so help mode is already on when the help item is selected,
        // and it shows the help tip and leaves help mode on.
        animator.selectItem(Selection.SELE_HELP, true);
        assertEquals(host.main.getString(R.string.tipHelp), Host.toast());
        assertTrue(animator.helpMode);
    }

    @Test
    public void idleTicksPromptTheAppOfferWhoseSuggestOpensTheSuggestDialog()
    {
        // The hook clicks the negative button of the dialog that appears and queues a positive
        // answer for whatever comes after it. The asserted title shows that this negative button
        // leads to the suggest dialog.
        Host.onDialog(d -> {
            Host.answer(AlertDialog.BUTTON_POSITIVE);
            d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        });
        TickTask tick = new TickTask(animator);
        // 150 ticks with no input are enough to set timedOut, and that brings up the app offer.
        for (int i = 0; i < 150; ++i)
        {
            tick.run();
        }
        Host.idle();
        assertTrue(animator.timedOut);
        assertEquals(host.main.getString(R.string.dialogSuggest), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void boughtClockAndStepCounterCountTheSolve()
    {
        host.buy(R.id.advBtnClock);
        host.buy(R.id.advBtnStep);
        animator.refresh();
        assertEquals(View.VISIBLE, view(R.id.txtTimer).getVisibility());
        // A single turn starts the bought clock and the step counter.
        cube.executeMove(Move.Face_F, cube.cube, false);
        Host.idle();
        TickTask tick = new TickTask(animator);
        // Twelve ticks read as 00:01.2, so each tick adds a tenth of a second.
        for (int i = 0; i < 12; ++i)
        {
            tick.run();
        }
        Host.idle();
        assertEquals("00:01.2", ((TextView) view(R.id.txtTimer)).getText().toString());
        assertEquals("1", ((TextView) view(R.id.txtStep)).getText().toString());
    }

    @Test
    public void eachOperationPlaysItsSoundWhenSoundsAreOn()
    {
        assertEquals(6, animator.soundManager.soundIds.size());
        settings.rotateSound = false;
        // With rotateSound off, F plays no rotate sound. Then f undoes F, which both plays the
        // rotate sound and solves the cube, so the finish sound plays too.
        cube.executeMove(Move.Face_F, cube.cube, false);
        assertFalse(host.played(R.raw.sound_rotate));
        settings.rotateSound = true;
        cube.executeMove(Move.Face_f, cube.cube, false);
        assertTrue(host.played(R.raw.sound_rotate));
        assertTrue(host.played(R.raw.sound_finish));
    }

    @Test
    public void shakesOfTheBoughtGravityCubeDisruptAndAutoplay()
    {
        host.buy(R.id.advBtnShake);
        settings.shake = true;
        SensorManager sensors = (SensorManager) host.main.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // Pausing and resuming makes the animator register again, now with the newly added
        // accelerometer. The timer is cancelled so that only the sensor events act.
        animator.pause();
        animator.resume();
        animator.timer.cancel();
        // The first reading sets the rest level, and the jump in the second disrupts the cube. The
        // third repeats the second, and the change in the fourth starts an autoplay that solves
        // the cube. Timestamps are 2,000,000,000 ns (2 s) apart.
        float[][] readings = {{0, 0, 9.8f}, {30, 25, 9.8f}, {30, 25, 9.8f}, {30, 45, 9.8f}};
        for (int i = 0; i < readings.length; ++i)
        {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(readings[i]).setTimestamp(i * 2000000000L).build());
            if (i == 1)
            {
                assertFalse(cube.isSolved());
            }
        }
        assertTrue(cube.isSolved());
    }

    @Test
    public void backAsksBeforeLeaving()
    {
        // A negative answer keeps the activity open, and a positive one finishes it.
        Host.answer(AlertDialog.BUTTON_NEGATIVE);
        host.main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(host.main.isFinishing());
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        host.main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(host.main.isFinishing());
    }
}
