/*
 * Serializable store record with an image url, a name, a list of group strings and a nested list
 * of string lists.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;
import java.util.List;

public class Store implements Serializable {
    private static final long serialVersionUID = 1L;
    public String imageUrl;
    public String name;
    public List<String> groups;
    public List<List<String>> childs;
}
