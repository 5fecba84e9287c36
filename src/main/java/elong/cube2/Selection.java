/*
 * Mutable record of a Move, its symbol, and a row and column.
 */
package elong.cube2;

public final class Selection
{
    final Cube parent;

    public Move move;
    public char symbol;
    public int row;
    public int column;

    public Selection(Cube parent)
    {
        this.parent = parent;
    }
}
