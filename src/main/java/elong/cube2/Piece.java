/*
 * One cube piece: a position and six face colors, both created fresh in the constructor and bound
 * to the parent Cube.
 */
package elong.cube2;

public final class Piece implements Cloneable
{
    final Cube parent;

    public Coordinate position;
    public FaceColors colors;

    public Piece(Cube parent)
    {
        this.parent = parent;

        this.position = new Coordinate (this.parent);
        this.colors = new FaceColors (this.parent);

    }

    public final Piece copy() throws CloneNotSupportedException
    {
        // After the shallow clone both fields still point at this piece's objects, so each is
        // replaced by its own copy and the duplicate shares only the parent.
        Piece copy = (Piece) super.clone ();

        copy.position = this.position.copy ();
        copy.colors = this.colors.copy ();

        return copy;
    }

    /**
     * Delegating to copy means callers going through clone also get the deep copy.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException
    {
        return this.copy ();
    }
}
