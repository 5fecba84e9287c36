/*
 * Handles taps on the three areas outside the visible cube faces: left, right and down. In help
 * mode each of these areas shows an alert that explains it, and then the view is refreshed.
 * Otherwise each area turns the whole cube through executeMove on the activity's cube: left uses
 * Roll_y, right uses Roll_Y and down uses Roll_z. Other areas do nothing.
 */
package elong.cube;

import elong.Bridge.R;
import elong.cube2.MouseArea;
import elong.cube2.Move;

/**
 * No UI mouse handler
 */
final class MouseAreaHandler implements ActionListener
{
	final CubeScene outer;

	MouseAreaHandler(CubeScene s)
	{
		outer = s;
	}

	// Handle mouse action
	@Override
	public void onAction(ActionEvent e)
	{			
		if (outer.activity.helpMode)
		{
			MouseArea area = e.getInfo().area;
			switch (area)
			{
				case MOUSE_LEFTUNSEEN:
					outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleLeft), outer.activity.resources.getString(R.string.helpLeft), R.drawable.left);
					break;
				case MOUSE_RIGHTUNSEEN:
					outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleRight), outer.activity.resources.getString(R.string.helpRight), R.drawable.right);
					break;
				case MOUSE_DOWNUNSEEN:
					outer.activity.dialogs.showAlert(outer.activity.context, outer.activity.resources.getString(R.string.titleDown), outer.activity.resources.getString(R.string.helpDown), R.drawable.down);
					break;
				   default:
					   break;
			}
			
			// The refresh runs for any area in help mode, even one that showed no alert.
			outer.activity.refreshView();
		}
		else
		{
			MouseArea at = e.getInfo().area;
			
			switch (at)
			{
				case MOUSE_LEFTUNSEEN:
					outer.activity.cube.executeMove(Move.Roll_y, outer.activity.cube.cube, false);
					break;
				case MOUSE_RIGHTUNSEEN:
					outer.activity.cube.executeMove(Move.Roll_Y, outer.activity.cube.cube, false);
					break;
				case MOUSE_DOWNUNSEEN:
					outer.activity.cube.executeMove(Move.Roll_z, outer.activity.cube.cube, false);
					break;
				default:
					break;
			}
		}
	}
}
