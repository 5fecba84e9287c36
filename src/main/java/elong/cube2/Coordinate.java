/*
 * Mutable row, column and depth position bound to a parent Cube; copy makes a field-by-field clone
 * that shares that parent, and isSamePosition compares only the three numbers.
 */
package elong.cube2;

public final class Coordinate implements Cloneable
{
    final Cube parent;

    public int row;
    public int column;
    public int depth;

    public Coordinate(Cube parent)
    {
        this.parent = parent;
    }

    public final Coordinate copy () throws CloneNotSupportedException
    {
        return (Coordinate) super.clone ();
    }

    public final boolean isSamePosition (Coordinate node)
    {
        return (this.row == node.row) && (this.column == node.column) && (this.depth == node.depth);
    }
}
