package sdk.ad.manager.core.callback.sdk;

/** The splash service as the splash module declares it; the component holder reads it by its parent type. */
public interface AdManagerRegistry extends app.core.event.dispatch.registry.ads.AdManagerRegistry {
}
