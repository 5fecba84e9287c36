/*
 * Three touch actions, whose ordinals run from 0 to 2 in declaration order.
 */
package elong.cube;

public enum TouchAction
{
    DRAW, 
    PICK, 
    SELECT_PLATE;
}
