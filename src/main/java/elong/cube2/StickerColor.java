/*
 * Six real colors plus NOCOLOR, HIGHTLIGHT and UNDESIGNATE markers.
 */
package elong.cube2;

public enum StickerColor
{
    NOCOLOR,
    RED,
    GREEN,
    BLUE,
    YELLOW,
    ORANGE,
    WHITE,

    HIGHTLIGHT,
    UNDESIGNATE
}
