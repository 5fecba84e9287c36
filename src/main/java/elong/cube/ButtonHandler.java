/*
 * Turns menu and toolbar selections into actions on the shared CubeScene and its activity. In help
 * mode a selection only explains itself: the help item shows a toast, the listed items show an
 * alert with a title, text and icon, and then the view is refreshed. Outside help mode each
 * selection changes zoom, screen, cube or menu state, or opens a dialog. Most cube-changing cases
 * post a DISPLAY event through the scene so it redraws.
 */
package elong.cube;

import elong.Bridge.CrazyCubeMain;
import elong.Bridge.R;
import elong.Bridge.Screen;
import elong.cube2.Mode;

/**
 * Button action handler
 */
final class ButtonHandler implements MoveListener
{
	/**
	 * Scene this handler acts on; every action reaches the activity, cube, dialogs and settings
	 * through it.
	 */
	final CubeScene outer;

	ButtonHandler(CubeScene s)
	{
		outer = s;
	}

	// Handle user move
	@Override
	public void onMove(MoveEvent e)
	{
		if (outer.activity.helpMode)
		{
			Selection s = e.getInfo().selection;
			
			if (s == Selection.SELE_HELP)
			{
				outer.activity.dialogs.showToast(outer.activity.context, outer.activity.resources, R.string.tipHelp);
			}
			else
			{				
				// Selections without a case here, such as SELE_PLAY, SELE_ABOUT and SELE_ADVANCE,
				// fall to default and show nothing.
				switch (e.getInfo().selection)
				{
					case SELE_ZOOMOUT:
						outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleZoomOut), outer.activity.resources.getString(R.string.helpZoomOut), R.drawable.zoomout);
						break;
					case SELE_ZOOMIN:
						outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleZoomIn), outer.activity.resources.getString(R.string.helpZoomIn), R.drawable.zoomin);
						break;
					case SELE_DISRUPT:
						outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleDisrupt), outer.activity.resources.getString(R.string.helpDisrupt), R.drawable.disrupt);
						break;
					case SELE_AUTOPLAY:
						outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleAutoPlay), outer.activity.resources.getString(R.string.helpAutoPlay), R.drawable.autoplay);
						break;
					case SELE_RESTART:
						outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleRestart), outer.activity.resources.getString(R.string.helpRestart), R.drawable.restart);
						break;
					case SELE_STUDY:
						outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleStudy), outer.activity.resources.getString(R.string.helpStudy), R.drawable.study);
						break;
					case SELE_STAR:
						outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleStar), outer.activity.resources.getString(R.string.helpStar), R.drawable.star_pressed);
						break;
					case SELE_MENU:
						outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleMenu), outer.activity.resources.getString(R.string.helpMenu), R.drawable.menu);
						break;
					case SELE_SETUP:
						outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleSetup), outer.activity.resources.getString(R.string.helpSetup), R.drawable.setup);
						break;
					case SELE_TIMER:
						outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleTimer), outer.activity.resources.getString(R.string.helpTimer), R.drawable.time1);
						break;
					case SELE_STEP:
						outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleStep), outer.activity.resources.getString(R.string.helpStep), R.drawable.icon);
						break;
					default:
						break;				
				}
				
				// The refresh runs after every non-help selection in help mode, including ones
				// that showed no alert.
				outer.activity.refreshView();
			}
		}
		else
		{
			switch (e.getInfo().selection)
			{
				case SELE_ZOOMOUT:
				{
					// Both zoom checks are strict, so a factor of exactly 130 blocks zoom-out and
					// a factor of exactly 60 blocks zoom-in.
					if (outer.activity.dialogs.settings.zoomFactor < 130) // up 130
						outer.zoom(10);
					break;
				}
				case SELE_ZOOMIN:
				{
					if (outer.activity.dialogs.settings.zoomFactor > 60) // bottom 60
						outer.zoom(-10);
					break;
				}
				case SELE_RESTART:
				{
					// Switches to the play screen and stops running work before the saved state is
					// restored. The cube is put in PLAY_MODE for reset and clearFlags, and is then
					// set back to the activity's chosen mode.
					CrazyCubeMain.screen = Screen.MAIN_PLAY;
					outer.activity.stopAll();
					outer.post(CubeEvent.DISPLAY);
					
					outer.activity.cube.restoreState();
					outer.activity.cube.setMode(Mode.PLAY_MODE);
					outer.activity.cube.reset();
					outer.activity.cube.clearFlags();
					outer.activity.cube.setMode(outer.activity.mode);			
					outer.activity.cube.stopAutoplay();
					outer.activity.cube.updateDisplay();
					
					// Autoplay is stopped after the mode is restored, so a restart never leaves a
					// solve running.
					outer.activity.dialogs.showToast(outer.activity.context, outer.activity.resources, R.string.tipRestart);
					
					break;
				}
				case SELE_DISRUPT:
				{
					CrazyCubeMain.screen = Screen.MAIN_PLAY;
					outer.activity.stopAll();
					
					// Animator.running and activity.updating are raised around the scramble and
					// lowered before DISPLAY is posted, so the redraw comes only after both flags
					// are clear.
					Animator.running = true;
					outer.activity.updating = true;			

					outer.activity.cube.disrupt();
					outer.activity.cube.setMode(Mode.PLAY_MODE);
					outer.activity.cube.clearFlags();
					outer.activity.cube.setMode(outer.activity.mode);
					outer.activity.cube.updateDisplay();
					
					outer.activity.updating = false;
					Animator.running = false;
					outer.post(CubeEvent.DISPLAY);
	
					break;
				}
				case SELE_AUTOPLAY:
				{
					CrazyCubeMain.screen = Screen.MAIN_PLAY;
					outer.activity.stopAll();
					outer.post(CubeEvent.DISPLAY);
					
					outer.activity.cube.startAutoplay();
					outer.activity.cube.updateDisplay();
					// A moveText longer than one character counts as autoplay having produced
					// moves. Otherwise the tipNotDisturb toast is shown and the cube is returned
					// to PLAY_MODE and reset.
					if (outer.activity.cube.moveText.length() > 1)
					{
						outer.activity.dialogs.showToast(outer.activity.context, outer.activity.resources, R.string.tipAutoPlay);
					}
					else
					{
						outer.activity.dialogs.showToast(outer.activity.context, outer.activity.resources, R.string.tipNotDisturb);
						
						outer.activity.cube.setMode(Mode.PLAY_MODE);
						outer.activity.cube.reset();
					}
										
					// DISPLAY is posted twice in this case: once before autoplay starts and again
					// after its outcome is known.
					outer.post(CubeEvent.DISPLAY);
					break;
				}
				case SELE_STUDY:
				{
					CrazyCubeMain.screen = Screen.MAIN_STUDY;
					outer.activity.stopAll();
					outer.activity.startStudy();
					outer.post(CubeEvent.DISPLAY);
					
					break;
				}
				case SELE_PLAY:
				{
					// Unlike restart, play does not stop running work, restore saved state or post
					// a DISPLAY event.
					CrazyCubeMain.screen = Screen.MAIN_PLAY;
					
					outer.activity.cube.setMode(Mode.PLAY_MODE);
					outer.activity.cube.reset();
					outer.activity.cube.clearFlags();
					outer.activity.cube.setMode(outer.activity.mode);
										
					outer.activity.cube.stopAutoplay();
					
					outer.activity.cube.updateDisplay();
										
					break;
				}
				case SELE_MENU:
				{
					// Only flips the flag; nothing here redraws the menu.
					outer.activity.dialogs.settings.menuOpen = !outer.activity.dialogs.settings.menuOpen;
					break;
				}
				case SELE_SETUP:
				{
					// Cube input is off while the setup dialog is shown and is turned back on as
					// soon as showSetupDialog returns.
					outer.activity.cube.enabled = false;
					outer.activity.dialogs.showSetupDialog(outer.activity.context, outer.activity.resources);				
					outer.activity.cube.enabled = true;
					break;
				}
				case SELE_HELP:
				{
					outer.activity.dialogs.showHelpDialog(outer.activity.context);
					break;
				}
				case SELE_ABOUT:
				{					
					int chose = outer.activity.dialogs.showAboutDialog(outer.activity.context, outer.activity.resources);
					// A return of 6 from the about dialog opens the suggestion dialog next; any
					// other value ends here.
					if (6 == chose)
					{
						outer.activity.dialogs.showSuggestDialog(outer.activity.context, outer.activity.resources);
					}
					break;
				}
				case SELE_ADVANCE:
				{
					outer.activity.dialogs.showAdvanceDialog(outer.activity.context, outer.activity.resources);
					break;
				}
				default:
					break;
			}
		}
	}
}
