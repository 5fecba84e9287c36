/*
 * Holds the live puzzle: its pieces, the history of moves from the solved cube, and a script with
 * a cursor for study and autoplay. Each move goes through executeMove, which either starts an
 * animation that render advances 15 degrees per frame, or lands it at once. land applies the turn,
 * updates the history, counters and script, and reports completions to the status listener.
 * Drawing and picking share one orthographic projection with fixed yaw and pitch, so a touch lands
 * on the sticker drawn under it. Animation needs initGl first: until then surface is false and
 * every move, autoplay included, runs at once.
 */
package elong.cube2;

import elong.cube.CompletionListener;
import elong.cube.TouchAction;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * The live puzzle cube: its pieces, the move history and script, the turning animation, and the
 * scene geometry that both drawing and picking use. Faces are numbered as FaceMove: 1 up, 2 down,
 * 3 front, 4 back, 5 left, 6 right.
 */
public class Cube
{
    public Cube2 cube;
    public Mode mode = Mode.PLAY_MODE;
    public boolean enabled = true;
    /**
     * True while an animated turn is pending; finishTurn clears it when the turn lands.
     */
    public boolean executing;
    /** Hints are given only while this is set (it follows the showTip setting). */
    public boolean showTip = true;
    /** Tick counter for hints. */
    public int hintTicks;
    /** The move script, and the index of its last played symbol (-1 before the first). */
    public String moveText = "";
    public int cursor = -1;
    /** User moves since the last disrupt, restart or play. */
    public int moveCount;
    public SelectionChangeListener hintListener;
    public SelectionChangeListener touchListener;
    public CompletionListener displayListener;
    public OperationListener operationListener;
    /**
     * Told after every landed move, with COMPLED_NONE when nothing was completed.
     */
    public StatusListener statusListener;
    /**
     * Viewport in pixels; project centres the cube on it and scales by the smaller side, so a zero
     * size draws everything at one point.
     */
    public int width;
    public int height;
    public float zoomScale = 1.0f;
    public boolean showUnseenPlate = true;
    public boolean intelligentTip = true;
    /** Plate lit by a hint, and the sticker under the cursor (face 0: none). */
    public Move hintMove;
    public int cursorFace;
    public int cursorRow;
    public int cursorColumn;
    /** Study level played (0: none) and the number of levels of the method. */
    public int level;
    /**
     * Outside study mode a full solve is reported as CompletionStatus.values()[levels]; BridgeCube
     * sets 4.
     */
    protected int levels = 7;
    /** Screen units of one cubie, as last drawn. */
    public float scale;
    /** What the cube looks like when each study level (1..7) is done. */
    public Cube2 destination1;
    public Cube2 destination2;
    public Cube2 destination3;
    public Cube2 destination4;
    public Cube2 destination5;
    public Cube2 destination6;
    public Cube2 destination7;

    protected final Random random = new Random();
    /** Moves that lead from the solved cube to the live one. */
    protected StringBuilder history = new StringBuilder();
    /**
     * Snapshot taken by disrupt and brought back by restoreState; it starts solved with an empty
     * history.
     */
    private Cube2 savedCube;
    private String savedHistory = "";
    /**
     * Slot 0 is the full solve outside study mode, slots 1 to 7 the study levels; each is reported
     * once until clearFlags.
     */
    private final boolean[] reported = new boolean[8];
    /**
     * Move being animated and its angle in degrees, from 0 up to 90.
     */
    private Move turning;
    private float angle;
    /**
     * Set by initGl; without it moves land at once and startAutoplay plays the whole script in a
     * loop.
     */
    private boolean surface;
    private GL10 gl;
    private TouchAction phase = TouchAction.DRAW;
    /**
     * Direct buffer for four vertices of three floats each (48 bytes), refilled for every square
     * drawn.
     */
    private FloatBuffer quad;

