/*
 * Tests the dialogs that menu selections open (about, setup, advance purchase and help) and the
 * config files they write, on the started game of GameTest. Each test first queues, through
 * Host.onDialog, what to do with the next dialog shown, and only then calls animator.selectItem.
 * The queued task waits in the main looper until that dialog is showing, so the order of these two
 * calls matters. Lambdas store what they read in one-element arrays, because a lambda cannot
 * assign a local, and the assertions check those arrays after selectItem returns.
 */
package elong.cube;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.waps.Credits;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import elong.Bridge.R;

import java.io.FileOutputStream;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DialogJobsTest extends GameTest
{
    /**
     * String.valueOf turns a null title into "null" instead of throwing.
     */
    private String title()
    {
        return String.valueOf(shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }

    /**
     * Reads a file the app wrote to its private storage; throws if that file does not exist.
     */
    private Properties saved(String file) throws Exception
    {
        Properties p = new Properties();
        p.load(host.main.openFileInput(file));
        return p;
    }

    @Test
    public void aboutShowsCreditsAndVersionAndItsSuggestOpensTheSuggestDialog()
    {
        // shown[0] gets the message text and shown[1] the version line.
        final String[] shown = new String[2];
        Host.onDialog(d -> {
            shown[0] = ((TextView) d.findViewById(R.id.txtMsg)).getText().toString();
            shown[1] = ((TextView) d.findViewById(R.id.txtVersion)).getText().toString();
            // Queued before the Negative click, this Positive click waits for a dialog newer than
            // the about dialog, the one that click opens.
            Host.answer(AlertDialog.BUTTON_POSITIVE);
            d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        });
        animator.selectItem(Selection.SELE_ABOUT, true);
        // GameTest.start set the credits to 0.
        assertTrue(shown[0], shown[0].contains("Credits: 0"));
        assertTrue(shown[0], shown[0].contains("500 more credits"));
        assertTrue(shown[1], shown[1].contains("Version 1.0"));
        assertTrue(shown[1], shown[1].contains("SDK 35"));
        // The latest dialog is the one the Negative button opened, expected to be the suggest
        // dialog.
        assertEquals(host.main.getString(R.string.dialogSuggest), title());
    }

    @Test
    public void setupChangesItsOwnSettingAndIsSavedOnCancel() throws Exception
    {
        // radios[0] records whether rdMethod2 is checked and radios[1] whether it is enabled; the
        // test expects it to be checked but disabled.
        final boolean[] radios = new boolean[2];
        Host.onDialog(d -> {
            RadioButton bridge = (RadioButton) d.findViewById(R.id.rdMethod2);
            radios[0] = bridge.isChecked();
            radios[1] = bridge.isEnabled();
            ((CheckBox) d.findViewById(R.id.chkShake)).performClick();
            ((CheckBox) d.findViewById(R.id.chkShowStar)).performClick();
            // Back cancels the dialog, and the test expects the settings to be applied and saved
            // on this cancel.
            Host.back(d);
        });
        animator.selectItem(Selection.SELE_SETUP, true);
        // Runs what the cancel posted, such as the toast, before the checks.
        Host.idle();
        assertTrue(radios[0]);
        assertFalse(radios[1]);
        // Each click flipped its box; showStudy, not clicked, stays on.
        assertTrue(settings.shake);
        assertFalse(settings.showStar);
        assertTrue(settings.showStudy);
        assertTrue(cube.enabled);
        assertEquals(host.main.getString(R.string.helpShowStar), Host.toast());
        assertEquals("true", saved("CrazyCube.cfg").getProperty("Shake"));
        // A fresh instance loading the same file shows that the change reached the disk and not
        // only memory.
        SettingsDialogs next = new SettingsDialogs();
        next.loadConfig(host.main);
        assertTrue(next.settings.shake);
        assertFalse(next.settings.showStar);
    }

    /**
     * Opens the advance dialog, clicks the given view, returns that view's label read after the
     * click, then backs out.
     */
    private String purchase(int button)
    {
        final String[] state = new String[1];
        Host.onDialog(d -> {
            d.findViewById(button).performClick();
            state[0] = ((Button) d.findViewById(button)).getText().toString();
            Host.back(d);
        });
        animator.selectItem(Selection.SELE_ADVANCE, true);
        return state[0];
    }

    @Test
    public void advancePurchaseNeedsCreditsAndStaysActivated() throws Exception
    {
        // With no credits the purchase fails and the label stays "Buy".
        assertEquals("Buy", purchase(R.id.advBtnClock));
        assertEquals("550 more credits are needed.", Host.toast());
        assertFalse(animator.dialogs.isActivated(host.main, "RUBIK_CLOCK"));

        // With 1000 credits the purchase succeeds; afterwards the balance is expected to be 950.
        Credits.set(1000);
        assertEquals("Owned", purchase(R.id.advBtnClock));
        // Only the length of the saved activation value is checked, not its content.
        assertTrue(saved("Advance.cfg").getProperty("RUBIK_CLOCK").length() > 16);
        assertEquals(950, new CreditsManager(host.main).queryCredits());
        SettingsDialogs next = new SettingsDialogs();
        next.loadAdvanceConfig(host.main);
        assertTrue(next.isActivated(host.main, "RUBIK_CLOCK"));
        // Only the bought item counts as activated.
        assertFalse(next.isActivated(host.main, "STEP_COUNTER"));
    }

    @Test
    public void advanceHelpOpensTheItemsAlert()
    {
        // The returned label is ignored; only the title of the alert that opens is checked.
        purchase(R.id.advImgShake);
        assertEquals(host.main.getString(R.string.titleShake), title());
    }

    @Test
    public void withoutADeviceIdNothingIsBought()
    {
        // Clearing both the device id and the wifi MAC leaves no device identifier.
        shadowOf((TelephonyManager) host.main.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(null);
        shadowOf((WifiManager) host.main.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Credits are enough, so the failure comes only from the missing identifier: the
        // szCanGetKey toast, and the balance stays at 1000.
        Credits.set(1000);
        assertEquals("Buy", purchase(R.id.advBtnStep));
        assertEquals(host.main.getString(R.string.szCanGetKey), Host.toast());
        assertEquals(1000, new CreditsManager(host.main).queryCredits());
    }

    @Test
    public void helpListsTheBridgeStepsAndEachOpensItsPage()
    {
        final String[] page = new String[1];
        Host.onDialog(d -> {
            // Queued from inside the help dialog's action, so it waits for a dialog newer than the
            // help dialog, the page that helpBtn3 opens.
            Host.onDialog(p -> {
                page[0] = String.valueOf(shadowOf(p).getTitle());
                Host.back(p);
            });
            // The help dialog is expected to have no fifth step button.
            assertTrue(d.findViewById(R.id.helpBtn5) == null);
            d.findViewById(R.id.helpBtn3).performClick();
            Host.back(d);
        });
        animator.selectItem(Selection.SELE_HELP, true);
        assertEquals(host.main.getString(R.string.method2_step3), page[0]);
    }

    @Test
    public void emptyConfigFilesAreWrittenWithTheDefaults() throws Exception
    {
        // Empties both config files; the new Host then starts the activity again, which is
        // expected to rewrite them with defaults.
        new FileOutputStream(host.main.getFileStreamPath("CrazyCube.cfg")).close();
        new FileOutputStream(host.main.getFileStreamPath("Advance.cfg")).close();
        Host again = new Host();
        assertEquals("100", saved("CrazyCube.cfg").getProperty("ZoomFactor"));
        assertEquals("", saved("Advance.cfg").getProperty("GRAVITY_CUBE"));
        assertEquals("true", saved("CrazyCube.cfg").getProperty("ShowStar"));
        // The new instance's settings are loaded from the rewritten file.
        assertTrue(again.main.dialogs.settings.showTip);
    }
}
