package ad.TallaRa.core.impl.base.request;

/** Client for report uploads to one endpoint. */
public class ReportClient {
    private final String endpoint;

    public ReportClient(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
