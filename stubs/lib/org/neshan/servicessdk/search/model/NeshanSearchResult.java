/*
 * Stand-in for org.neshan.servicessdk.search.model.NeshanSearchResult (library not served): the
 * places a NeshanSearch found, nearest first. Written from MapFragment.
 */
package org.neshan.servicessdk.search.model;

import java.util.List;

public class NeshanSearchResult {

    private final List<Item> items;

    public NeshanSearchResult(List<Item> items) {
        this.items = items;
    }

    public List<Item> getItems() {
        return items;
    }
}
