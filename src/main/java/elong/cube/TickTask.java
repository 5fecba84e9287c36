/*
 * Timer task that drives the game clock. Each run lowers the shared countdown, advances frame and
 * the phase cycle during active play, and posts coded messages to game.handler. Code 4 goes out
 * every tick in play, code 2 every tenth run, and code 3 once after 150 idle runs.
 */
package elong.cube;

import android.os.Message;

import elong.cube2.Mode;

import java.util.TimerTask;

final class TickTask extends TimerTask
{
    public final void run()
    {
        // countdown is static, so every Animator shares it, and it stops at 0.
        if (Animator.countdown > 0)
        {
            Animator.countdown--;
        }
        if (game.cube.mode == Mode.PLAY_MODE
                && game.running && game.active)
        {
            game.frame++;
            game.phase++;
            // Phase cycles from 1 to 8: from 8 the increment gives 9, which resets to 1.
            if (game.phase > 8)
            {
                game.phase = 1;
            }

            Message gameMessage = new Message();
            gameMessage.what = 4;
            game.handler.sendMessage(gameMessage);
        }
        // hintTicks counts in every mode, so a code 2 message is posted every 10 runs.
        game.cube.hintTicks++;
        if (game.cube.hintTicks >= 10)
        {
            game.cube.hintTicks = 0;
            Message gameMessage = new Message();
            gameMessage.what = 2;
            game.handler.sendMessage(gameMessage);
        }
        // Once timedOut is set, idleTicks stops counting, so code 3 is sent only once until
        // timedOut is cleared.
        if (!game.timedOut)
        {
            game.idleTicks++;
            if (game.idleTicks >= 150)
            {
                game.timedOut = true;
                Message gameMessage = new Message();
                gameMessage.what = 3;
                game.handler.sendMessage(gameMessage);
            }
        }
    }

    TickTask(Animator game)
    {
        this.game = game;
    }

    final Animator game;
}
