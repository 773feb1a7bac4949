/*
 * For a channel type string, builds that channel's ad loader queue and gives its concurrency cap.
 */
package unnamed;

/**
 * 按渠道类型创建加载器队列，并给出该渠道的并发上限
 */
public interface ControllerFactory {

    AdLoaderQueue createController(String type);

    int getConcurrencyLimit(String type);
}
