package unnamed;

/**
 * One tab of the main screen as the server configures it; its route names the page.
 */
public class TabConfig {
    private String route;

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
