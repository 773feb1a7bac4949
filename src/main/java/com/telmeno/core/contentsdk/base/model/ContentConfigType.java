package com.telmeno.core.contentsdk.base.model;

/** The kinds of content a content config may name, as the content server writes them in {@link ContentConfig#type}. */
public enum ContentConfigType {
    INFO("info"),
    HOT_SEARCH("hot_search");

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
