/*
 * Supplies a fixed list of five HorizontalPagerState entries, one for each ItemType from FIRST
 * through FIFTH. Each entry pairs its type with a primary and a secondary value from
 * ItemResources. The list order is the order callers see.
 */
package items;

import java.util.List;

import app.fishing.model.HorizontalPagerState;

import app.event.ItemResources;
import app.event.ItemType;

import kotlin.collections.CollectionsKt;

public final class DefaultItemsProvider implements ItemsProvider {
    @Override
    public List getItems() {
        // Each call builds new HorizontalPagerState objects. The interface declares a raw List, so
        // callers receive the elements untyped and must cast them themselves.
        return CollectionsKt.listOf(new HorizontalPagerState[]{
                new HorizontalPagerState(ItemType.FIRST, ItemResources.firstPrimary,
                        ItemResources.firstSecondary),
                new HorizontalPagerState(ItemType.SECOND, ItemResources.secondPrimary,
                        ItemResources.secondSecondary),
                new HorizontalPagerState(ItemType.THIRD, ItemResources.thirdPrimary,
                        ItemResources.thirdSecondary),
                new HorizontalPagerState(ItemType.FOURTH, ItemResources.fourthPrimary,
                        ItemResources.fourthSecondary),
                new HorizontalPagerState(ItemType.FIFTH, ItemResources.fifthPrimary,
                        ItemResources.fifthSecondary)});
    }
}
