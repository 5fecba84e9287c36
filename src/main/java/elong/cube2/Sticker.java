/*
 * Sticker state made of two characters and a color.
 */
package elong.cube2;

public final class Sticker
{
    final Cube parent;

    public char firstChar;
    public char secondChar;
    public StickerColor color;

    public Sticker(Cube parent)
    {
        this.parent = parent;

        // Starts with both characters '0' and NOCOLOR, so no field is ever null.
        this.firstChar = '0';
        this.secondChar = '0';
        this.color = StickerColor.NOCOLOR;
    }
}
