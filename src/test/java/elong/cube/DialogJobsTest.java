package elong.cube;

import android.app.AlertDialog;
import android.widget.TextView;

import com.waps.Credits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import elong.Bridge.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.LEGACY)
@Config(shadows = NestedLooperShadow.class)
public class DialogJobsTest
{
    private Host host;

    @Before
    public void start()
    {
        Credits.set(0);
        host = new Host();
    }

    @Test
    public void aboutShowsCreditsAndVersion()
    {
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        host.animator.selectItem(Selection.SELE_ABOUT, true);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        String msg = ((TextView) about.findViewById(R.id.txtMsg)).getText().toString();
        String version = ((TextView) about.findViewById(R.id.txtVersion)).getText().toString();
        assertTrue(msg, msg.contains("Credits: 0"));
        assertTrue(version, version.contains("Version 1.0"));
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()).count());
    }
}
