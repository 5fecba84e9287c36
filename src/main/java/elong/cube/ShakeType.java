/*
 * Six shake kinds that a ShakeInfo's type field can hold.
 */
package elong.cube;

public enum ShakeType
{
    SHAKE_DISRUPT, 
    SHAKE_AUTO, 
	SHAKE_NEXT,
	SHAKE_PREV,
	SHAKE_NEXT3,
	SHAKE_PREV3
}
