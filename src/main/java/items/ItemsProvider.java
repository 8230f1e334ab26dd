/*
 * Supplies an untyped List of items; DefaultItemsProvider fills it with HorizontalPagerState
 * entries.
 */
package items;

import java.util.List;

public interface ItemsProvider {
    List getItems();
}
