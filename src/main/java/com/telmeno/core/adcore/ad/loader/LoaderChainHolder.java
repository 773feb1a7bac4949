/*
 * Groups the loaders of one chain level in a singly linked list through each loader's next
 * pointer, and links groups through next. proceed starts loading: a parallel group calls load on
 * every loader, a serial group only on the first. The result queries rescan the list on each call.
 * getLoader picks the succeeded loader with the highest ecpm, isFinished and isDirectWin build on
 * it, and isDone needs every loader to have finished.
 */
package com.telmeno.core.adcore.ad.loader;

/**
 * 加载链上的一组加载器（同一优先级层）：组内加载器按 {@link AdLoader#getNextLoader()} 串起，
 * 组与组按 {@link #getNext()} 串起。并行组（竞价）的加载器同时请求，比价取高。
 */
public class LoaderChainHolder {

    public String adSceneId;
    public String positionId;
    /** 组内第一个加载器 */
    public AdLoader firstLoader;
    private final int index;
    private final boolean parallel;
    private LoaderChainHolder next;

    public LoaderChainHolder(int index, boolean parallel) {
        this.index = index;
        this.parallel = parallel;
    }

    public void addLoader(AdLoader loader) {
        // The parent is set before linking, so every loader in the list points back at this group.
        loader.setParentGroup(this);
        if (firstLoader == null) {
            firstLoader = loader;
            return;
        }
        // Appending at the tail keeps insertion order, which is also the load order for a serial
        // group.
        AdLoader last = firstLoader;
        while (last.getNextLoader() != null) {
            last = last.getNextLoader();
        }
        last.setNextLoader(loader);
    }

    public int getIndex() {
        return index;
    }

    public LoaderChainHolder getNext() {
        return next;
    }

    public void setNext(LoaderChainHolder next) {
        this.next = next;
    }

    public boolean isParallel() {
        return parallel;
    }

    /** 只包着另一条链、自身没有加载器 */
    public boolean isWrapper() {
        return false;
    }

    public boolean isEmpty() {
        return firstLoader == null;
    }

    /** 组内加载成功的加载器（并行组取价格最高者），没有时为 null */
    public AdLoader getLoader() {
        AdLoader best = null;
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            // Strict greater-than keeps the earliest loader on a tie: with ecpm values 5, 8, 8,
            // the first 8 is picked.
            if (loader.isLoadSucceed() && (best == null || loader.getEcpmByProperty() > best.getEcpmByProperty())) {
                best = loader;
            }
        }
        return best;
    }

    /** 组内已有加载器成功 */
    public boolean isFinished() {
        return getLoader() != null;
    }

    /** 组内所有加载器都已结束（成功或失败） */
    public boolean isDone() {
        // An empty group has nothing to wait for, so it counts as done.
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            if (!loader.isLoadFinished()) {
                return false;
            }
        }
        return true;
    }

    /** 链上的最后一组 */
    public boolean isTerminal() {
        return next == null;
    }

    /** 直接由缓存的广告胜出，没有经过请求 */
    public boolean isDirectWin() {
        AdLoader loader = getLoader();
        return loader != null && loader.isCached();
    }

    /** 从本组开始依次加载；并行组的加载器同时加载 */
    public void proceed() {
        if (parallel) {
            for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
                loader.load();
            }
        } else if (firstLoader != null) {
            // Only the first loader is started here.
            firstLoader.load();
        }
    }
}
