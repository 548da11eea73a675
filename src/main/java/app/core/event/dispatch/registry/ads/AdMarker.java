package app.core.event.dispatch.registry.ads;

// Marker interface without members.
public interface AdMarker {}
