package elong.cube;

import elong.cube2.SelectionChangeListener;
import elong.cube2.SelectionEvent;

/**
 * Touch screen handler
 */
final class TouchHandler implements SelectionChangeListener
{				
	final CubeScene outer;
	
	TouchHandler(CubeScene s)
	{
		outer = s;
	}
	
	// Handle touch screen action
	@Override
	public void cursorMoved(SelectionEvent e)
	{
		// A touch only moves the cursor and never executes a cube move itself.
		int row = e.getSelection().row;
		int col = e.getSelection().column;
		
		// set cursor
		outer.moveCursor(row, col);			
	}
}
