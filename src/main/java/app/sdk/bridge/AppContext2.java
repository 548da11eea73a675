package app.sdk.bridge;

public interface AppContext2{
}
