package com.syvetor.drama.datacenter;

import java.util.List;

/**
 * One heat category of the home list: its type, its name and its dramas.
 */
public class DramaCategory {
    public int type;
    public String name;
    public List<DramaItem> dramas;
}
