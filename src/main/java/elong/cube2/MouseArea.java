/*
 * Enumerates NO_AREA and twelve mouse area constants named after faces, axes and unseen faces.
 */
package elong.cube2;

public enum MouseArea
{
    NO_AREA,
    MOUSE_UP,
    MOUSE_DOWN,
    MOUSE_FRONT,
    MOUSE_BACK,
    MOUSE_LEFT,
    MOUSE_RIGHT,
    MOUSE_X,
    MOUSE_Y,
    MOUSE_Z,
    MOUSE_LEFTUNSEEN,
    MOUSE_RIGHTUNSEEN,
    MOUSE_DOWNUNSEEN
}
