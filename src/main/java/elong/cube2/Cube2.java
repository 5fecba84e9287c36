/*
 * Holds one cube state as 27 pieces plus six face index grids, all bound to one parent Cube, and
 * copy turns it into a full duplicate that shares only the parent.
 */
package elong.cube2;

public final class Cube2 implements Cloneable
{
    final Cube parent;

    public Piece [] pieces;

    public FaceIndexes indexes;

    public Cube2(Cube parent)
    {
        this.parent = parent;

        this.pieces = new Piece [27];
        this.indexes = new FaceIndexes (this.parent);
        for (int i = 0; i < 27; ++i)
        {
            this.pieces [i] = new Piece(this.parent);
        }
    }

    public final Cube2 copy () throws CloneNotSupportedException
    {
        Cube2 copy = (Cube2) super.clone ();

        // Cloning the array first gives the copy its own slots; the loop below then swaps each
        // slot for a copied piece, so edits to copy.pieces[5] leave this.pieces[5] alone.
        copy.pieces = this.pieces.clone ();
        copy.indexes = this.indexes.copy ();

        for (int i = 0; i < 27; ++i)
        {
            copy.pieces [i] = this.pieces [i].copy ();
        }

        return copy;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException
    {
        return this.copy ();
    }
}
