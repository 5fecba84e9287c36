/*
 * Lists NOPLATE as the empty value, six face moves and X, Y, Z; fromIndex turns an integer into
 * one of these constants.
 */
package elong.cube2;

public enum FaceMove
{
    NOPLATE,
    UP,
    DOWN,
    FRONT,
    BACK,
    LEFT,
    RIGHT,
    X,
    Y,
    Z;

    /**
     * Indexes 0 to 9 follow declaration order, e.g. 3 gives FRONT and 9 gives Z; any other value,
     * such as -1 or 10, yields NOPLATE instead of throwing.
     */
    protected static FaceMove fromIndex (int index)
    {
        FaceMove face = NOPLATE;

        switch (index)
        {
            case 0:
                face = NOPLATE;
                break;
            case 1:
                face = UP;
                break;
            case 2:
                face = DOWN;
                break;
            case 3:
                face = FRONT;
                break;
            case 4:
                face = BACK;
                break;
            case 5:
                face = LEFT;
                break;
            case 6:
                face = RIGHT;
                break;
            case 7:
                face = X;
                break;
            case 8:
                face = Y;
                break;
            case 9:
                face = Z;
                break;
            default:
                face = NOPLATE;
                break;
        }

        return face;
    }
}
