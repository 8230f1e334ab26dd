/*
 * Keeps, for each user id, the set of product ids already displayed, in the shared preferences
 * file named CommonPreferences. Each user's ids live under a string-set key built from the user
 * id. Reads turn the stored strings into ProductId values. An add reads the current list, appends
 * one id and writes the whole set back. The public get, provide and add functions only delegate to
 * the read, open and store functions.
 */
package app.factory.subscriptions;

import android.content.Context;
import android.content.SharedPreferences;

import collections.CollectionExtensions;
import collections.Iterables;
import collections.Sets;

import eu.eldenia.features.subscriptions.domain.entity.ProductId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public abstract class ProductPreferences {
    public static final List<ProductId> getDisplayedProductIds(SharedPreferences sharedPreferences, long userId) {
        return readDisplayedProductIds(sharedPreferences, userId);
    }

    public static final SharedPreferences providePreferences(Context context) {
        return openPreferences(context);
    }

    public static final void addDisplayedProductId(SharedPreferences sharedPreferences, long userId, String productId) {
        storeDisplayedProductIds(sharedPreferences, userId, productId);
    }

    public static final List<ProductId> readDisplayedProductIds(SharedPreferences sharedPreferences, long userId) {
        Set<String> stringSet = sharedPreferences.getStringSet(displayedProductsKey(userId), Sets.emptySet());
        if (stringSet == null) {
            stringSet = Sets.emptySet();
        }
        Iterable<String> iterable = stringSet;
        ProductId.Companion companion = ProductId.Companion;
        Collection arrayList = new ArrayList(Iterables.collectionSizeOrDefault(iterable, 10));
        // Order follows the stored set's iteration order, not the order in which ids were added.
        for (String value : iterable) {
            arrayList.add(ProductId.box(companion.fromValue(value)));
        }
        return (List) arrayList;
    }

    public static final SharedPreferences openPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("CommonPreferences", 0);
    }

    public static final String displayedProductsKey(long userId) {
        // For user id 42 the key is __user_42_displayed_product_offers__, so distinct user ids
        // never share a key.
        return "__user_" + userId + "_displayed_product_offers__";
    }

    public static final void storeDisplayedProductIds(SharedPreferences sharedPreferences, long userId, String productId) {
        String displayedProductsKey = displayedProductsKey(userId);
        // Read, append, write: adding id b to a stored {a} writes {a, b}, while adding a again
        // writes just {a}, since the saved value is a set.
        List<ProductId> list = CollectionExtensions.plus((Collection) CollectionExtensions.toMutableList((Collection) readDisplayedProductIds(sharedPreferences, userId)), ProductId.box(productId));
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Iterable<ProductId> iterable = list;
        Collection arrayList = new ArrayList(Iterables.collectionSizeOrDefault(iterable, 10));
        for (ProductId productId2 : iterable) {
            arrayList.add(productId2.unbox());
        }
        edit.putStringSet(displayedProductsKey, CollectionExtensions.toSet(arrayList));
        // apply() updates the in-memory copy at once and writes to disk in the background, so the
        // next read through this SharedPreferences already sees the new set.
        edit.apply();
    }
}
