package elong.cube.core;

import elong.cube2.Cube;
import elong.cube2.Cube2;
import elong.cube2.StickerColor;

/**
 * The cube of the Bridge method, in four steps: 1 the left 1x2x3 block, 2 the right block, 3 the
 * top corners, 4 the last six edges with the M slice.
 */
public class BridgeCube extends Cube
{
    /** Whole corner algorithms that keep both blocks: Sune and its mirror, and a top turn. */
    private static final String[] CORNER_MOVES = {"RUrURUUr", "RUUruRur", "U"};

    public BridgeCube()
    {
        super();
        levels = 4;
        destination1 = destination(1);
        destination2 = destination(2);
        destination3 = destination(3);
        destination4 = destination(4);
    }

    /** Whether a face's sticker belongs to what the level solves. */
    static boolean inStep(int level, int face, int row, int column)
    {
        boolean lower = row > 0;
        boolean left = (face == 5 && lower) || (face == 3 && column == 0 && lower)
                || (face == 4 && column == 2 && lower) || (face == 2 && column == 0);
        boolean right = (face == 6 && lower) || (face == 3 && column == 2 && lower)
                || (face == 4 && column == 0 && lower) || (face == 2 && column == 2);
        boolean corner = column != 1 && (face == 1 ? row != 1 : (face != 2 && row == 0));
        switch (level)
        {
            case 1: return left;
            case 2: return left || right;
            case 3: return left || right || corner;
            default: return true;
        }
    }

    /** A solved cube whose stickers not yet solved after the level are UNDESIGNATE. */
    private Cube2 destination(int level)
    {
        Cube2 c = solved();
        for (int f = 1; f <= 6; ++f)
        {
            for (int i = 0; i < 9; ++i)
            {
                if (!inStep(level, f, i / 3, i % 3))
                {
                    paint(c, f, i / 3, i % 3, StickerColor.UNDESIGNATE);
                }
            }
        }
        return c;
    }

    @Override
    public boolean isLevelDone(Cube2 c, int level)
    {
        if (level >= 4)
        {
            return isSolved(c);
        }
        for (int f = 1; f <= 6; ++f)
        {
            for (int i = 0; i < 9; ++i)
            {
                if (inStep(level, f, i / 3, i % 3) && sticker(c, f, i / 3, i % 3) != HOME[f])
                {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected String prepareLevel(int level)
    {
        switch (level)
        {
            case 1:
                return scramble(20, "UDFBLRM");
            case 2:
                return scramble(12, "RUM");
            case 3:
            {
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < 4; ++i)
                {
                    s.append(CORNER_MOVES[random.nextInt(CORNER_MOVES.length)]);
                }
                return s.toString();
            }
            default:
            {
                // the top turns add up to whole turns, so the corners stay in place
                String s = scramble(10, "MU");
                int turns = 0;
                for (char c : s.toCharArray())
                {
                    turns += c == 'U' ? 1 : (c == 'u' ? 3 : 0);
                }
                return s + "UUUU".substring(0, (4 - turns % 4) % 4);
            }
        }
    }
}
