/*
 * Abstract view of one laid-out item's index, offset and size, with a toString that reports all
 * three.
 */
package ui.snapper;

public abstract class SnapperLayoutItemInfo
{
    public abstract int getIndex();

    public abstract int getOffset();

    public abstract int getSize();

    @Override
    public String toString()
    {
        return "SnapperLayoutItemInfo(index=" + getIndex() + ", offset=" + getOffset() + ", size=" + getSize() + ')';
    }
}
