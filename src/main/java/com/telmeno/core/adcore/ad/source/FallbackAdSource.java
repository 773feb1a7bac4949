/*
 * Behaves the same as PlaceholderAdSource, under a separate class.
 */
package com.telmeno.core.adcore.ad.source;

/**
 * 兜底广告源：配置里出现、但本包不认识的广告源
 */
public class FallbackAdSource extends PlaceholderAdSource {

    public FallbackAdSource(String sourceType) {
        super(sourceType);
    }
}
