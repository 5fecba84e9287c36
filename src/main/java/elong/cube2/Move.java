package elong.cube2;

/**
 * One quarter turn of the cube. An upper-case symbol turns clockwise, looking at its face, and a
 * lower-case one turns counter-clockwise. Slices M, E and S follow L, D and F; rolls X, Y and Z turn
 * the whole cube as R, U and F do.
 */
public enum Move
{
    NULL(' ', FaceMove.NOPLATE),
    Face_U('U', FaceMove.UP), Face_u('u', FaceMove.UP),
    Face_D('D', FaceMove.DOWN), Face_d('d', FaceMove.DOWN),
    Face_F('F', FaceMove.FRONT), Face_f('f', FaceMove.FRONT),
    Face_B('B', FaceMove.BACK), Face_b('b', FaceMove.BACK),
    Face_L('L', FaceMove.LEFT), Face_l('l', FaceMove.LEFT),
    Face_R('R', FaceMove.RIGHT), Face_r('r', FaceMove.RIGHT),
    Slice_M('M', FaceMove.X), Slice_m('m', FaceMove.X),
    Slice_E('E', FaceMove.Y), Slice_e('e', FaceMove.Y),
    Slice_S('S', FaceMove.Z), Slice_s('s', FaceMove.Z),
    Roll_X('X', FaceMove.X), Roll_x('x', FaceMove.X),
    Roll_Y('Y', FaceMove.Y), Roll_y('y', FaceMove.Y),
    Roll_Z('Z', FaceMove.Z), Roll_z('z', FaceMove.Z);

    public final char symbol;
    public final FaceMove face;
    public final boolean clockwise;

    Move(char symbol, FaceMove face)
    {
        this.symbol = symbol;
        this.face = face;
        this.clockwise = Character.isUpperCase(symbol);
    }

    /** Axis turned about: 0 x (left to right), 1 y (down to up), 2 z (back to front). */
    final int axis()
    {
        switch (face)
        {
            case LEFT: case RIGHT: case X: return 0;
            case UP: case DOWN: case Y: return 1;
            default: return 2;
        }
    }

    /** Layer turned along the axis (-1, 0 or 1), or 2 for the whole cube. */
    final int layer()
    {
        if (name().startsWith("Roll"))
        {
            return 2;
        }
        switch (face)
        {
            case LEFT: case DOWN: case BACK: return -1;
            case RIGHT: case UP: case FRONT: return 1;
            default: return 0;
        }
    }

    /** Quarter turns about the positive axis, by the right-hand rule: +1 or -1. */
    final int quarter()
    {
        boolean positive = layer() == -1 || (layer() == 0 && axis() != 2);
        return (positive == clockwise) ? 1 : -1;
    }

    public final Move inverse()
    {
        return Cube.charToMove(clockwise ? Character.toLowerCase(symbol) : Character.toUpperCase(symbol));
    }
}
