/*
 * Holds a list of strings to delete and a list to add; both start null, and the getters return the
 * stored lists themselves, not copies.
 */
package com.ralredor.lovebirds.protocol.bean;

import java.util.List;

public class PhotoEditSet {
    private List<String> delSet;
    private List<String> addSet;

    public List<String> getDelSet() {
        return delSet;
    }

    public void setDelSet(List<String> delSet) {
        this.delSet = delSet;
    }

    public List<String> getAddSet() {
        return addSet;
    }

    public void setAddSet(List<String> addSet) {
        this.addSet = addSet;
    }
}