    /**
     * Outward normal of each face number (index 0 unused): x to the right, y up, z toward the
     * front.
     */
    static final int[][] NORMALS = {{0, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}, {-1, 0, 0}, {1, 0, 0}};
    /** Direction of a face's columns and rows. */
    static final int[][] COLUMNS = {{0, 0, 0}, {1, 0, 0}, {1, 0, 0}, {1, 0, 0}, {-1, 0, 0}, {0, 0, 1}, {0, 0, -1}};
    /**
     * Rows run downward on the side faces, so row 0 is the top row of the front face.
     */
    static final int[][] ROWS = {{0, 0, 0}, {0, 0, 1}, {0, 0, -1}, {0, -1, 0}, {0, -1, 0}, {0, -1, 0}, {0, -1, 0}};
    public static final StickerColor[] HOME = {StickerColor.NOCOLOR, StickerColor.WHITE, StickerColor.YELLOW,
            StickerColor.GREEN, StickerColor.BLUE, StickerColor.ORANGE, StickerColor.RED};
    private static final float YAW = (float) Math.toRadians(-40);
    private static final float PITCH = (float) Math.toRadians(25);
    private static final float UNSEEN = 3.5f;

    public Cube()
    {
        cube = solved();
        savedCube = solved();
        // All seven share the one solved Cube2 built here until a subclass replaces them.
        destination1 = destination2 = destination3 = destination4 = destination5 = destination6 = destination7 = solved();
    }

    /** A solved cube in the home orientation. */
    public final Cube2 solved()
    {
        Cube2 c = new Cube2(this);
        // Index i sits at depth i/9, row (i/3)%3, column i%3; i = 14 gives depth 1, row 1, column
        // 2, the centre of the right face.
        for (int i = 0; i < 27; ++i)
        {
            Piece p = c.pieces[i];
            p.position.depth = i / 9;
            p.position.row = (i / 3) % 3;
            p.position.column = i % 3;
            int[] v = center(p);
            for (int f = 1; f <= 6; ++f)
            {
                // A cubie gets a sticker only on faces whose normal meets its offset with dot 1:
                // corner i = 0 at {-1,1,1} gets up, front and left.
                setColor(p.colors, f, dot(v, NORMALS[f]) == 1 ? HOME[f] : StickerColor.NOCOLOR);
            }
        }
        // The face grids are built from the positions, so they must come after the loop.
        updateIndexes(c);
        return c;
    }

    public static Move charToMove(char c)
    {
        // Linear search; an unknown character gives Move.NULL, which turn and executeMove ignore.
        for (Move m : Move.values())
        {
            if (m != Move.NULL && m.symbol == c)
            {
                return m;
            }
        }
        return Move.NULL;
    }

    // ---- pieces and faces

    static int[] center(Piece p)
    {
        // Column 0..2 maps to x -1..1, row 0 to y = 1 and depth 0 to z = 1, so depth 0 is the
        // front layer.
        return new int[] {p.position.column - 1, 1 - p.position.row, 1 - p.position.depth};
    }

