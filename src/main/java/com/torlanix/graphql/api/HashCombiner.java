/*
 * Folds a component's hash into a seed: seed 17, hash 3 and prime 31 give 620.
 */
package com.torlanix.graphql.api;

import viewmodel.BackInStockViewModel;

public final class HashCombiner {
    public static int combineHash(BackInStockViewModel component, int seed, int prime) {
        return (seed + component.hashCode()) * prime;
    }
}
