package unnamed;

/** The content position a channel's page is loaded for: its id and name. */
public class LoadConfig extends ContentPosConfig {

    public LoadConfig(String contentPosId, String contentPosName) {
        this.contentPosId = contentPosId;
        this.contentPosName = contentPosName;
    }
}
