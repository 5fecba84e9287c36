/*
 * Starts the game by building the settings, a BridgeCube, the Animator controller over it and the
 * GL CubeScene, then lays the inflated desktop layout over the scene. Button clicks become
 * Animator.selectItem calls, and the Animator calls back refresh so the desktop matches the
 * settings, the static screen and the cube. The static main lets static queries reach the live
 * activity. onResume and onPause start and stop the Animator's ticks and the scene together.
 */
package elong.Bridge;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import elong.cube.AdBanner;
import elong.cube.Animator;
import elong.cube.CubeScene;
import elong.cube.Selection;
import elong.cube.Settings;
import elong.cube.SettingsDialogs;
import elong.cube.core.BridgeCube;
import elong.cube2.Mode;
import elong.cube2.RefreshListener;
import elong.cube2.SolveMethod;

/**
 * The start: the cube scene with the desktop buttons over it.
 */
public class CrazyCubeMain extends Activity implements View.OnClickListener, RefreshListener
{
	/** This edition teaches the Bridge method only. */
	public static SolveMethod solveMethod = SolveMethod.BRIDGE;
	public static boolean methodSwitchable = false;
	/**
	 * Shared across classes: onClick and refresh read it, and Animator.updateStatus sets it back
	 * to MAIN_PLAY when a study level completes.
	 */
	public static Screen screen = Screen.MAIN_PLAY;
	/**
	 * Set in onCreate; while it is null, adsEnabled answers true and canShowDialog answers false.
	 */
	private static CrazyCubeMain main;

	public SettingsDialogs dialogs;
	public BridgeCube cube;
	public Animator animator;
	public CubeScene scene;
	private View desktop;
	/**
	 * True only between onResume and onPause, so dialogs are offered only while the activity is in
	 * front.
	 */
	private boolean resumed;

	/**
	 * Parallel to ITEMS: the view id at index i selects ITEMS[i], so both arrays must keep the
	 * same order and length (14 each).
	 */
	private static final int[] BUTTONS = {R.id.btnZoomOut, R.id.btnZoomIn, R.id.btnDisrupt, R.id.btnAutoPlay,
			R.id.btnRestart, R.id.btnStudy, R.id.btnStar, R.id.btnMenu, R.id.btnSetup, R.id.btnHelp, R.id.btnAbout,
			R.id.btnAdvance, R.id.txtTimer, R.id.txtStep};
	private static final Selection[] ITEMS = {Selection.SELE_ZOOMOUT, Selection.SELE_ZOOMIN, Selection.SELE_DISRUPT,
			Selection.SELE_AUTOPLAY, Selection.SELE_RESTART, Selection.SELE_STUDY, Selection.SELE_STAR,
			Selection.SELE_MENU, Selection.SELE_SETUP, Selection.SELE_HELP, Selection.SELE_ABOUT,
			Selection.SELE_ADVANCE, Selection.SELE_TIMER, Selection.SELE_STEP};

	/** Ads show until the RUBIK_CUBE code is valid. */
	public static boolean adsEnabled()
	{
		return main == null || !main.dialogs.isActivated(main, "RUBIK_CUBE");
	}

	public static boolean isAppOfferEnabled()
	{
		return adsEnabled();
	}

	public static boolean canShowDialog()
	{
		return main != null && main.resumed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		main = this;
		dialogs = new SettingsDialogs();
		// Settings are loaded before the Animator and scene exist, because both read
		// dialogs.settings as they are built and refreshed.
		dialogs.loadConfig(this);
		dialogs.loadAdvanceConfig(this);
		dialogs.removeAd(this);
		cube = new BridgeCube();
		animator = new Animator(this, cube, Mode.PLAY_MODE);
		// Must be set before the CubeScene is constructed, since its constructor copies the zoom
		// scale from animator.dialogs.
		animator.dialogs = dialogs;
		animator.refreshListener = this;
		scene = new CubeScene(this, animator);
		desktop = getLayoutInflater().inflate(R.layout.main, null);
		((FrameLayout) desktop).addView(scene, 0);
		for (int id : BUTTONS)
		{
			desktop.findViewById(id).setOnClickListener(this);
		}
		AdBanner.showBanner(this, desktop, true);
		// First refresh brings the button visibility, the clock and the step count in line with
		// the loaded settings.
		animator.refresh();
	}

	@Override
	public void onClick(View view)
	{
		for (int i = 0; i < BUTTONS.length; ++i)
		{
			if (BUTTONS[i] == view.getId())
			{
				Selection item = ITEMS[i];
				// The study button toggles: on the study screen it returns to play, matching the
				// play icon refresh puts on it.
				if (item == Selection.SELE_STUDY && screen == Screen.MAIN_STUDY)
				{
					item = Selection.SELE_PLAY;
				}
				animator.selectItem(item, true);
			}
		}
	}

	/** Shows the desktop as the settings, the screen and the solve say. */
	@Override
	public void refresh()
	{
		Settings settings = dialogs.settings;
		// Study and star use this value when their own setting is on, so turning desktop buttons
		// off hides them too.
		int shown = settings.showDesktopButton ? View.VISIBLE : View.GONE;
		for (int id : new int[] {R.id.btnZoomOut, R.id.btnZoomIn, R.id.btnDisrupt, R.id.btnAutoPlay, R.id.btnRestart})
		{
			desktop.findViewById(id).setVisibility(shown);
		}
		ImageButton study = (ImageButton) desktop.findViewById(R.id.btnStudy);
		study.setVisibility(settings.showStudy ? shown : View.GONE);
		study.setImageResource(screen == Screen.MAIN_STUDY ? R.drawable.play : R.drawable.study);
		desktop.findViewById(R.id.btnStar).setVisibility(settings.showStar ? shown : View.GONE);
		desktop.findViewById(R.id.menuPanel).setVisibility(settings.menuOpen ? View.VISIBLE : View.GONE);
		TextView timer = (TextView) desktop.findViewById(R.id.txtTimer);
		timer.setVisibility(settings.showTimer && dialogs.isActivated(this, "RUBIK_CLOCK") ? View.VISIBLE : View.GONE);
		// frame counts tenths; for example frame 1234 gives 1234/600 = 2 minutes, 123 % 60 = 3
		// seconds and 4 tenths, shown as 02:03.4.
		timer.setText(String.format("%02d:%02d.%d", animator.frame / 600, animator.frame / 10 % 60, animator.frame % 10));
		TextView step = (TextView) desktop.findViewById(R.id.txtStep);
		step.setVisibility(settings.showStep && dialogs.isActivated(this, "STEP_COUNTER") ? View.VISIBLE : View.GONE);
		step.setText(String.valueOf(cube.moveCount));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			animator.selectItem(Selection.SELE_MENU, true);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The back key is always consumed; the activity finishes only on this one dialog
			// result.
			if (dialogs.showConfirmDialog(this, getString(R.string.tipExit)) == 7)
			{
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		resumed = true;
		// Scene first, then the Animator's tick timer; onPause undoes them in the reverse order.
		scene.onResume();
		animator.resume();
	}

	@Override
	protected void onPause()
	{
		// Cleared before anything else so no dialog is offered while pausing.
		resumed = false;
		animator.pause();
		scene.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		AdBanner.destroyBanner(this);
		super.onDestroy();
	}
}
