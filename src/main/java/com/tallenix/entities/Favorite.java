/*
 * Named group of Socio partners that serves as a parent row for the expandable RecyclerView
 * library. Its child rows are the list passed to the constructor.
 */
package com.tallenix.entities;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

public class Favorite implements Parent<Socio> {

    List<Socio> partners;
    String name;

    public Favorite(List<Socio> partners, String name) {
        this.partners = partners;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public List<Socio> getChildList() {
        return partners;
    }

    /**
     * Returning true means every group is open, with its partners shown, when it first appears.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return true;
    }

}
