package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.common;

/** Ad info carried beside a request record. */
public class AdInfo {
}
