/*
 * Dispatches game Handler messages by their what code, but only while the Animator's runMode is
 * PLAY_MODE. Code 1 updates status, 2 offers a study hint for the next move character, 3 prompts
 * the credits app offer and shows the dialogs, and 4 refreshes.
 */
package elong.cube;

import android.os.Handler;
import android.os.Message;

import elong.cube2.Cube;
import elong.cube2.Move;
import elong.cube2.Mode;
import elong.cube2.Selection;
import elong.cube2.SelectionChangeListener;
import elong.cube2.SelectionEvent;

final class GameHandler extends Handler
{
	GameHandler(Animator animator)
    {
        game = animator;
    }

	public final void handleMessage(Message message) {
		// In any other mode the switch is skipped, and the message still reaches the base Handler
		// below.
		if (game.runMode == Mode.PLAY_MODE) {
			switch (message.what) {
			    case 1:
			        game.updateStatus();
			        break;
			    case 2:
			    	Cube cube = game.cube;
			    	// This checks the cube's own mode, separate from the Animator's runMode tested
			    	// above, so both must hold.
			    	if (cube.mode == Mode.STUDY_MODE && cube.enabled)
			        {
			            // the next character is read, so it must exist
			            if (cube.moveText.length() > 0 && cube.cursor + 1 < cube.moveText.length())
			            {
			                // With moveText "RU" and cursor 0, this reads 'U'; with cursor 1 the
			                // bound check fails, since 2 < 2 is false.
			                char symbol = cube.moveText.charAt(cube.cursor + 1);
			                Move move = cube.charToMove(symbol);
			                // A character that maps to Move.NULL gives no hint, and neither does a
			                // cube whose tips are off.
			                if (move != Move.NULL && cube.showTip)
			                {
			                    // The hint is wrapped in a Selection carrying the move and its
			                    // symbol, and is sent only when a hintListener is set.
			                    Selection selection = new Selection(cube);
			                    selection.move = move;
			                    selection.symbol = symbol;
			                    SelectionChangeListener listener = cube.hintListener;
			                    if (listener != null) {
			                    	listener.cursorMoved(new SelectionEvent(cube, cube, selection));
			                    }
			                }
			            }
			        }
			        break;
			        
			    case 3:
			        // A new CreditsManager is built for each code 3 message.
			        new CreditsManager(game.context).promptAppOffer(game.context,
			                game.resources, game.dialogs);
			        game.dialogs.show(game.context);
			        break;
			    case 4:
			        game.refresh();
			        break;
			}
		}
		// This runs for every message, whatever the mode.
		super.handleMessage(message);
	}

	final Animator game;
}
