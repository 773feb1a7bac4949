package unnamed;

/** The proxy a {@link CacheSettings} carries for a content video page; the settings only hand it on. */
public interface ProxyConfig {
}
