package unnamed;

/** Makes the content SDK's scene entries by key: a Xiaoman page, a JuXiangWan integral wall. */
public interface ContentFactory {
    XiaomanEntry createPage(String key);

    JuXiangWanLauncher createView(String key);
}
