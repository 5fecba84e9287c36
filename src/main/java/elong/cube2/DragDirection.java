/*
 * Enumerates a none value and eight named drag directions.
 */
package elong.cube2;

public enum DragDirection
{
    NO_DIRECTION,
    LEFT_RIGHT,
    DOWN_UP,
    RIGHT_LEFT,
    UP_DOWN,
    LEFT_RIGHT_UP,
    RIGHT_LEFT_UP,
    RIGHT_LEFT_DOWN,
    LEFT_RIGHT_DOWN
}
