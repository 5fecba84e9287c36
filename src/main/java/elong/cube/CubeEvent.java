/*
 * Pending event kinds that CubeRenderer's onDrawFrame switches on.
 */
package elong.cube;

public enum  CubeEvent {
    TOUCH,
    DISPLAY,
    ROTATE_CUBE,
    ROTATE_PLATE,
    SELECT_PLATE,
    INVALID;
}
