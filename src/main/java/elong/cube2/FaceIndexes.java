/*
 * Holds six 3x3 integer grids, one per face, bound to a parent Cube; copy yields a duplicate whose
 * grids share no arrays with the original.
 */
package elong.cube2;

public final class FaceIndexes implements Cloneable
{
    final Cube parent;

    public int [][] top;
    public int [][] bottom;
    public int [][] front;
    public int [][] back;
    public int [][] left;
    public int [][] right;

    public FaceIndexes(Cube parent)
    {
        this.parent = parent;

        // Each grid starts as 3x3 zeros; copy below relies on exactly three rows per face.
        this.top = new int [3][3];
        this.bottom = new int [3][3];
        this.front = new int [3][3];
        this.back = new int [3][3];
        this.left = new int [3][3];
        this.right = new int [3][3];
    }

    public final FaceIndexes copy () throws CloneNotSupportedException
    {
        FaceIndexes copy = (FaceIndexes) super.clone ();

        // Array clone is shallow: it duplicates only the outer array of rows, so copy.top[0] would
        // still be the same int[] as this.top[0].
        copy.top = this.top.clone ();
        copy.bottom = this.bottom.clone ();
        copy.front = this.front.clone ();
        copy.back = this.back.clone ();
        copy.left = this.left.clone ();
        copy.right = this.right.clone ();

        // Replacing each row with its own clone finishes the deep copy; without these eighteen
        // lines, writing copy.top[1][2] = 5 would also change this.top[1][2].
        copy.top [0] = this.top [0].clone ();
        copy.top [1] = this.top [1].clone ();
        copy.top [2] = this.top [2].clone ();
        copy.bottom [0] = this.bottom [0].clone ();
        copy.bottom [1] = this.bottom [1].clone ();
        copy.bottom [2] = this.bottom [2].clone ();
        copy.front [0] = this.front [0].clone ();
        copy.front [1] = this.front [1].clone ();
        copy.front [2] = this.front [2].clone ();
        copy.back [0] = this.back [0].clone ();
        copy.back [1] = this.back [1].clone ();
        copy.back [2] = this.back [2].clone ();
        copy.left [0] = this.left [0].clone ();
        copy.left [1] = this.left [1].clone ();
        copy.left [2] = this.left [2].clone ();
        copy.right [0] = this.right [0].clone ();
        copy.right [1] = this.right [1].clone ();
        copy.right [2] = this.right [2].clone ();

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
