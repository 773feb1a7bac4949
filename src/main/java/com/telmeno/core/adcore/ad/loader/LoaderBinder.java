/*
 * Tags loaders of one source type with a shared prime position id and a random sequence id drawn
 * once per instance. bindLoader handles single loaders, and the first matching loader it sees
 * fixes the prime position id. bindChain walks a loader chain through getNextLoader and applies
 * the stored id and sequence id to each matching loader. Call order matters: until bindLoader has
 * matched a loader, bindChain hands out a null prime id.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.IdUtils;

import unnamed.AppLogger;

/**
 * Binds matching loaders to a shared prime position id and a random sequence id.
 */
class LoaderBinder {

    /**
     * Drawn once in the constructor; every loader this instance binds gets the same value.
     */
    private int randomSeqId;
    /**
     * Stays null until bindLoader meets its first loader of the matching source type; after that
     * it is never reassigned.
     */
    private String positionId = null;

    /**
     * Draws the shared sequence id and logs it with the given position id.
     */
    public LoaderBinder(String positionId){
        int seqId = IdUtils.generateRandomCode();
        randomSeqId = seqId;
        AppLogger.logDebugChunked(null, StringDecoder.decode(new byte[0], new byte[0]) + positionId + StringDecoder.decode(new byte[0], new byte[0]) + seqId);
    }

    /**
     * A null loader is ignored. For a loader of the matching source type, the first one seen sets
     * positionId, and every match gets that id plus the shared sequence id; other source types are
     * left untouched.
     */
    protected void bindLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if(loader == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505182L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
            }
            return;
        }
        if(StringDecoder.decode(new byte[0], new byte[0]).equals(loader.getSource().getSourceType())) {
            // The first matching loader fixes the prime position id
            if(positionId == null){
                positionId = loader.getPositionId();
                AppLogger.logDebugChunked(null, StringDecoder.decode(new byte[0], new byte[0])+loader.getSceneAdId()+StringDecoder.decode(new byte[0], new byte[0])+randomSeqId+ StringDecoder.decode(new byte[0], new byte[0])+positionId);
            }
            loader.targetCSJPrimeId = positionId;
            loader.randomCsjSeqId = randomSeqId;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505182L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
    }

    /**
     * Binds using the stored prime id, this.positionId; the positionId argument only appears in
     * the log. Example: in a chain A(match) -> B(other) -> C(match), A and C get the same prime id
     * and sequence id, and B keeps its values.
     */
    protected void bindChain(LoaderChainHolder loaderChain, String positionId) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebugChunked(null, StringDecoder.decode(new byte[0], new byte[0]) + positionId + StringDecoder.decode(new byte[0], new byte[0])+randomSeqId+ StringDecoder.decode(new byte[0], new byte[0])+this.positionId);

        // A null chain or an empty chain skips the loop.
        AdLoader loader = loaderChain != null ? loaderChain.firstLoader : null;
        while(loader!=null){
            // A loader without a source yields a null type; equals then returns false, so it is
            // skipped rather than throwing.
            String sourceType = loader.getSource() != null ? loader.getSource().getSourceType() : null;
            if(StringDecoder.decode(new byte[0], new byte[0]).equals(sourceType)) {
                loader.targetCSJPrimeId = this.positionId;
                loader.randomCsjSeqId = randomSeqId;
            }
            loader = loader.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505182L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
    }

}
