/*
 * Records a color for each of six faces, bound to a parent Cube; copy is a plain clone, which
 * suffices because every field holds an enum constant.
 */
package elong.cube2;

public final class FaceColors implements Cloneable
{
    final Cube parent;

    public StickerColor upColor;
    public StickerColor downColor;
    public StickerColor frontColor;
    public StickerColor backColor;
    public StickerColor leftColor;
    public StickerColor rightColor;

    public FaceColors(Cube parent)
    {
        this.parent = parent;
    }

    public final FaceColors copy() throws CloneNotSupportedException
    {
        return (FaceColors) super.clone();
    }

    public final boolean isSameColors(FaceColors node)
    {
        // Enum constants are singletons, so == compares them correctly; unset fields are null and
        // match only null, and a null argument throws NullPointerException.
        return (this.upColor == node.upColor)
                && (this.downColor == node.downColor)
                && (this.frontColor == node.frontColor)
                && (this.backColor == node.backColor)
                && (this.leftColor == node.leftColor)
                && (this.rightColor == node.rightColor);
    }
}