    static int dot(int[] a, int[] b)
    {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    static StickerColor color(FaceColors c, int face)
    {
        switch (face)
        {
            case 1: return c.upColor;
            case 2: return c.downColor;
            case 3: return c.frontColor;
            case 4: return c.backColor;
            case 5: return c.leftColor;
            default: return c.rightColor;
        }
    }

    static void setColor(FaceColors c, int face, StickerColor color)
    {
        switch (face)
        {
            case 1: c.upColor = color; break;
            case 2: c.downColor = color; break;
            case 3: c.frontColor = color; break;
            case 4: c.backColor = color; break;
            case 5: c.leftColor = color; break;
            default: c.rightColor = color; break;
        }
    }

    static int[][] grid(FaceIndexes x, int face)
    {
        switch (face)
        {
            case 1: return x.top;
            case 2: return x.bottom;
            case 3: return x.front;
            case 4: return x.back;
            case 5: return x.left;
            default: return x.right;
        }
    }

    /** Centre of the cubie under a face's sticker. */
    static int[] cell(int face, int row, int column)
    {
        int[] v = new int[3];
        for (int k = 0; k < 3; ++k)
        {
            // Front face row 0, column 0: {0,0,1} - {1,0,0} - {0,-1,0} = {-1,1,1}, the upper left
            // front corner.
            v[k] = NORMALS[face][k] + (column - 1) * COLUMNS[face][k] + (row - 1) * ROWS[face][k];
        }
        return v;
    }

    static void updateIndexes(Cube2 c)
    {
        int[] at = new int[27];
        for (int i = 0; i < 27; ++i)
        {
            Coordinate p = c.pieces[i].position;
            // Maps each grid slot depth*9+row*3+column to the piece that now occupies it.
            at[p.depth * 9 + p.row * 3 + p.column] = i;
        }
        for (int f = 1; f <= 6; ++f)
        {
            for (int r = 0; r < 3; ++r)
            {
                for (int col = 0; col < 3; ++col)
                {
                    int[] v = cell(f, r, col);
                    // Turns the cell back into a slot: depth 1-z, row 1-y, column x+1; {-1,1,1}
                    // gives slot 0.
                    grid(c.indexes, f)[r][col] = at[(1 - v[2]) * 9 + (1 - v[1]) * 3 + v[0] + 1];
                }
            }
        }
    }

    /** Colour of a face's sticker. */
    public static StickerColor sticker(Cube2 c, int face, int row, int column)
    {
        return color(c.pieces[grid(c.indexes, face)[row][column]].colors, face);
    }

    protected static void paint(Cube2 c, int face, int row, int column, StickerColor color)
    {
        setColor(c.pieces[grid(c.indexes, face)[row][column]].colors, face, color);
    }

    public final boolean isSolved()
    {
        return isSolved(cube);
    }

    public static boolean isSolved(Cube2 c)
    {
        for (int f = 1; f <= 6; ++f)
        {
            for (int i = 0; i < 9; ++i)
            {
                // Compares with the face's centre sticker, so a cube rolled as a whole still
                // counts as solved.
                if (sticker(c, f, i / 3, i % 3) != sticker(c, f, 1, 1))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether the goal of a study level holds; without a method every level is the solved cube. */
    public boolean isLevelDone(Cube2 c, int level)
    {
        return isSolved(c);
    }

    /** Moves that set a solved cube up for a study level. */
    protected String prepareLevel(int level)
    {
        return scramble(20, "UDFBLR");
    }

    /** Random turns from the given symbols, upper case, none undoing the one before. */
    protected final String scramble(int count, String symbols)
    {
        StringBuilder s = new StringBuilder();
        // Draws until the count is reached; a draw whose move is the inverse of the previous
        // symbol is dropped, so no neighbours cancel. Count 0 gives an empty string.
        while (s.length() < count)
        {
            char c = symbols.charAt(random.nextInt(symbols.length()));
            c = random.nextBoolean() ? c : Character.toLowerCase(c);
            if (s.length() == 0 || charToMove(c).inverse().symbol != s.charAt(s.length() - 1))
            {
                s.append(c);
            }
        }
        return s.toString();
    }

    // ---- moves

    static int[] rotate(int[] v, int axis, int quarter)
    {
        // Quarter turn about axis, with the sign of quarter as direction; axis 1 with quarter 1
        // takes {1,0,0} to {0,0,-1}.
        int a = (axis + 1) % 3, b = (axis + 2) % 3;
        int[] r = v.clone();
        r[a] = -quarter * v[b];
        r[b] = quarter * v[a];
        return r;
    }

    static boolean inLayer(Piece p, Move move)
    {
        // Layer 2 selects every cubie (a roll of the whole cube); otherwise the cubie's coordinate
        // on the axis must equal the layer, -1, 0 or 1.
        return move.layer() == 2 || center(p)[move.axis()] == move.layer();
    }

    /** Turns the target's pieces: their positions, colours and the face indexes. */
    public static void turn(Move move, Cube2 target)
    {
        if (move == Move.NULL)
        {
            return;
        }
        for (Piece p : target.pieces)
        {
            if (!inLayer(p, move))
            {
                continue;
            }
            // The rotated centre is turned back into column, row and depth by the inverse of
            // center.
            int[] v = rotate(center(p), move.axis(), move.quarter());
            p.position.column = v[0] + 1;
            p.position.row = 1 - v[1];
            p.position.depth = 1 - v[2];
            StickerColor[] old = new StickerColor[7];
            for (int f = 1; f <= 6; ++f)
            {
                old[f] = color(p.colors, f);
            }
            // The colour that faced f moves to the face whose normal equals f's normal after the
            // same rotation.
            for (int f = 1; f <= 6; ++f)
            {
                int[] n = rotate(NORMALS[f], move.axis(), move.quarter());
                for (int g = 1; g <= 6; ++g)
                {
                    if (dot(n, NORMALS[g]) == 1)
                    {
                        setColor(p.colors, g, old[f]);
                    }
                }
            }
        }
        // Grids are rebuilt after each turn because sticker lookups go through them.
        updateIndexes(target);
    }

    public void executeMove(Move move, Cube2 target, boolean animate)
    {
        executeMove(move, target, animate, OperationType.ROTATE);
    }

    final void executeMove(Move move, Cube2 target, boolean animate, OperationType sound)
    {
        if (move == Move.NULL)
        {
            return;
        }
        // Turns on any other Cube2, such as copies made by apply, are silent: no sound, history,
        // animation or report.
        if (target != cube)
        {
            turn(move, target);
            return;
        }
        // A pending animated turn lands first, so two turns never overlap.
        finishTurn();
        operation(sound);
        // Animates only once a GL surface exists; render lands the move when the angle reaches 90.
        if (animate && surface)
        {
            turning = move;
            angle = 0;
            executing = true;
            updateDisplay();
        }
        else
        {
            land(move);
        }
    }

    private void finishTurn()
    {
        if (turning != null)
        {
            Move m = turning;
            turning = null;
            land(m);
        }
        executing = false;
    }

    /** Adds a move to the history, where a move and its inverse cancel. */
    protected final void record(Move move)
    {
        int last = history.length() - 1;
        // History "RU" followed by the inverse of U drops back to "R" instead of growing.
        if (last >= 0 && history.charAt(last) == move.inverse().symbol)
        {
            history.setLength(last);
        }
        else
        {
            history.append(move.symbol);
        }
    }

    static String inverse(CharSequence moves)
    {
        StringBuilder s = new StringBuilder();
        // Reads the moves backward and writes each one's inverse, so the result undoes them.
        for (int i = moves.length() - 1; i >= 0; --i)
        {
            s.append(charToMove(moves.charAt(i)).inverse().symbol);
        }
        return s.toString();
    }

    private void land(Move move)
    {
        turn(move, cube);
        record(move);
        hintMove = null;
        CompletionStatus state = CompletionStatus.COMPLED_NONE;
        if (mode != Mode.AUTO_MODE)
        {
            // Play and study moves count; autoplay moves do not.
            moveCount++;
        }
        if (mode == Mode.STUDY_MODE && cursor + 1 < moveText.length())
        {
            // A move that matches the script's next symbol advances the cursor.
            if (moveText.charAt(cursor + 1) == move.symbol)
            {
                cursor++;
            }
            else if (intelligentTip)
            {
                // A stray move gets its inverse put right after the cursor, so the next scripted
                // step undoes it; with script "RU" and cursor -1, a stray F gives F's inverse
                // followed by "RU". Without intelligentTip the script stays as it was.
                moveText = moveText.substring(0, cursor + 1) + move.inverse().symbol + moveText.substring(cursor + 1);
                operation(OperationType.ABNORMAL);
            }
            // A level completes only when the script is used up, the level's goal holds and it has
            // not been reported yet.
            if (cursor + 1 >= moveText.length() && level > 0 && isLevelDone(cube, level) && !reported[level])
            {
                reported[level] = true;
                // The status is picked by position in CompletionStatus, so level 2 gives
                // values()[2].
                state = CompletionStatus.values()[level];
            }
        }
        else if (mode != Mode.STUDY_MODE && isSolved() && !reported[0])
        {
            reported[0] = true;
            state = CompletionStatus.values()[levels];
        }
        if (state != CompletionStatus.COMPLED_NONE)
        {
            operation(OperationType.FINISH);
        }
        // Called for every landed move, so the listener also sees moves that complete nothing.
        if (statusListener != null)
        {
            StatusInfo info = new StatusInfo(this);
            info.state = state;
            statusListener.statusChanged(new StatusEvent(this, this, info));
        }
        updateDisplay();
    }

    /** Undoes the last move of the history, at once. */
    public final void undo()
    {
        // A pending turn lands first so that it is the one undone; moveCount and the reported
        // flags are left as they are.
        finishTurn();
        if (history.length() > 0)
        {
            Move m = charToMove(history.charAt(history.length() - 1));
            // The cursor steps back only if the undone symbol is the script's current one.
            if (cursor >= 0 && moveText.charAt(cursor) == m.symbol)
            {
                cursor--;
            }
            operation(OperationType.UNDO);
            // Applied at once and not recorded; the history is shortened directly instead.
            turn(m.inverse(), cube);
            history.setLength(history.length() - 1);
            updateDisplay();
        }
    }

    /** Plays the script's next symbol. */
    public final void next()
    {
        // Past the end of the script nothing happens.
        if (cursor + 1 < moveText.length())
        {
            executeMove(charToMove(moveText.charAt(cursor + 1)), cube, true);
        }
    }

    public final void rotateCube(Move move)
    {
        executeMove(move, cube, true);
    }

    public final void rotatePlate(Move move)
    {
        executeMove(move, cube, true);
    }

    public final void operation(OperationType type)
    {
        if (operationListener != null)
        {
            operationListener.operationPerformed(new OperationEvent(this, this, type));
        }
    }

    // ---- session

    public final void reset()
    {
        // Leaves the cube, the history and the mode as they are.
        moveText = "";
        cursor = -1;
        moveCount = 0;
        level = 0;
        hintMove = null;
    }

    public final void restoreState()
    {
        finishTurn();
        try
        {
            // A copy, so later moves on the live cube leave the snapshot intact; if copying fails,
            // the live cube stays as it was.
            cube = savedCube.copy();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        history = new StringBuilder(savedHistory);
    }

    public final void clearFlags()
    {
        java.util.Arrays.fill(reported, false);
    }

    public final void setMode(Mode mode)
    {
        this.mode = mode;
    }

    /**
     * Asks the display listener for a redraw; render also uses this to keep animation frames
     * coming.
     */
    public final void updateDisplay()
    {
        if (displayListener != null)
        {
            displayListener.onComplete();
        }
    }

    /** Disrupt: a random scramble of the live cube, kept for restoreState. */
    public final void disrupt()
    {
        finishTurn();
        // Scrambles on top of the current cube with 20 to 25 moves (20 + nextInt(6)), recorded so
        // the history still leads back from solved.
        play(scramble(20 + random.nextInt(6), "UDFBLR"));
        reset();
        try
        {
            // The snapshot is taken after reset, so restoreState returns to this scrambled cube.
            savedCube = cube.copy();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        savedHistory = history.toString();
    }

    /** Turns the live cube by the moves at once and records them, as no user move. */
    private void play(String moves)
    {
        // No animation, sound, move count or status report.
        for (char c : moves.toCharArray())
        {
            turn(charToMove(c), cube);
            record(charToMove(c));
        }
    }

    /** Autoplay: the script becomes the inverse of the history and the cube plays it. */
    public final void startAutoplay()
    {
        finishTurn();
        // The inverse of the whole history returns the cube to solved.
        moveText = inverse(history);
        cursor = -1;
        // A script of a single move is left in place, but autoplay does not start for it.
        if (moveText.length() > 1)
        {
            mode = Mode.AUTO_MODE;
            // Without a surface, render never drives autoplay, so the whole script plays here in
            // one loop.
            while (!surface && mode == Mode.AUTO_MODE)
            {
                autoplay();
            }
        }
    }

    public final void stopAutoplay()
    {
        finishTurn();
        if (mode == Mode.AUTO_MODE)
        {
            mode = Mode.PLAY_MODE;
        }
    }

    private void autoplay()
    {
        if (cursor + 1 < moveText.length())
        {
            cursor++;
            executeMove(charToMove(moveText.charAt(cursor)), cube, true);
        }
        else
        {
            // At the script's end the mode falls back to play, which also ends the loop in
            // startAutoplay.
            mode = Mode.PLAY_MODE;
        }
    }

    /**
     * Starts a study level: on a solved cube it is set up by moves that keep the earlier steps and
     * the script is their inverse; otherwise the script is the inverse of the history.
     */
    public final void study(int level)
    {
        finishTurn();
        // On an unsolved cube the script is the inverse of the history, which leads back to
        // solved.
        String script = inverse(history);
        if (isSolved())
        {
            String moves;
            // Setups are redrawn until, tried on a copy, they leave the level's goal undone, so a
            // level never starts already complete.
            do
            {
                moves = prepareLevel(level);
            } while (isLevelDone(apply(moves), level));
            play(moves);
            script = inverse(moves);
        }
        // reset clears level, so the new level is set after it.
        reset();
        this.level = level;
        moveText = script;
        mode = Mode.STUDY_MODE;
        // Each study run can report its level again.
        clearFlags();
        updateDisplay();
    }

    /** A copy of the live cube with the moves applied. */
    protected final Cube2 apply(String moves)
    {
        try
        {
            // Works on a copy, so the live cube and its history stay untouched.
            Cube2 c = cube.copy();
            for (char m : moves.toCharArray())
            {
                turn(charToMove(m), c);
            }
            return c;
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    // ---- scene

    public final void initGl(GL10 gl)
    {
        this.gl = gl;
        surface = true;
        gl.glClearColor(0.1f, 0.1f, 0.15f, 1f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        // Four vertices of three floats of four bytes each.
        quad = ByteBuffer.allocateDirect(4 * 3 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public final void setRenderPhase(TouchAction phase)
    {
        this.phase = phase;
    }

    /** Screen position and depth of a point of the scene. */
    public final float[] project(float[] v)
    {
        // Smaller side over 11, times zoom; 480 by 800 at zoom 1 gives about 43.6 pixels per
        // cubie.
        scale = Math.min(width, height) / 11f * zoomScale;
        float x = (float) (v[0] * Math.cos(YAW) + v[2] * Math.sin(YAW));
        float z = (float) (-v[0] * Math.sin(YAW) + v[2] * Math.cos(YAW));
        float y = (float) (v[1] * Math.cos(PITCH) - z * Math.sin(PITCH));
        z = (float) (v[1] * Math.sin(PITCH) + z * Math.cos(PITCH));
        // Screen x to the right and y downward; the third value is the depth that pick and hit
        // compare.
        return new float[] {width / 2f + x * scale, height / 2f - y * scale, z * scale};
    }

    /** Corners of a square of the scene, turned by the running turn when the cubie is in it. */
    private float[][] square(float[] middle, int face, float half, boolean turned)
    {
        float[][] q = new float[4][];
        // su and sv walk the corners in order around the square, as a triangle fan needs.
        int[] su = {-1, 1, 1, -1}, sv = {-1, -1, 1, 1};
        for (int i = 0; i < 4; ++i)
        {
            float[] v = new float[3];
            for (int k = 0; k < 3; ++k)
            {
                v[k] = middle[k] + half * (su[i] * COLUMNS[face][k] + sv[i] * ROWS[face][k]);
            }
            if (turned)
            {
                double a = Math.toRadians(angle * turning.quarter());
                int p = (turning.axis() + 1) % 3, r = (turning.axis() + 2) % 3;
                float vp = v[p], vr = v[r];
                // At 90 degrees this matches rotate with the same quarter, so the animation ends
                // where turn puts the pieces.
                v[p] = (float) (vp * Math.cos(a) - vr * Math.sin(a));
                v[r] = (float) (vp * Math.sin(a) + vr * Math.cos(a));
            }
            q[i] = project(v);
        }
        return q;
    }

    private static float[] offset(int[] c, int face, float out)
    {
        float[] m = new float[3];
        for (int k = 0; k < 3; ++k)
        {
            m[k] = c[k] + out * NORMALS[face][k];
        }
        return m;
    }

    /** Faces drawn apart beside the cube, so that the hidden left, back and down faces show. */
    static final int[] UNSEEN_FACES = {5, 4, 2};

    public final void render()
    {
        // Draws nothing before initGl or outside the DRAW phase.
        if (phase != TouchAction.DRAW || gl == null)
        {
            return;
        }
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // y runs downward here, so GL coordinates equal project's pixel coordinates.
        gl.glOrthof(0, width, height, 0, -1000, 1000);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        for (Piece p : cube.pieces)
        {
            int[] c = center(p);
            boolean turned = turning != null && inLayer(p, turning);
            for (int f = 1; f <= 6; ++f)
            {
                // Every cubie face first gets a dark backing of half size 0.48 at 0.5; the sticker
                // lies slightly further out at 0.51.
                draw(square(offset(c, f, 0.5f), f, 0.48f, turned), StickerColor.NOCOLOR);
                if (color(p.colors, f) != StickerColor.NOCOLOR)
                {
                    StickerColor sc = color(p.colors, f);
                    // A hint lights the whole layer of the hinted move.
                    if (hintMove != null && inLayer(p, hintMove))
                    {
                        sc = StickerColor.HIGHTLIGHT;
                    }
                    draw(square(offset(c, f, 0.51f), f, 0.4f, turned), sc);
                }
            }
        }
        if (cursorFace > 0)
        {
            draw(square(offset(cell(cursorFace, cursorRow, cursorColumn), cursorFace, 0.52f), cursorFace, 0.25f, false), StickerColor.HIGHTLIGHT);
        }
        if (showUnseenPlate)
        {
            for (int f : UNSEEN_FACES)
            {
                for (int i = 0; i < 9; ++i)
                {
                    // Hidden faces are drawn again, 3.5 units out along their normals, in their
                    // live colours.
                    draw(square(offset(cell(f, i / 3, i % 3), f, UNSEEN), f, 0.4f, false), sticker(cube, f, i / 3, i % 3));
                }
            }
        }
        if (turning != null)
        {
            // 15 degrees per frame makes six frames per quarter turn; until then each frame asks
            // for the next.
            angle += 15;
            if (angle >= 90)
            {
                finishTurn();
            }
            else
            {
                updateDisplay();
            }
        }
        // Once a turn has landed, autoplay starts the next scripted move and asks for a frame to
        // animate it.
        if (turning == null && mode == Mode.AUTO_MODE)
        {
            autoplay();
            updateDisplay();
        }
    }

    /**
     * Indexed by StickerColor ordinal, so its order must follow that enum.
     */
    private static final float[][] RGB = {{0.05f, 0.05f, 0.05f}, {0.85f, 0.1f, 0.1f}, {0.1f, 0.7f, 0.2f},
            {0.1f, 0.3f, 0.9f}, {1f, 0.9f, 0.1f}, {1f, 0.5f, 0f}, {0.95f, 0.95f, 0.95f}, {1f, 0.3f, 0.9f},
            {0.45f, 0.45f, 0.45f}};

    private void draw(float[][] q, StickerColor color)
    {
        quad.clear();
        for (float[] v : q)
        {
            quad.put(v[0]).put(v[1]).put(v[2]);
        }
        quad.position(0);
        float[] rgb = RGB[color.ordinal()];
        gl.glColor4f(rgb[0], rgb[1], rgb[2], 1f);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, quad);
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
    }

    private static boolean inside(float[][] q, float x, float y)
    {
        int sign = 0;
        for (int i = 0; i < 4; ++i)
        {
            float[] a = q[i], b = q[(i + 1) % 4];
            // The point is inside the convex quad when every edge's cross product has the same
            // sign; a point on an edge counts as negative.
            float cross = (b[0] - a[0]) * (y - a[1]) - (b[1] - a[1]) * (x - a[0]);
            int s = cross > 0 ? 1 : -1;
            if (sign != 0 && s != sign)
            {
                return false;
            }
            sign = s;
        }
        return true;
    }

    /** The front-most sticker of a face under a screen point, or null. */
    private Point hit(int face, float x, float y)
    {
        Point best = null;
        float depth = -Float.MAX_VALUE;
        for (int i = 0; i < 9; ++i)
        {
            float[][] q = square(offset(cell(face, i / 3, i % 3), face, 0.5f), face, 0.5f, false);
            // Among stickers containing the point, the one with the greatest depth value wins.
            if (inside(q, x, y) && q[0][2] > depth)
            {
                depth = q[0][2];
                best = new Point(this);
                best.row = i / 3;
                best.column = i % 3;
            }
        }
        return best;
    }

    /** What lies under a screen point: a face turned to the viewer, an unseen plate or nothing. */
    public final MouseArea pick(float x, float y)
    {
        // Unseen plates are tested first; a half size of 1.5 covers the whole 3x3 face drawn
        // apart.
        if (showUnseenPlate)
        {
            MouseArea[] areas = {MouseArea.MOUSE_LEFTUNSEEN, MouseArea.MOUSE_RIGHTUNSEEN, MouseArea.MOUSE_DOWNUNSEEN};
            for (int i = 0; i < 3; ++i)
            {
                int f = UNSEEN_FACES[i];
                if (inside(square(offset(cell(f, 1, 1), f, UNSEEN), f, 1.5f, false), x, y))
                {
                    return areas[i];
                }
            }
        }
        MouseArea best = MouseArea.NO_AREA;
        float depth = -Float.MAX_VALUE;
        for (int f = 1; f <= 6; ++f)
        {
            float[] n = project(new float[] {NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]});
            float[] o = project(new float[3]);
            // A face counts only when its normal's tip projects nearer than the centre; among such
            // faces containing the point, the nearest tip wins.
            if (n[2] > o[2] && hit(f, x, y) != null && n[2] > depth)
            {
                depth = n[2];
                // The face number doubles as the MouseArea ordinal.
                best = MouseArea.values()[f];
            }
        }
        return best;
    }

    /** Finds the touched sticker of a face and tells the touch listener its row and column. */
    public final Point selectPlate(int face, float x, float y)
    {
        Point plate = hit(FaceMove.fromIndex(face).ordinal(), x, y);
        if (plate != null && touchListener != null)
        {
            Selection selection = new Selection(this);
            selection.row = plate.row;
            selection.column = plate.column;
            touchListener.cursorMoved(new SelectionEvent(this, this, selection));
        }
        return plate;
    }

    /** Screen direction (x right, y up) of a drag. */
    static float[] vector(DragDirection d)
    {
        // Indexed by DragDirection ordinal; the first two entries both give 0 degrees.
        double a = Math.toRadians(new int[] {0, 0, 90, 180, 270, 45, 135, 225, 315}[d.ordinal()]);
        return new float[] {(float) Math.cos(a), (float) Math.sin(a)};
    }

    private float[] screen(int[] v)
    {
        float[] p = project(new float[] {v[0], v[1], v[2]});
        float[] o = project(new float[3]);
        // Screen offset of a scene direction from the projected centre, with y turned to point up.
        return new float[] {p[0] - o[0], o[1] - p[1]};
    }

    private static Move find(int axis, int layer, int quarter)
    {
        for (Move m : Move.values())
        {
            if (m != Move.NULL && m.axis() == axis && m.layer() == layer && m.quarter() == quarter)
            {
                return m;
            }
        }
        return Move.NULL;
    }

    /** The turn of the plate under a sticker that a drag along the face gives. */
    public final Move plateMove(int face, Point plate, DragDirection d)
    {
        float[] dv = vector(d);
        int[] best = null;
        float most = -Float.MAX_VALUE;
        // Of the face's column and row directions, each with both signs, picks the one whose
        // screen image lines up best with the drag.
        for (int[] t : new int[][] {COLUMNS[face], ROWS[face]})
        {
            for (int s = -1; s <= 1; s += 2)
            {
                int[] ts = {s * t[0], s * t[1], s * t[2]};
                float[] sv = screen(ts);
                float along = (sv[0] * dv[0] + sv[1] * dv[1]) / (float) Math.hypot(sv[0], sv[1]);
                if (along > most)
                {
                    most = along;
                    best = ts;
                }
            }
        }
        int[] n = NORMALS[face];
        // The turn axis is normal x chosen direction; front face with +x gives {0,1,0}, a turn
        // about y of the plate's row layer.
        int[] w = {n[1] * best[2] - n[2] * best[1], n[2] * best[0] - n[0] * best[2], n[0] * best[1] - n[1] * best[0]};
        // Normal and direction are perpendicular unit axes, so exactly one component of w is
        // nonzero.
        int axis = w[0] != 0 ? 0 : (w[1] != 0 ? 1 : 2);
        // The layer is the plate cell's coordinate on the axis and the quarter is the sign of w.
        return find(axis, cell(face, plate.row, plate.column)[axis], w[axis]);
    }

    /** The roll of the whole cube that a drag from outside it gives. */
    public final Move rollMove(DragDirection d)
    {
        float[] dv = vector(d);
        int axis = 0, sign = 1;
        float most = -Float.MAX_VALUE;
        for (int k = 0; k < 3; ++k)
        {
            int[] e = new int[3];
            e[k] = 1;
            float[] sv = screen(e);
            // a turn about an axis moves the front of the cube across the axis's screen direction
            float across = sv[0] * dv[1] - sv[1] * dv[0];
            if (Math.abs(across) > most)
            {
                most = Math.abs(across);
                axis = k;
                sign = across > 0 ? -1 : 1;
            }
        }
        // Layer 2 turns every cubie, a roll of the whole cube.
        return find(axis, 2, sign);
    }
}
