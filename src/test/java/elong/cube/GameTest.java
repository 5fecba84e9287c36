/*
 * Base of the Robolectric game tests: each test gets a freshly started game from Host under the
 * legacy looper and NestedLooperShadow, with shortcuts to its animator, cube and settings.
 */
package elong.cube;

import com.waps.Credits;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import elong.Bridge.CrazyCubeMain;
import elong.Bridge.Screen;
import elong.cube2.Cube;

/**
 * A started game, with no credits earned.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.LEGACY)
@Config(shadows = NestedLooperShadow.class)
public abstract class GameTest
{
    protected Host host;
    protected Animator animator;
    protected Cube cube;
    protected Settings settings;

    @Before
    public void start()
    {
        // These are static and outlive a test, so they are reset before Host builds the activity.
        Credits.set(0);
        Animator.running = false;
        CrazyCubeMain.screen = Screen.MAIN_PLAY;
        host = new Host();
        animator = host.animator;
        cube = animator.cube;
        settings = animator.dialogs.settings;
    }
}
